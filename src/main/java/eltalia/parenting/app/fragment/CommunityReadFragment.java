/*
 * Shows community reading pages in a WebView and reacts to messages those pages post back through
 * a JavaScript bridge. onCreateView reads the arguments, configures the WebView with
 * HandleWebViewClient and an AndroidBridge registered as "MobileBridge", then starts the first
 * load through redirectAndLoad. Every navigation the WebView reports is sent through
 * handleUrlOverride into that same loader, which adds a JSON header only for hosts under the app's
 * base URLs. The bridge callbacks onNavbarChange and onReorder do nothing unless bridgeTrusted is
 * set, and onPageStarted recomputes it from each page's host. A "handleappdailog" message with
 * display "0" ends the load timing, reads article data out of the page by script, fetches blog
 * details, and shows or hides the bottom article bar.
 */
package eltalia.parenting.app.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.UiThreadUtil;

import app.AppManager;
import app.blog.request.BlogDetailRequestHelper;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.config4.AppConfig;
import app.config4.CommunityUrls;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.EventParser;
import app.parser2.NotificationParser;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.OrderHistoryCallbackModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityFeedActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.BlogModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityReadFragment extends Fragment implements BaseCommunityActivity.CommunityActivityCallback, AndroidBridge.BridgeListener {
    private final int requestCode = 20001;
    private String moduleType;
    private String stageId;
    public UserProfileManager userProfileManager;
    RedirectionUtils redirectionUtils;
    /**
     * Reset to true by onPageStarted and cleared after the first category event is logged, so
     * AnalyticsEvents.logEvent fires at most once per page load.
     */
    boolean firstPageLoad = true;
    /**
     * Gate for trackArticleView: set when an article view is sent and cleared by a Handler five
     * seconds later, so repeat reports inside that window are dropped.
     */
    boolean analyticsEventPending = false;
    private String logTag = "CommunityReadFragment";
    private Activity hostActivity;
    private RecyclerView menuRecyclerView;
    private TextView showMenuButton;
    private TextView closeButton;
    private LinearLayout menuLayout;
    private RelativeLayout.LayoutParams showMenuLayoutParams;
    private UrlQuerySanitizer urlSanitizer;
    private boolean fromRead;
    private LoginStatusReceiver loginStatusReceiver;
    private BlogModel currentBlog;
    /**
     * Last URL handed to loadUrlForLanding. reloadPage, pull-to-refresh and the deep-link branch
     * all work from this value.
     */
    private String currentUrl = "";
    private String pageTitle = "";
    private String imageUrl = "";
    private String devTagsCategory = "";
    private String articleId;
    private String categoryName;
    private String subCategoryName;
    private BlogDetailRequestHelper blogDetailHelper;
    private String tabName = "";
    private String fallbackTitle = "";
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CircularProgressBar bottomProgressBar;
    /**
     * From the "fromLanding" argument. When true, intercepted links load into this.webView (with
     * headers for app hosts) and evaluateScriptOn runs no script at all.
     */
    private boolean fromLanding = false;
    private WebView webView;
    private String lastMenuTitle = "";
    private String lastMenuUrl = "";
    /**
     * Allows at most one blog detail request per page. onPageStarted and a failed request clear
     * it; a successful request leaves it set.
     */
    private boolean isDetailLoading = false;
    /**
     * Set only in onPageStarted, from whether the loading URL's host matches an app base host.
     * Both bridge callbacks return at once while it is false. It is volatile so that write is
     * visible to bridge callbacks even if they run on another thread.
     */
    private volatile boolean bridgeTrusted = false;

    private LinearLayout webViewContainer;
    private String menuName = "";
    private boolean navigationEnabled = true;
    /**
     * True between the start of a load and its finish, error, or the page's display "0" message.
     */
    private boolean pageLoading = false;
    private int loadAttempts = 0;
    private boolean trackingEnabled = true;
    private boolean urlOverridden = false;
    /**
     * Both timestamps use -1 for "not set". onPageStarted sets the start time and clears the
     * finish time, so a finish value of -1 with a start value set means the load is still pending.
     */
    private long pageStartTime = -1;
    private long pageLoadFinishTime = -1;
    /**
     * The URL the fragment was created with. isAppHostUrl treats its host as an app host, and the
     * error loggers tag reports with it.
     */
    private String originalUrl = "";
    /**
     * Set by ChildDetailsReceiver and consumed in onResume, so the reload happens when the
     * fragment is visible again rather than while it is in the background.
     */
    private boolean refreshOnResume = false;
    /**
     * These flags let onDestroy unregister only receivers that were actually registered, because
     * unregisterReceiver throws IllegalArgumentException for an unknown receiver.
     */
    private boolean loginReceiverRegistered = false;
    private boolean childReceiverRegistered = false;
    private String pendingTitle = "";
    private boolean loginRequested = false;
    private CommunityReadFragment.ChildDetailsReceiver childDetailsReceiver;
    /**
     * Profile instance that buildHeaders checks for login state. LoginStatusReceiver replaces it
     * before reloading, so the next headers reflect a login or logout.
     */
    private UserProfileManager currentUserProfile;
    private ArrayList menuItems = new ArrayList();


    private void refreshPage(String data) {
    }

    /**
     * Reloads currentUrl only when the network is connected; when offline it does nothing and
     * shows no screen. The header map is attached only for app hosts, so the JSON header is never
     * sent to other sites. Any exception is only printed, including IllegalStateException from
     * requireContext when the fragment is detached.
     */
    private void reloadPage() {
        try {
            if (AppUtils.isNetworkConnected(requireContext())) {
                if (isAppHostUrl(currentUrl)) {
                    webView.loadUrl(currentUrl, buildHeaders());
                } else {
                    webView.loadUrl(currentUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an abandoned load, then tears down the WebView. If the page started but never sent
     * its ready signal, the elapsed time is compared with the configured threshold. For example, a
     * start at 1000 ms and a release at 9000 ms with a threshold of 5000 gives 8000, which is
     * logged as a cancel.
     */
    private void releaseWebView() {
        if (pageLoadFinishTime == -1 && pageStartTime != -1) {
            pageLoadFinishTime = Calendar.getInstance().getTimeInMillis();
            long totalTime = pageLoadFinishTime - pageStartTime;
            AppLogger.getInstance().logTrace(logTag, "threshold" + AppConfig.getInstance().getGrayLogWebThresholdVal());
            if (totalTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                RequestHandler2.getInstance().logPageCancel(logTag, currentUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(totalTime));
            }
        }
        // Clears history and cache and blanks the page before dropping the reference. After this,
        // webView is null, and the code paths that check for null skip their WebView work.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView = null;
        }
    }

    /**
     * Receives the login/logout and fetched-user-details broadcasts registered in
     * registerLoginReceiver. The "login_status" extra is only logged; every broadcast causes a
     * reload.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            AppLogger.getInstance().logTrace(logTag, "LogInLogoutBroadcastListener >> action:" + action);
            boolean loggedIn = intent.getBooleanExtra("login_status", false);
            AppLogger.getInstance().logTrace(logTag, "LoggedIn>> " + loggedIn);
            // The profile is refreshed before reloading so that buildHeaders, called from
            // reloadPage, reads the new login state and adds or omits the auth fields.
            currentUserProfile = UserProfileManager.getInstance(requireActivity());
            reloadPage();
        }
    }


    private String hostOf(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        try {
            String host = new URL(url.trim()).getHost();
            return host == null || host.length() == 0 ? null : host.toLowerCase(Locale.ROOT);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Accepts a URL whose host equals, or is a subdomain of, the host of originalUrl, the
     * community read URL or the empty URL. Base URLs that give no host are skipped, and a URL
     * without a host is never accepted.
     */
    private boolean isAppHostUrl(String url) {
        String host = hostOf(url);
        if (host == null) {
            return false;
        }
        String[] baseUrls = {originalUrl, ShoppingUrls.getInstance().getCommunityMyReadUrl(), CommunityUrls.getInstance().getEmptyUrl()};
        for (String baseUrl : baseUrls) {
            String baseHost = hostOf(baseUrl);
            // The leading dot in the suffix test means that with base "site.com", "m.site.com"
            // passes but "othersite.com" does not.
            if (baseHost != null && (host.equals(baseHost) || host.endsWith("." + baseHost))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one header, "apparentingheader", whose value is a JSON string. It holds the auth
     * token, user info and login info only when the user is logged in, plus the app version and
     * the advertising and device ids read from local preferences, which default to "". If a put
     * throws JSONException, the keys added before it are kept. Requires currentUserProfile to have
     * been set in onCreateView.
     */
    private Map buildHeaders() {
        JSONObject headers = new JSONObject();
        Map<String, String> extraHeaders = new HashMap<>();
        try {
            if (currentUserProfile.isLoggedIn()) {
                headers.put("FC_AUTH", UserProfileManager.getInstance(requireActivity()).getAuthToken())
                        .put("_$FC_UserInfo$_", UserProfileManager.getInstance(requireActivity()).getUserInfo())
                        .put("_$FC_LoginInfo$_", UserProfileManager.getInstance(requireActivity()).getLoginInfo());
            }
            headers.put("FC_APP_VERSION", "9.9.97")
                    .put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""))
                    .put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", "")).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String apparentingHeader = headers.toString();
        extraHeaders.put("apparentingheader", apparentingHeader);
        return extraHeaders;
    }

    /**
     * Packs the five values under the argument keys that onCreateView reads back. A missing
     * "wvUrl" later falls back to the community read URL.
     */
    public static CommunityReadFragment newInstance(String url, boolean fromLanding, boolean fromRead, String moduleType, String stageId) {
        AppLogger.getInstance().logTrace("CommunityFeedFragment", "getInstance");
        CommunityReadFragment fragment = new CommunityReadFragment();
        Bundle args = new Bundle();
        args.putString("wvUrl", url);
        args.putBoolean("fromLanding", fromLanding);
        args.putBoolean("from_read", fromRead);
        args.putString("fplModuleType", moduleType);
        args.putString("stageId", stageId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs a JavaScript expression and passes the cleaned result to the callback together with the
     * expression. Nothing runs when fromLanding is true, so the callback never fires in that mode.
     * Like other WebView calls, this must be made on the UI thread.
     */
    private void evaluateScriptOn(WebView webView, String tag, final FetchTextCallback iText) {
        if (fromLanding == false) {
            AppLogger.getInstance().logTrace(logTag, "getTextFromTag() fromLanding==> " + fromLanding + "tag==> " + tag + " iText==> " + iText);

            // Wrapping the expression in a function makes evaluateJavascript return just its
            // value, JSON-encoded. A string value therefore arrives wrapped in quotes, and a null
            // value arrives as the text "null".
            webView.evaluateJavascript("(function() { return (" + tag + "); })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String text) {
                    AppLogger.getInstance().logTrace(logTag, "HTML >> before: " + text);

                    // Decodes HTML entities, then strips one leading and one trailing quote. For
                    // example, "\"hello\"" becomes hello. Text without quotes passes through
                    // unchanged.
                    if (text != null) {
                        text = Html.fromHtml(text).toString();
                        if (text.startsWith("\"")) {
                            text = text.substring(1); // Remove leading quote
                        }
                        if (text.endsWith("\"")) {
                            text = text.substring(0, text.length() - 1); // Remove trailing quote
                        }
                    }
                    AppLogger.getInstance().logTrace(logTag, "html==> " + text);

                    iText.onTextFetched(tag, text);
                }
            });
        }
    }

    /**
     * Sends one article-view event built from nine fields of the category JSON, each defaulting to
     * "". The pending flag is raised before the send, and a Handler on the calling thread's looper
     * lowers it after 5000 ms; calls arriving in between do nothing. A null argument is ignored.
     */
    private void trackArticleView(JSONObject articleData) {
        if (!analyticsEventPending) {
            if (articleData != null) {

                analyticsEventPending = true;
                try {
                    String articleCatId = articleData.optString("article_cat_id", "");
                    String articleSubCatId = articleData.optString("article_subcat_id", "");
                    String articleId = articleData.optString("article_id", "");
                    String articleCatName = articleData.optString("article_cat_name", "");
                    String articleSubCatName = articleData.optString("article_subcat_name", "");
                    String articleLanguage = articleData.optString("article_lng", "");
                    String articleTags = articleData.optString("article_tags", "");
                    String articleChildAge = articleData.optString("article_child_age", "");
                    String pregnancyWeeks = articleData.optString("article_preg_weeks", "");

                    // Track the article view
                    AnalyticsTracker.getInstance()
                            .trackArticle(
                                    articleCatId,
                                    articleSubCatId,
                                    articleId,
                                    articleCatName,
                                    articleSubCatName,
                                    articleLanguage,
                                    articleTags,
                                    articleChildAge,
                                    pregnancyWeeks
                            );
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            analyticsEventPending = false;
                        }
                    }, 5000);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Stores the fetched blog model. When the WebView still exists, it shows the bottom toolbar
     * and the article bar with the model's like, comment, view and bookmark counts. Requires the
     * host activity to be a BaseCommunityActivity.
     */
    private void setArticleData(BlogModel blogModel) {
        currentBlog = blogModel;
        if (blogModel != null && webView != null) {
            AppLogger.getInstance().logTrace(logTag, "setDataOfArticle()  blogModel==> " + blogModel.toString());

            ((BaseCommunityActivity) hostActivity).showBottomToolBar();

            // The WebView's bottom margin is set to the host's switch height so the article bar
            // does not cover the end of the page. onPageStarted and the failure paths set it back
            // to 0.
            LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            wbParams.bottomMargin = ((BaseCommunityActivity) hostActivity).getSwitchHeight();
            webView.setLayoutParams(wbParams);

            ((BaseCommunityActivity) hostActivity).showBottomArticle(this, blogModel.getLikeCount(),
                    blogModel.getCommentCount(), blogModel.getIsMyLike(),
                    blogModel.isMyComment(), blogModel.getViewCount(), blogModel.getIsMyBookmark(), blogModel.getBookmarkCount());
        }

    }

    /**
     * Always returns true, so the WebView never navigates on its own and every link goes through
     * redirectAndLoad. In landing mode the view is passed as null, which makes loadUrlForLanding
     * use this.webView and add headers for app hosts. Otherwise the given view loads the URL with
     * no headers.
     */
    private boolean handleUrlOverride(WebView view, String newUrl) {
        urlOverridden = true;
        if (fromLanding) {
            redirectAndLoad(null, newUrl, "shouldOverride");
        } else {
            redirectAndLoad(view, newUrl, "shouldOverride");
        }
        AppLogger.getInstance().logTrace(logTag, "shouldOverrideUrl >> return >> true >>newUrl: " + newUrl);

        return true;
    }

    @Override
    public void onLikeClick() {

    }

    @Override
    public void onCommentClick() {

    }

    /**
     * Handles a bridge message only while bridgeTrusted holds. Messages with "communityAppUrl" go
     * to CommunityAppUrlParser, and all others go to NotificationParser, which dispatches on the
     * page type.
     */
    @Override
    public void onNavbarChange(JSONObject eventObject) {
        if (!bridgeTrusted) {
            return;
        }
        AppLogger.getInstance().logTrace(logTag, "CommonWebView >>JavascriptInterface response: " + "CommonWebView >>" + eventObject);
        if (eventObject.has("communityAppUrl")) {
            CommunityAppUrlParser communityAppUrlParser = new CommunityAppUrlParser();
            communityAppUrlParser.parse(eventObject, new CommunityAppUrlParser.Callback2() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(CommunityNotificationModel pageModel) {
                    // The four memory and photo-upload page types are dropped. Every other page
                    // type is passed to ActivityRedirectionUtils.resolveRedirectUrl.
                    if (!pageModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory") && !pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload") && !pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload") && !pageModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                        if (pageModel.getPageTypeValue().equalsIgnoreCase("consultationvideocall")) {
                            ActivityRedirectionUtils.resolveRedirectUrl(hostActivity, pageModel, logTag);
                        } else {
                            ActivityRedirectionUtils.resolveRedirectUrl(hostActivity, pageModel, logTag);
                        }

                    }
                }
            });
        } else {

            AppLogger.getInstance().logTrace(logTag, "CommonWebView : in parser notification " + eventObject);

            NotificationParser notificationParser = new NotificationParser();
            notificationParser.parse(eventObject, new NotificationParser.NotificationListener() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(PageTypeModel2 pageTypeModel) {

                    AppLogger.getInstance().logTrace(logTag, "CommonWebView >> pagetype:" + pageTypeModel.getPageTypeValue());

                    // Analytics messages come in two forms. isNewGaEvent marks a structured
                    // message with separate fields; otherwise the event is packed into one
                    // underscore-separated string.
                    if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {

                        if (pageTypeModel.isNewGaEvent()) {
                            // A screen name with empty category, action, value and label is
                            // recorded as a screen view. Custom dimensions are included only when
                            // they contain "cdNumber".
                            if (pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 && (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0) && (pageTypeModel.getAction() == null || pageTypeModel.getAction().trim().length() == 0) && (pageTypeModel.getEvent_value() == null || pageTypeModel.getEvent_value().trim().length() == 0) && (pageTypeModel.getLabel() == null || pageTypeModel.getLabel().trim().length() == 0)) {
                                if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getjObjCustomDimension().has("cdNumber")) {
                                    AnalyticsUtils.trackScreenFromJson(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                                } else {
                                    AnalyticsUtils.trackScreenName(pageTypeModel.getScreenName());
                                }
                            } else if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 && (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0)) {
                                AnalyticsUtils.trackScreenFromJson(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                            } else if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0) {
                                AnalyticsUtils.trackEventFromJson(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(), pageTypeModel.getEvent_value(), pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                            } else {
                                AnalyticsUtils.sendEvent(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(), pageTypeModel.getEvent_value(), pageTypeModel.getScreenName());
                            }
                        } else {
                            JSONObject jObjCustomDimKeyVals = null;
                            if (pageTypeModel.getjObjCustomDimension() != null) {
                                jObjCustomDimKeyVals = pageTypeModel.getjObjCustomDimension();
                            }
                            // The legacy string is split as category_action_label_value, and the
                            // screen name is fixed to "from_read". For example,
                            // "read_click_article" gives three parts with value "". Parts after
                            // the fourth are ignored. Because split drops trailing empty parts,
                            // "read_" gives a single part, which no branch handles.
                            if (pageTypeModel.getGaEvent() != null && pageTypeModel.getGaEvent().contains("_")) {
                                String[] array = pageTypeModel.getGaEvent().split("_");
                                if (array.length > 3) {
                                    if (jObjCustomDimKeyVals != null && jObjCustomDimKeyVals.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(array[0], array[1], array[2], array[3], "from_read", jObjCustomDimKeyVals);
                                    } else {
                                        AnalyticsUtils.sendEvent(array[0], array[1], array[2], array[3], "from_read");
                                    }
                                } else if (array.length > 2) {
                                    if (jObjCustomDimKeyVals != null && jObjCustomDimKeyVals.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(array[0], array[1], array[2], "", "from_read", jObjCustomDimKeyVals);
                                    } else {
                                        AnalyticsUtils.sendEvent(array[0], array[1], array[2], "", "from_read");
                                    }
                                } else if (array.length == 2) {
                                    if (jObjCustomDimKeyVals != null && jObjCustomDimKeyVals.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(array[0], array[1], "", "", "from_read", jObjCustomDimKeyVals);
                                    } else {
                                        AnalyticsUtils.sendEvent(array[0], array[1], "", "", "from_read");
                                    }
                                }
                            }
                        }
                        // The payloads for the other analytics services are forwarded
                        // independently, after the event above, whenever each one is present.
                        if (pageTypeModel.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(requireContext(), pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }
                        if (pageTypeModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(requireContext(), pageTypeModel.getjObjJarvisEvent(), pageTypeModel.getjObjJarvisEvent());
                        }
                        if (pageTypeModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(requireContext(), pageTypeModel.getjObjMoEngageEvent(), logTag);
                        }
                        if (pageTypeModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent());
                        }
                    } else if (!CommonUtils.isAuthEvent(pageTypeModel.getPageTypeValue())) {
                        // Opens the profile flow with the "login to read articles" message only
                        // when the user is logged out, and records the request in loginRequested.
                        if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("login")) {
                            if (!userProfileManager.isLoggedIn()) {
                                loginRequested = true;
                                String loginMessage = getActivity().getResources().getString(StringIds.login_articles_message);
                                IntentUtils.startMyProfileWithRedirectForResult(requireActivity(), MyProfileActivity.ProfileFlowType.QUIZ, loginMessage, "", false, "");
                            }
                        } else if (!pageTypeModel.getPageTypeValue().equalsIgnoreCase("uploadImageFromWebView")) {
                            // Upload-file events are only logged. The same four upload page types
                            // rejected in the other branch are dropped next.
                            if (pageTypeModel.getEventType().equalsIgnoreCase("uploadfile")) {
                                AppLogger.getInstance().logTrace(logTag, "CommonWebView >>OPT_UPLOAD_FILE  file: " + pageTypeModel.getFileName() + "  getFileUniqueId()" + pageTypeModel.getUniqueIdForFile() + ">>112");
                            } else if (!pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory") && !pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload") && !pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload") && !pageTypeModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("onBackPressed")) {
                                    AppLogger.getInstance().logTrace(logTag, "CommonWebView >> PT_ON_BACKPRESSED :" + pageTypeModel.getPageTypeValue());
                                    AppLogger.getInstance().logTrace(logTag, "CommonWebView >> pageTypeModel.isFinishWindow() :" + pageTypeModel.isFinishWindow());

                                    // Closes the window only when the page asks for it. The cast
                                    // requires the host to be a CommunityLandingActivity.
                                    if (pageTypeModel.isFinishWindow()) {
                                        AppLogger.getInstance().logTrace(logTag, "CommonWebView >> IF >>pageTypeModel.isFinishWindow() :" + pageTypeModel.isFinishWindow());

                                        ((CommunityLandingActivity) getActivity()).finishWindow();

                                    }
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("closePage")) {
                                    // Finishes the host activity directly, closing this fragment
                                    // with it.
                                    hostActivity.finish();
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("downloadFile")) {
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("onPageRefresh")) {
                                    AppLogger.getInstance().logTrace(logTag, "CPT_COMMUNITY_PAGE_REFRESH -> isPageRefresh: " + pageTypeModel.isPageRefresh());
                                    try {
                                        UiThreadUtil.runOnUiThread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("cart")) {
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("handleappdailog")) {
                                    // Posted to the UI thread because the steps below touch views
                                    // and call the WebView, and WebView calls must run on the UI
                                    // thread.
                                    UiThreadUtil.runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A display value of "0" is the page's ready signal.
                                                    // Load timing ends here, not in onPageFinished. For
                                                    // example, a start at 2000 ms and this message at
                                                    // 9500 ms give 7500, which is logged as a failure
                                                    // when it exceeds the threshold.
                                                    if (pageTypeModel.getDisplay() != null && pageTypeModel.getDisplay().equalsIgnoreCase("0")) {

                                                        pageLoadFinishTime = Calendar.getInstance().getTimeInMillis();

                                                        long totalTime = pageLoadFinishTime - pageStartTime;
                                                        if (totalTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                                                            RequestHandler2.getInstance().logRequestFailure(logTag, currentUrl, "", "WebView Failure", "" + totalTime);
                                                        }

                                                        pageLoading = false;
                                                        swipeRefreshLayout.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                swipeRefreshLayout.setRefreshing(false);
                                                            }
                                                        });

                                                        // The title and the three script reads run only
                                                        // inside a CommunityFeedActivity. Each script call
                                                        // is wrapped in its own try, so one failure does not
                                                        // stop the others.
                                                        if (hostActivity instanceof CommunityFeedActivity) {

                                                            if (webView != null) {

                                                                pageTitle = webView.getTitle();
                                                                ((CommunityFeedActivity) hostActivity).setListingTitle(pageTitle);
                                                            }

                                                            // Stores the src of the element with id "imageId"
                                                            // into imageUrl, as cleaned by evaluateScriptOn.
                                                            final FetchTextCallback iTextUrl = new FetchTextCallback() {
                                                                @Override
                                                                public void onTextFetched(String tag, String text) {
                                                                    AppLogger.getInstance().logTrace(logTag, "onFetchText >> tag: " + tag + " >> text: " + text);

                                                                    imageUrl = text;
                                                                }
                                                            };
                                                            try {
                                                                evaluateScriptOn(webView, "document.getElementById('imageId').src", iTextUrl);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            // Stores the value of the "devtagscat_ID" element. A
                                                            // missing value arrives as the text "null", which
                                                            // the tracking step below turns into "".
                                                            final FetchTextCallback iTexth1 = new FetchTextCallback() {
                                                                @Override
                                                                public void onTextFetched(String tag, String text) {
                                                                    AppLogger.getInstance().logTrace(logTag, "onFetchText >> tag: " + tag + " >> text: " + text);

                                                                    devTagsCategory = text;
                                                                }
                                                            };
                                                            try {
                                                                evaluateScriptOn(webView, "document.getElementById('devtagscat_ID').value", iTexth1);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // Parses the "fc_category_data" text as article
                                                            // JSON. It then sends analytics, records the ids,
                                                            // and either starts a blog detail request or hides
                                                            // the article bar.
                                                            final FetchTextCallback iTextCategoryName = new FetchTextCallback() {
                                                                @Override
                                                                public void onTextFetched(String tag, String text) {

                                                                    AppLogger.getInstance().logTrace(logTag, "onFetchText >> tag: " + tag + " >> text: " + text);

                                                                    try {
                                                                        // Removes every backslash so that escaped JSON
                                                                        // parses. For example, {\"article_id\":\"12\"}
                                                                        // becomes {"article_id":"12"}. A backslash inside a
                                                                        // value is removed as well.
                                                                        text = text.replaceAll("\\\\", "");
                                                                        JSONObject txJsonObject = new JSONObject(text);
                                                                        Map<String, String> txDataStore = new HashMap<>();
                                                                        Iterator<String> keys = txJsonObject.keys();

                                                                        while (keys.hasNext()) {
                                                                            String key = keys.next();
                                                                            // Every value is stored as its toString text, so
                                                                            // numbers and nested objects end up as strings in
                                                                            // the map.
                                                                            String value = txJsonObject.get(key).toString(); // Convert everything to string
                                                                            txDataStore.put(key, value);
                                                                            AppLogger.getInstance().logTrace(logTag, "$$$$$ key : " + key + "  :  eventObject.get(key).toString() : " + txJsonObject.get(key).toString());
                                                                        }
                                                                        AppLogger.getInstance().logTrace(logTag, "$$$$$ url : " + currentUrl);
                                                                        AppLogger.getInstance().logTrace(logTag, "$$$$$  menuName  : " + menuName);

                                                                        // Logs the category pair as "subcategory/category"
                                                                        // using whatever devTagsCategory holds when this
                                                                        // callback runs. It happens once per page load
                                                                        // because of firstPageLoad.
                                                                        if (firstPageLoad) {
                                                                            AnalyticsEvents.logEvent(hostActivity, devTagsCategory, txJsonObject.optString("article_subcat_name", "") + "/" + txJsonObject.optString("article_cat_name", ""));
                                                                            firstPageLoad = false;
                                                                        }
                                                                        String categoryID = txJsonObject.optString("article_cat_id", "");
                                                                        categoryName = txJsonObject.optString("article_cat_name", "");

                                                                        String articleID = txJsonObject.optString("article_id", "");
                                                                        String subCategoryID = txJsonObject.optString("article_subcat_id", "");
                                                                        subCategoryName = txJsonObject.optString("article_subcat_name", "");
                                                                        setArticleId(articleID);
                                                                        setCategoryName(categoryName);
                                                                        setSubCategoryName(subCategoryName);

                                                                        try {
                                                                            // A one-second debounce: trackingEnabled is cleared
                                                                            // here and restored by a delayed Handler. The
                                                                            // tab-specific events fire only when tabName matches
                                                                            // the magazine or read string; for any other tab
                                                                            // name, none are sent.
                                                                            if (trackingEnabled) {
                                                                                trackingEnabled = false;
                                                                                if (devTagsCategory.equals("null")) {

                                                                                    devTagsCategory = "";
                                                                                }
                                                                                if (tabName.equalsIgnoreCase(getResources().getString(StringIds.magazine))) {
                                                                                    AppLogger.getInstance().logTrace(logTag, "$$$$$ in if menuName.equalsIgnoreCase(getResources().getString(R.string.magazine) ");
                                                                                    AnalyticsEvents2.sendMagazineArticleEvent(hostActivity, txJsonObject.optString("article_id", "").toString(), devTagsCategory, txJsonObject.optString("article_cat_name", ""), txJsonObject.optString("article_lng", ""));
                                                                                    AnalyticsEvents2.sendMagazineArticleClick(hostActivity, "article click", txJsonObject.optString("article_id", "").toString(), devTagsCategory, subCategoryName, txJsonObject.optString("article_lng", ""), "", currentUrl);
                                                                                } else if (tabName.equalsIgnoreCase(getResources().getString(StringIds.read))) {
                                                                                    AnalyticsEvents2.trackReadArticle(hostActivity, categoryID, categoryName, articleID, subCategoryID, subCategoryName, devTagsCategory);
                                                                                    AnalyticsEvents2.sendReadHomepageActions(hostActivity, "article click", "", categoryID, categoryName, articleID, subCategoryID, subCategoryName, devTagsCategory);
                                                                                }
                                                                                new Handler().postDelayed(new Runnable() {
                                                                                    public void run() {
                                                                                        trackingEnabled = true;
                                                                                    }
                                                                                }, 1000);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                        AppLogger.getInstance().logWarning(logTag, " is detail load :--->" + isDetailLoading);

                                                                        // A page with "article_id" starts one blog detail
                                                                        // request per page load. A page without it gets the
                                                                        // article bar hidden and the margin reset.
                                                                        if (txJsonObject.has("article_id")) {
                                                                            String articlID = txJsonObject.optString("article_id", "");
                                                                            AppLogger.getInstance().logWarning(logTag, "articlID :" + articlID);
                                                                            if (!isDetailLoading) {
                                                                                isDetailLoading = true;
                                                                                blogDetailHelper = new BlogDetailRequestHelper(new BlogDetailRequestHelper.BlogDetailListener() {
                                                                                    @Override
                                                                                    public void onSuccess(BlogModel blogModel) {
                                                                                        setArticleData(blogModel);
                                                                                        // The flag stays set after success, so later
                                                                                        // messages on the same page do not fetch again until
                                                                                        // onPageStarted clears it.
                                                                                        isDetailLoading = true;

                                                                                    }

                                                                                    @Override
                                                                                    public void onError(int errorCode, String message) {
                                                                                        AppLogger.getInstance().logWarning(logTag, "Blog detail recive failed:" + message);
                                                                                        // Clearing the flag lets a later ready message retry
                                                                                        // the request. Meanwhile the bar is hidden and the
                                                                                        // WebView margin returned to 0.
                                                                                        isDetailLoading = false;
                                                                                        LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                                                        wbParams.bottomMargin = 0;
                                                                                        webView.setLayoutParams(wbParams);
                                                                                        ((BaseCommunityActivity) hostActivity).hideBottomArticle();

                                                                                    }

                                                                                    @Override
                                                                                    public void onEmpty() {

                                                                                    }
                                                                                });
                                                                                if (blogDetailHelper != null) {
                                                                                    // Requests the published article, passing along the
                                                                                    // module type and stage id from the fragment
                                                                                    // arguments.
                                                                                    blogDetailHelper.fetchBlogDetail(articlID, "publish", moduleType, stageId);
                                                                                }

                                                                            }
                                                                        } else {
                                                                            LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                                            wbParams.bottomMargin = 0;
                                                                            webView.setLayoutParams(wbParams);
                                                                            ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                                        }

                                                                        AppLogger.getInstance().logTrace(logTag, "tag: " + tag + " >> value :" + txJsonObject.toString());
                                                                        // The article-view event is sent whether or not a
                                                                        // detail request was started, subject to its own
                                                                        // five-second gate.
                                                                        trackArticleView(txJsonObject);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                                        wbParams.bottomMargin = 0;
                                                                        webView.setLayoutParams(wbParams);
                                                                        ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        if (webView != null) {
                                                                            LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                                            wbParams.bottomMargin = 0;
                                                                            webView.setLayoutParams(wbParams);
                                                                        }

                                                                        ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                                    }
                                                                }

                                                            };
                                                            try {
                                                                evaluateScriptOn(webView, "document.getElementById('fc_category_data').textContent", iTextCategoryName);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                if (webView != null) {
                                                                    LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                                    wbParams.bottomMargin = 0;
                                                                    webView.setLayoutParams(wbParams);
                                                                }
                                                                if (hostActivity != null) {
                                                                    ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                                    // Runs the deep link on the UI thread. It relies on
                                    // redirectionUtils having been assigned by an earlier
                                    // redirectAndLoad call.
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            redirectionUtils.handleDeepLink(pageTypeModel.getWebViewUrl());
                                        }
                                    });
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("communityeditprofile")) {
                                    IntentUtils.startMyProfileWithRedirectForResult(getActivity(), MyProfileActivity.ProfileFlowType.PROFILE_DETAIL, "", "", false, "");

                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("cartCount") || pageTypeModel.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                                } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("share")) {
                                    // Share links are redirected as well, with the
                                    // fromRedirectionUtils flag set on the model.
                                    pageTypeModel.setFromRedirectionUtils(true);
                                    ActivityRedirectionUtils.redirectToPage(requireActivity(), pageTypeModel, pageTypeModel.getCategoryID(), logTag);
                                } else {
                                    // Any other page type enables push in AppManager before
                                    // redirecting.
                                    pageTypeModel.setFromRedirectionUtils(true);
                                    AppManager.getInstance().setPushEnabled(true);
                                    ActivityRedirectionUtils.redirectToPage(requireActivity(), pageTypeModel, pageTypeModel.getCategoryID(), logTag);
                                }

                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onBookmarkClick() {

    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Handles a raw JSON string from the bridge, only while bridgeTrusted holds. Null or blank
     * strings are ignored, and any parse failure is printed. If the object has a non-empty
     * "appurl" array, its first element is parsed in place of the whole object.
     */
    @Override
    public void onReorder(String responseString) {
        if (!bridgeTrusted) {
            return;
        }
        AppLogger.getInstance().logTrace(logTag, "CommonWebView >> responseString:" + responseString);
        AppLogger.getInstance().logTrace(logTag, "CommonWebView >> responseString:" + responseString);
        if (responseString != null) {
            try {
                if (responseString.trim().length() > 0) {
                    JSONObject obj = new JSONObject(responseString);
                    try {
                        if (obj.has("appurl")) {
                            JSONArray appUrlArray = obj.optJSONArray("appurl");
                            if (appUrlArray != null && appUrlArray.length() > 0) {
                                obj = appUrlArray.optJSONObject(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventParser eventParser = new EventParser();
                    eventParser.parse(obj, new EventParser.Callback2() {
                        @Override
                        public void onError(int errorCode) {

                        }

                        @Override
                        public void onSuccess(OrderHistoryCallbackModel historyCallbackModel) {
                            // The rules for the structured form match onNavbarChange. The legacy
                            // form here uses an empty screen name and accepts two or more parts.
                            // As with the other handler, "read_" splits to one part and is
                            // skipped.
                            if (historyCallbackModel.getEventType().equalsIgnoreCase("appGaEvent")) {
                                try {
                                    if (historyCallbackModel.isNewGaEvent()) {
                                        if (historyCallbackModel.getScreenName() != null && historyCallbackModel.getScreenName().trim().length() > 0 && (historyCallbackModel.getCategory() == null || historyCallbackModel.getCategory().trim().length() == 0) && (historyCallbackModel.getAction() == null || historyCallbackModel.getAction().trim().length() == 0) && (historyCallbackModel.getEvent_value() == null || historyCallbackModel.getEvent_value().trim().length() == 0) && (historyCallbackModel.getLabel() == null || historyCallbackModel.getLabel().trim().length() == 0)) {
                                            if (historyCallbackModel.getjObjCustomDimension() != null && historyCallbackModel.getjObjCustomDimension().has("cdNumber")) {
                                                AnalyticsUtils.trackScreenFromJson(historyCallbackModel.getScreenName(), historyCallbackModel.getjObjCustomDimension());
                                            } else {
                                                AnalyticsUtils.trackScreenName(historyCallbackModel.getScreenName());
                                            }
                                        } else if (historyCallbackModel.getjObjCustomDimension() != null && historyCallbackModel.getScreenName() != null && historyCallbackModel.getScreenName().trim().length() > 0 && (historyCallbackModel.getCategory() == null || historyCallbackModel.getCategory().trim().length() == 0)) {
                                            AnalyticsUtils.trackScreenFromJson(historyCallbackModel.getScreenName(), historyCallbackModel.getjObjCustomDimension());
                                        } else if (historyCallbackModel.getjObjCustomDimension() != null && historyCallbackModel.getScreenName() != null && historyCallbackModel.getScreenName().trim().length() > 0) {
                                            AnalyticsUtils.trackEventFromJson(historyCallbackModel.getCategory(), historyCallbackModel.getAction(), historyCallbackModel.getLabel(), historyCallbackModel.getEvent_value(), historyCallbackModel.getScreenName(), historyCallbackModel.getjObjCustomDimension());
                                        } else {
                                            AnalyticsUtils.sendEvent(historyCallbackModel.getCategory(), historyCallbackModel.getAction(), historyCallbackModel.getLabel(), historyCallbackModel.getEvent_value(), historyCallbackModel.getScreenName());
                                        }
                                    } else if (historyCallbackModel.getGaEvent() != null && historyCallbackModel.getGaEvent().contains("_") && historyCallbackModel.getGaEvent() != null) {

                                        String[] array = historyCallbackModel.getGaEvent().split("_");
                                        JSONObject jObjCustomDimKeyVals = null;
                                        if (historyCallbackModel.getjObjCustomDimension() != null) {
                                            jObjCustomDimKeyVals = historyCallbackModel.getjObjCustomDimension();
                                        }

                                        if (array.length > 3) {
                                            if (jObjCustomDimKeyVals != null && jObjCustomDimKeyVals.length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(array[0], array[1], array[2], array[3], "", jObjCustomDimKeyVals);
                                            } else {
                                                AnalyticsUtils.sendEvent(array[0], array[1], array[2], array[3], "");
                                            }
                                        } else if (array.length > 2) {
                                            if (jObjCustomDimKeyVals != null && jObjCustomDimKeyVals.length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(array[0], array[1], array[2], "", "", jObjCustomDimKeyVals);
                                            } else {
                                                AnalyticsUtils.sendEvent(array[0], array[1], array[2], "", "");
                                            }
                                        } else if (array.length > 1) {
                                            if (jObjCustomDimKeyVals != null && jObjCustomDimKeyVals.length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(array[0], array[1], "", "", "", jObjCustomDimKeyVals);
                                            } else {
                                                AnalyticsUtils.sendEvent(array[0], array[1], "", "", "");
                                            }
                                        }
                                    }
                                    // These service payloads are forwarded for both analytics
                                    // forms, each only when present. Any exception in this block
                                    // is printed and stops the remaining forwards.
                                    AppLogger.getInstance().logTrace(logTag, "CommonWebView >> cpmmon :P" + historyCallbackModel.getJsonObjectWebEngageCallback());
                                    if (historyCallbackModel.getJsonObjectWebEngageCallback() != null) {
                                        AnalyticsEvents2.trackEvent(requireActivity(), historyCallbackModel.getJsonObjectWebEngageCallback(), historyCallbackModel.getJsonObjectJarvisCallback());
                                    }
                                    if (historyCallbackModel.getJsonObjectJarvisCallback() != null) {
                                        AnalyticsEvents2.trackWebViewEvent(requireActivity(), historyCallbackModel.getJsonObjectWebEngageCallback(), historyCallbackModel.getJsonObjectJarvisCallback());
                                    }
                                    if (historyCallbackModel.getJsonObjectMoEngageCallback() != null) {
                                        MoengageTracker.trackEventFromJson(requireActivity(), historyCallbackModel.getJsonObjectMoEngageCallback(), logTag);
                                    }
                                    if (historyCallbackModel.getJsonObjectAppsFlyerEvent() != null) {
                                        AppsFlyerTracker.logWebEvent(historyCallbackModel.getJsonObjectAppsFlyerEvent());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (historyCallbackModel.getEventType().equalsIgnoreCase("appfbevent")) {
                                try {
                                    // Logged only when both the event name and its value are
                                    // present.
                                    if (historyCallbackModel.getFbEvent() != null && historyCallbackModel.getFbEventValue() != null) {
                                        AnalyticsEvents.logStringEvent(requireActivity(), historyCallbackModel.getFbEvent(), historyCallbackModel.getFbEventValue());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (historyCallbackModel.getEventType().equalsIgnoreCase("login")) {
                                // A login event becomes a fresh page model of type "login",
                                // redirected with empty category and tag.
                                PageTypeModel2 pageTypeModel = new PageTypeModel2();
                                pageTypeModel.setPageTypeValue("login");
                                ActivityRedirectionUtils.redirectToPage(requireActivity(), pageTypeModel, "", "");

                            } else {
                                // Every other event type is handed to the order-history redirect.
                                ActivityRedirectionUtils.startActivityFromOrderHistory(requireActivity(), historyCallbackModel);
                            }

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks that the URL parses before loading it. A malformed URL is only printed, and nothing
     * loads. Each call creates a new RedirectionUtils listener, which only logs bad responses.
     * methodName is used only for logging.
     */
    public void redirectAndLoad(WebView webView, String url, String methodName) {
        try {
            URL audioUrl = new URL(url);
            String host = audioUrl.getHost();
            AppLogger.getInstance().logTrace(logTag, "is from read:" + fromRead);
            AppLogger.getInstance().logTrace(logTag, "FEED url:" + url + " host:" + host);
            redirectionUtils = RedirectionUtils.getInstance(getContext(), logTag, new RedirectionUtils.RedirectionListener() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadFinish() {

                }

                @Override
                public void onLoadError() {
                    AppLogger.getInstance().logTrace(logTag, "onPageTypeBadResponse");
                }
            });

            loadUrlForLanding(webView, url, methodName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the URL before the network check, so pull-to-refresh and reloadPage can retry it
     * after an offline attempt. When offline, it asks the host to show its refresh screen.
     */
    public void loadUrlForLanding(WebView webView, String url, String functionName) {
        currentUrl = url;
        if (AppUtils.isNetworkConnected(hostActivity)) {

            AppLogger.getInstance().logTrace(logTag, "loadUrlForLanding() called with: view = [" + (webView == null) + "], url = [" + url + "], fromMethod = [" + functionName + "]");
            // Stops the refresh spinner on the layout's message queue; pageLoading marks the load
            // as in progress.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            pageLoading = true;
            // A null view means "use this.webView", and headers are added only for app hosts. A
            // view passed by the WebView client loads the URL with no headers.
            if (webView == null){
                if (isAppHostUrl(url)) {
                    this.webView.loadUrl(url, buildHeaders());
                } else {
                    this.webView.loadUrl(url);
                }
            }else {
                webView.loadUrl(url);
            }
        } else {
            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
        }
    }

    /**
     * Only marks the page for reload. onResume performs the reload and clears the flag.
     */
    private class ChildDetailsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOnResume = true;
        }
    }

    private class HandleWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Map<String, String> headers = request.getRequestHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String headerName = entry.getKey();
                String headerValue = entry.getValue();
                new StringBuilder().append("Header: ").append(headerName).append(" = ").append(headerValue);
            }
            // Returns the default response, so requests load unchanged.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Runs for each new page. It collapses the article bar and margin, resets the
         * detail-request and first-load flags, and starts the load timer.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            LinearLayout.LayoutParams wbParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            wbParams.bottomMargin = 0;
            view.setLayoutParams(wbParams);
            ((BaseCommunityActivity) hostActivity).hideBottomArticle();

            AppLogger.getInstance().logTrace(logTag, "onPageStarted: url: " + url);
            // Recomputed for each page, so bridge callbacks are ignored while a page from outside
            // the app hosts is loaded.
            bridgeTrusted = isAppHostUrl(url);
            isDetailLoading = false;
            if (!fromLanding) {
                // The URL is recorded as a screen name unless the fragment is in landing mode.
                AnalyticsUtils.trackScreenName(url);
            }
            pageLoading = true;
            firstPageLoad = true;

            pageStartTime = Calendar.getInstance().getTimeInMillis();
            pageLoadFinishTime = -1;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            AppLogger.getInstance().logVerbose(logTag, "onReceivedError: errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);

            // A failed main load stops the spinner and marks loading as over. Timing is left
            // running, so releaseWebView may later report the load as cancelled.
            pageLoading = false;
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only ends the loading state. The load time is measured up to the page's display "0"
            // message, not to this callback.
            pageLoading = false;
            AppLogger.getInstance().logTrace(logTag, "onPageFinished: url==> " + url);

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            try {
                RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse, logTag, "", originalUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * The request-based form used on newer API levels and the string form below both delegate
         * to handleUrlOverride, so interception behaves the same on every API level.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLogger.getInstance().logTrace(logTag, "shouldoverrideurl: url: " + currentUrl);

            return handleUrlOverride(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.getInstance().logTrace(logTag, "shouldoverrideurl:" + url);
            return handleUrlOverride(view, url);
        }
    }

    /**
     * Listens for the child-details-updated action. On API 33 and later a registration must state
     * its export flag, so the receiver is registered as exported there. The registration flag is
     * set first so onDestroy knows to unregister.
     */
    public void registerChildDetailsReceiver() {
        childReceiverRegistered = true;
        // Create the receiver instance
        childDetailsReceiver = new ChildDetailsReceiver();

        // Create the IntentFilter with the action
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(StringIds.action_child_details_updated));

        // Register the receiver (handling API level differences)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                    childDetailsReceiver,
                    filter,
                    requireActivity().RECEIVER_EXPORTED
            );
        } else {
            requireActivity().registerReceiver(childDetailsReceiver, filter);
        }
    }

    /**
     * Listens for both the login/logout action and the fetched-user-details action, each of which
     * triggers a reload through LoginStatusReceiver.
     */
    public void registerLoginReceiver() {
        loginReceiverRegistered = true;
        loginStatusReceiver = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(StringIds.action_status_change_login_logout));
        intentFilter.addAction(getString(StringIds.action_fetched_user_details));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(loginStatusReceiver, intentFilter, requireActivity().RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(loginStatusReceiver, intentFilter);
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void onError8(String message, int errorType) {

    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only logged; this fragment takes no action on them.
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().logWarning(logTag, "reques code " + requestCode + " res code :" + resultCode);
    }

    /**
     * Reads the arguments, binds the views, and configures the WebView before the first load. It
     * then registers each receiver if it is not registered yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hostActivity = getActivity();

        fromRead = getArguments().getBoolean("from_read");
        moduleType = getArguments().getString("fplModuleType");
        stageId = getArguments().getString("stageId");

        urlSanitizer = new UrlQuerySanitizer();
        urlSanitizer.setAllowUnregisteredParamaters(true);

        userProfileManager = UserProfileManager.getInstance(hostActivity);

        // A missing "wvUrl" falls back to the community read URL. originalUrl keeps this starting
        // value for host matching and logging.
        currentUrl = getArguments() != null ? getArguments().getString("wvUrl", ShoppingUrls.getInstance().getCommunityMyReadUrl()) : "";
        originalUrl = currentUrl;
        fromLanding = getArguments() != null ? getArguments().getBoolean("fromLanding", false) : false;
        AppLogger.getInstance().logTrace(logTag, " onCreateVewi url" + currentUrl + "fromLanding==> " + fromLanding);

        AppLogger.getInstance().logTrace(logTag, "url: " + currentUrl);
        View view = inflater.inflate(LayoutIds.community_web_readfragment, null);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        bottomProgressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);
        currentUserProfile = UserProfileManager.getInstance(requireActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads only when the WebView sits at the top of its parent.
                // Passing null makes the reload add headers for app hosts.
                if (webView.getY() == 0) {
                    refreshPage("pull to refresh");
                    redirectAndLoad(null, getCurrentUrl(), "onRefreshClick");
                }

            }
        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(hostActivity, ColorResources.fc_color_1), ContextCompat.getColor(hostActivity, ColorResources.fc_color_2), ContextCompat.getColor(hostActivity, ColorResources.fc_color_3), ContextCompat.getColor(hostActivity, ColorResources.fc_color_4));
        showMenuButton = (TextView) view.findViewById(ViewIds.showMenu);
        closeButton = (TextView) view.findViewById(ViewIds.tvClose);
        menuLayout = (LinearLayout) view.findViewById(ViewIds.llMenu);
        menuRecyclerView = (RecyclerView) view.findViewById(ViewIds.rcFeedMenu);
        webViewContainer = (LinearLayout) view.findViewById(ViewIds.llWebView);

        webView = (WebView) view.findViewById(ViewIds.webViewParenting1);
        webView.setVisibility(View.VISIBLE);

        showMenuLayoutParams = (RelativeLayout.LayoutParams) showMenuButton.getLayoutParams();

        AppUtils.setWebViewUserAgent(webView);
        AppUtils.setupWebView(webView);
        // The custom client routes every navigation back through this fragment and drives the
        // bridgeTrusted flag.
        webView.setWebViewClient(new HandleWebViewClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page reaches native code as window.MobileBridge. AndroidBridge calls back into this
        // fragment as its BridgeListener.
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                AppLogger.getInstance().logTrace(logTag, "Console Message:" + consoleMessage);
                if (consoleMessage != null) {
                    try {
                        // Page console messages are forwarded to the request logger, tagged with
                        // the original and current URLs.
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage, logTag, originalUrl, "", "Console WV community feed", "", webView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // A null or blank URL is replaced by the community empty URL before the first load.
        String initialUrl = currentUrl != null && currentUrl.trim().length() > 0 ? currentUrl : CommunityUrls.getInstance().getEmptyUrl();
        redirectAndLoad(null, initialUrl, "onCreateView");
        if (!loginReceiverRegistered) {
            registerLoginReceiver();
        }
        if (!childReceiverRegistered) {
            registerChildDetailsReceiver();
        }
        return view;
    }

    /**
     * Receives the script expression that was run, together with its cleaned string result, which
     * may be null.
     */
    public interface FetchTextCallback {
        void onTextFetched(String tag, String text);
    }

    @Override
    public void onDestroy() {
        // The WebView is released first, so an unfinished load is reported before receivers are
        // unregistered.
        releaseWebView();
        super.onDestroy();
        if (loginReceiverRegistered) {
            requireActivity().unregisterReceiver(loginStatusReceiver);
        }
        if (childReceiverRegistered) {
            requireActivity().unregisterReceiver(childDetailsReceiver);
        }
        AppLogger.getInstance().logTrace(logTag, "Community Feed Frag on Des");
    }

    /**
     * Pushes 1 onto the host's fragmentStack, which requires the host to be a
     * CommunityParentingTabMenusLandingActivity. A pending child-details reload runs here, and its
     * flag is then cleared.
     */
    @Override
    public void onResume() {
        ((CommunityParentingTabMenusLandingActivity) hostActivity).fragmentStack.push(1);
        if (refreshOnResume) {
            reloadPage();
            refreshOnResume = false;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Allows pull-to-refresh only at the very top of the page. For example, scrollY 0 enables
        // it, while 120 disables it, so a downward drag scrolls the page instead.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (webView.getScrollY() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };
        swipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener added in onStart. A new listener is created on each start, so each
        // add is paired with exactly one removal.
        swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }
}
