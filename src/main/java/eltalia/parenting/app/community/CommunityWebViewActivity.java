/*
 * Shows community and help pages in an embedded web view, choosing the page from the webView_enum
 * intent extra. onCreate wires two views: a hidden one loads the cookie-maker URL, and when that
 * page finishes, LoginSyncWebViewClient pushes the app login into it and only then calls
 * loadContent, which shows the chosen page in commonWebView. handleIntent must run before that
 * callback, since the callback reads pageUrl and referrerFilter, and any URL containing
 * referrerFilter gets an expiry dialog instead of content. Pages report back through CommonWebView
 * callbacks for analytics, load timing and post-memory flows; those flows start upload screens
 * whose results can trigger a refresh. For OPEN_DOC_DYNAMIC_URL, the extra_params JSON decides
 * whether the bottom button offers invoice approval through ApproveClickListener.
 */
package eltalia.parenting.app.community;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;

import com.afollestad.materialdialogs.DialogAction;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.callback.DialogListener;
import app.callback.ResponseListener;
import app.callback.ShareListener;
import app.config4.ActivityType;
import app.config4.AppConfig;
import app.config4.CommunityUrls;
import app.config4.ContentCategory;
import app.config4.InboxType;
import app.config4.QueryScreen;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.config4.UserRole;
import app.logging2.RequestHandler2;
import app.parser2.CommunityNotificationModel;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import androidx.core.content.ContextCompat;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityWebViewActivity extends BaseCommunityActivity implements ShareListener, SMSReceiver.SmsCallback {

    /**
     * Log tag passed to RequestHandler2 for load-time, cancel and console logs, and to
     * MoengageTracker.
     */
    private final String tag = "CommunityWebViewActivity";
    /**
     * Set only at the end of a handleIntent that has a page type. A pageUrl containing it, such as
     * one carrying ref=event_ended_rd, gets showExpiredDialog instead of a page load.
     */
    String referrerFilter;
    /**
     * Chosen by the webView_enum extra; loadContent and onBackPressed branch on it, and a missing
     * extra ends the activity in handleIntent.
     */
    private WebViewType pageType = null;
    /**
     * Hidden view that only loads the cookie-maker page for login sync; every content branch of
     * loadContent hides it.
     */
    private WebView webView;
    /**
     * Visible view for all page content, and the target of the JavaScript calls made in onResume,
     * onRefreshClick and onSmsReceived.
     */
    private CommonWebView commonWebView;
    /**
     * pageUrl starts empty, is set by handleIntent and is then replaced by each finished URL in
     * onPageLoadFinished. htmlContent is filled only for TNC. A branch that doesn't set one of
     * these fields leaves the value from an earlier intent in place.
     */
    private String htmlContent, pageTitle = "", pageUrl = "";
    /**
     * Read from intent extras in handleIntent; they choose where onBackPressed goes once the web
     * history is empty.
     */
    private boolean fromNotification = false, fromRead, fromContest = false;
    /**
     * Filled only for OPEN_DOC_DYNAMIC_URL and null otherwise; the approve listener and its dialog
     * read it through getExtraParams.
     */
    private JSONObject extraParams;
    /**
     * Copied from the last post-memory payload in onSuccess3 or onFailure; a value of 1 makes a
     * RESULT_OK for request 999 refresh the page.
     */
    private int refreshAfterPostMemory;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private LogoutReceiver logoutReceiver;
    /**
     * -1 marks a time as unset. loadStartTime stays -1 until a page starts, and loadEndTime is
     * reset to -1 at each start so onDestroy can spot a load that never finished.
     */
    private long loadStartTime = -1l, loadEndTime = -1l;
    /**
     * URL as resolved by handleIntent. Unlike pageUrl it isn't replaced as pages finish, so
     * console logs keep the entry URL.
     */
    private String loadedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold both ViewIds.webView and ViewIds.webPageEasyReturnPolicy1, which
        // setupWebViews looks up.
        setContentView(LayoutIds.activity_cancellation_policy);

        try {
            // The indicator is dismissed by the content view's hideProgress callback or when the
            // hidden login-sync page finishes.
            showProgressIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only API 26 leaves the orientation unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        try {
            // Registers for OTP SMS callbacks, which arrive in onSmsReceived; onDestroy
            // unregisters with a new WeakReference to the same activity.
            OtpVerifier.getInstance().register(new WeakReference<Context>(this), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideNestedScroll();

        // setupWebViews can run before handleIntent because loadUrl is asynchronous. The
        // login-sync onPageFinished, which reads pageUrl and referrerFilter, is delivered on the
        // main thread only after onCreate has returned.
        setupWebViews();

        // A logout broadcast re-runs setupWebViews, which reloads the login-sync page and, through
        // it, the content.
        logoutReceiver = new LogoutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(StringIds.action_logout));

        // On API 33 and above the receiver is registered with RECEIVER_EXPORTED, so broadcasts
        // from outside the app can reach it; older versions use the call without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }

        // handleIntent may call finish and return early, but onCreate still goes on to register
        // the download callback below.
        handleIntent(getIntent());

        // Any onToggled call from the download callback closes the activity; count changes and
        // responses are ignored.
        commonWebView.setiDownloadFileCallback(new ResponseListener() {
            @Override
            public void onCountChanged(int count) {
            }

            @Override
            public void onToggled(boolean value) {
                finish();
            }

            @Override
            public void onResponse(PageTypeModel2 model) {
            }
        }, 0);

        onHideCleanView();

        checkInAppNotificationToShow.showSimple("communitywebview");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver runs first in this try, so an exception there skips the OTP
        // unregister, the cancel log and the view cleanup.
        try {

            unregisterReceiver(logoutReceiver);
            try {
                OtpVerifier.getInstance().unregister(new WeakReference<Context>(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A load that started but never finished counts as cancelled, with the destroy time as
            // its end.
            if (loadEndTime == -1l && loadStartTime != -1l) {
                loadEndTime = Calendar.getInstance().getTimeInMillis();

                long loadDuration = loadEndTime - loadStartTime;
                // Example: a start at 10000 ms and a destroy at 16000 ms give 6000 ms, which is
                // logged as a cancel only if it is above the AppConfig threshold; a quicker exit
                // logs nothing.
                if (loadDuration > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logPageCancel(tag, pageUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(loadDuration));
                }
            }
            // Clears the child views and drawing caches of both web views.
            webView.removeAllViews();
            webView.destroyDrawingCache();
            commonWebView.removeAllViews();
            commonWebView.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null until an OPEN_DOC_DYNAMIC_URL intent has been handled, since that is the only
     * branch that fills extraParams and installs ApproveClickListener.
     */
    JSONObject getExtraParams() {
        return extraParams;
    }

    /**
     * Called from onCreate and again on each logout broadcast. Each call looks the views up again,
     * installs fresh callbacks and, when online, reloads the login-sync page.
     */
    private void setupWebViews() {

        webView = findViewById(ViewIds.webView);

        // Hidden web view that syncs the login session before the content is loaded
        if (AppUtils.isNetworkConnected(mActivity)) {
            // If the device is offline at this moment, the hidden view loads nothing and gets no
            // client, so no onPageFinished calls loadContent. Within this class, content then
            // loads only through onRefreshClick or onNewIntent.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);

            AppUtils.setWebViewUserAgent(webView);
            // Loading the cookie-maker page is what starts the content load:
            // LoginSyncWebViewClient.onPageFinished below syncs the login and then calls
            // loadContent.
            webView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
            // Page JavaScript reaches LoginSyncUtils under the name LoginSync.
            webView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
            webView.setWebViewClient(new LoginSyncWebViewClient());
        }

        commonWebView = findViewById(ViewIds.webPageEasyReturnPolicy1);
        // Only load timing, analytics events and the progress indicator are handled here; login,
        // redirect and page-error events do nothing.
        commonWebView.setCustomSettings("CommunityWebViewActivity", CommunityWebViewActivity.this, true, new CommonWebView.WebViewCallback() {
            @Override
            public void onLoginSuccess(PageTypeModel2 pageType) {
            }

            @Override
            public void onRedirectUrl(String url) {
            }

            @Override
            public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                // A new start clears loadEndTime, so onDestroy can tell that this load hasn't
                // finished yet.
                loadStartTime = Calendar.getInstance().getTimeInMillis();
                loadEndTime = -1l;
            }

            @Override
            public void onPageLoadFinished(WebView view, String url) {
                AnalyticsUtils.trackScreenName(url);
                // pageUrl now follows each finished page, so the later referrer checks, analytics
                // and cancel log use the latest URL rather than the one from the intent.
                pageUrl = url;

                loadEndTime = Calendar.getInstance().getTimeInMillis();
                // Example: a start at 2000 ms and a finish at 7500 ms give 5500 ms, which is
                // logged as a failure only when it is above the AppConfig threshold.
                long loadDuration = loadEndTime - loadStartTime;

                if (loadDuration > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                    RequestHandler2.getInstance().logRequestFailure(tag, url, "", "WebView Failure", "" + loadDuration);
                }
            }

            @Override
            public void onDataUpdate(PageTypeModel2 pageTypeModel) {
                if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                    try {

                        // Underscore-separated parts map to the GA fields in order:
                        // "video_play_home" has three parts and sends (video, play, home, ""),
                        // while "a_b_c_d_e" sends only its first four parts. A value without an
                        // underscore sends no GA event, though the other trackers below still run.
                        if (pageTypeModel.getGaEvent().contains("_")) {
                            String[] data = pageTypeModel.getGaEvent().split("_");
                            if (data.length > 3) {
                                AnalyticsUtils.sendEvent(data[0], data[1], data[2], data[3], pageUrl);
                            } else if (data.length > 2) {
                                AnalyticsUtils.sendEvent(data[0], data[1], data[2], "", pageUrl);
                            } else {
                                AnalyticsUtils.sendEvent(data[0], data[1], "", "", pageUrl);
                            }
                        }

                        // WebEngage and Jarvis each receive both objects, but each event is sent
                        // only when its own object is present.
                        if (pageTypeModel.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.sendWebEngageEvent(CommunityWebViewActivity.this, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }

                        if (pageTypeModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.sendJarvisEvent(CommunityWebViewActivity.this, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                        }

                        if (pageTypeModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(CommunityWebViewActivity.this, pageTypeModel.getjObjMoEngageEvent(), tag);
                        }

                        if (pageTypeModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.trackEvent(pageTypeModel.getjObjAppsflyerevent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
                // showProgress is ignored, so the indicator only comes back when the page opens an
                // app dialog.
                dismissProgressIndicator();
            }

            @Override
            public void onAppDialogShown() {
                showProgressIndicator();
            }
        });

        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {

                // Every non-null console message is logged with both the intent's URL and the
                // view's current URL, and the default handling still runs.
                if (cmsg != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(cmsg, tag, loadedUrl, "", "Console WV community", "", commonWebView.getUrl(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onConsoleMessage(cmsg);
            }
        });

        // Makes this activity the receiver of post-memory results, which arrive in onSuccess3 and
        // onFailure.
        commonWebView.setiPostMemoryCallBackRecived(this);
    }

    private void handleIntent(Intent intent) {

        // A missing webView_enum extra gives null, which is handled below.
        pageType = (WebViewType) intent.getSerializableExtra("webView_enum");
        // The intent must carry an extras bundle, since the result of getExtras() is used without
        // a check.
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        fromRead = intent.getExtras().getBoolean("from_read", false);
        fromContest = intent.getExtras().getBoolean("isfromcontest", false);

        // Without a page type nothing loads: a notification launch goes to the Q&A landing page,
        // any other launch just finishes, and referrerFilter stays unset.
        if (pageType == null) {
            if (fromNotification)
                finishActivityAndGoToLandingPageQnA();
            else
                finish();
            return;
        }

        if (pageType == WebViewType.COMMUNITY_NOTIFICATIONS_INBOX) {
            // With no userProfile the inbox branch sets nothing, so the title and URL keep their
            // earlier values, which are empty on a first launch.
            if (userProfile != null) {
                pageTitle = "Notifications";
                pageUrl = CommunityUrls.getInstance().getCommunityUserUrl(CommunityHeaderManager.getInstance().getStoredCommunityUserId());
                hideBottomButton();
                EventTracker.trackRawMessage("notifications|community tab|community");
            }
        } else if (pageType == WebViewType.MY_CONSULTATIONS) {
            // pageTitle isn't set here because the title comes from ShowListingTitle. Unless an
            // earlier intent left a title, the check at the end therefore stops toolbar scrolling
            // instead of adding a back title.
            pageUrl = CommunityUrls.getInstance().getMyConsultationsUrl();
            ShowListingTitle(getResources().getString(StringIds.my_consultation), null);
            hideBottomButton();

            hideNestedScroll();

            setBottomToolBarBehavior();
            stopScrollingToolBar();
            EventTracker.trackRawMessage("docconnect_consultation_history|community");
        } else if (pageType == WebViewType.VACCINATION_FAQ) {
            pageTitle = "Vaccination and Growth FAQ's";
            pageUrl = CommunityUrls.getInstance().getCommunityFaqUrl();
            hideSwitchCommunity();
            showPostQuestionAnsButton(ActivityType.QUESTION_ACTIVITY, "", "", ContentCategory.PARENTING, QueryScreen.VACCINATION_FAQ, 0);
            EventTracker.trackRawMessage("vaccination_growth_faqs|community");
        } else if (pageType == WebViewType.TNC) {
            pageTitle = "Terms And Conditions";
            // TNC has no URL; loadContent wraps this HTML in a page and loads it directly, and an
            // empty value loads nothing.
            htmlContent = intent.getExtras().getString("webView_html", "");
            hideBottomButton();
        } else if (pageType == WebViewType.DISCLAIMER) {
            pageTitle = "Disclaimer";
            pageUrl = CommunityUrls.getInstance().getCommunityDisclaimerUrl();
            hideBottomToolBar();
            EventTracker.trackRawMessage("vaccination_growth_disclaimer|community");
        } else if (pageType == WebViewType.PERIOD_AND_OVULATION_FAQ) {
            pageTitle = "FAQs | Period & Ovulation Calculator";
            pageUrl = CommunityUrls.getInstance().getPeriodOvulationFaqsUrl();
            hideBottomToolBar();
        } else if (pageType == WebViewType.PERIOD_AND_OVULATION_DISCLAIMER) {
            pageTitle = "Disclaimer | Period & Ovulation Calculator";
            pageUrl = CommunityUrls.getInstance().getPeriodOvulationDisclaimerUrl();
            hideBottomToolBar();
        } else if (pageType == WebViewType.PREGNANCY_INSPECTION_INFO) {
            pageTitle = "How to Use";
            pageUrl = CommunityUrls.getInstance().getPregnancyScheduleHowItWorksUrl() + "?from=app";
            hideBottomToolBar();
        } else if (pageType == WebViewType.PREGNANCY_INSPECTION_TEST_INFO) {
            // These four types take both title and URL from the launching intent, using empty
            // strings when they are absent.
            pageTitle = intent.getExtras().getString("webView_title", "");
            pageUrl = intent.getExtras().getString("webView_url", "");
            hideBottomToolBar();
        } else if (pageType == WebViewType.FROM_NOTIFICATION) {
            pageTitle = intent.getExtras().getString("webView_title", "");
            pageUrl = intent.getExtras().getString("webView_url", "");
            hideBottomToolBar();
        } else if (pageType == WebViewType.EXPERT_SOCIAL_PAGE) {
            pageTitle = intent.getExtras().getString("webView_title", "");
            pageUrl = intent.getExtras().getString("webView_url", "");
            hideBottomToolBar();
        } else if (pageType == WebViewType.OPEN_DOC_DYNAMIC_URL) {
            pageTitle = intent.getExtras().getString("webView_title", "");
            pageUrl = intent.getExtras().getString("webView_url", "");

            try {
                // A missing extra parses as {} and malformed JSON falls back to an empty object,
                // so the later opt lookups return their defaults.
                extraParams = new JSONObject(intent.getExtras().getString("extra_params", "{}"));
            } catch (JSONException e) {
                extraParams = new JSONObject();
                e.printStackTrace();
            }

            UserRole role = UserRole.EXPERT;
            // userType defaults to "mom"; only the exact, case-sensitive "mom" gives MOM, so "Mom"
            // and "expert" both give EXPERT.
            String userType = extraParams.optString("userType", "mom");
            if (userType.equals("mom")) {
                role = UserRole.MOM;
            }

            // Example: approveFlag "1" shows the approved label in pink with no click listener,
            // while "0", a missing key or "2" shows the approve button. ApproveClickListener opens
            // its dialog only for "0", so with "2" the button shows but a tap does nothing.
            if (extraParams.optString("approveFlag", "0").equalsIgnoreCase("1")) {
                setTextToBottomButton(getResources().getString(StringIds.approved));
                setEditIconReplace("");

                setTextColorToBottomButton(ContextCompat.getColor(this, ColorResources.pink600trns));

                setBottomButtonClickListener(null);
            } else {
                setTextToBottomButton(getResources().getString(StringIds.approve));
                setEditIconReplace("");
                showBottomButton(new ApproveClickListener(this, role));
            }
            hideSwitchCommunity();
            resetBottomToolBarBehavior();
        }

        // loadedUrl keeps this entry URL for console logging even after pageUrl follows later
        // pages.
        loadedUrl = pageUrl;

        // A non-blank title gets a back arrow and a pink toolbar; a blank one, as MY_CONSULTATIONS
        // leaves on a first launch, only stops toolbar scrolling.
        if (pageTitle != null && pageTitle.trim().length() > 0)
            addBackNavigationAndTitle(pageTitle, ToolbarColor.PINK);
        else
            stopScrollingToolBar();

        // Set after each intent that reaches this point and before any load, so the expiry checks
        // in onNewIntent and in the login-sync client have a value to test.
        referrerFilter = "ref=event_ended_rd";

    }

    private void loadContent() {
        // When offline, the base class refresh screen is shown instead; onRefreshClick runs this
        // method again.
        if (AppUtils.isNetworkConnected(mActivity)) {
            // Each branch hides the login-sync view and shows commonWebView before loading.
            if (pageType == WebViewType.DISCLAIMER || pageType == WebViewType.VACCINATION_FAQ) {
                webView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);
                commonWebView.loadUrl(pageUrl);
            } else if (pageType == WebViewType.TNC) {
                webView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);
                // Blank HTML leaves the view empty.
                if (htmlContent != null && htmlContent.trim().length() > 0) {
                    // The wrapper adds UTF-8 and viewport meta tags and a divClicked(data) script.
                    // When window.MobileBridge exists, that script sends
                    // {"appurl":[{"pageType":"deepLinkData","data":data}]} as JSON to
                    // MobileBridge.changeNavbarBackground. The supplied HTML follows the script
                    // inside the body.
                    String content = "<html>\n" +
                            "   <head>\n" +
                            "      <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/>\n" +
                            "      <meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\"/>\n" +
                            "   </head>\n" +
                            "   <body>\n" +
                            "      <script>" +
                            "function divClicked(data){" +
                            "if (window.MobileBridge){" +
                            " var viewData = { appurl: [] };\n" +
                            "         var data = { \n" +
                            "         \"pageType\": \"deepLinkData\", \n" +
                            "         \"data\": data\n" +
                            "          }; \n" +
                            "           viewData.appurl.push(data); \n" +
                            "          var jsonstring = JSON.stringify(viewData);" +
                            "window.MobileBridge.changeNavbarBackground(jsonstring);" +
                            "}" +
                            "}\n" +
                            "      </script>\n" + htmlContent +
                            "   </body>\n" +
                            "</html>";
                    // With a null base URL, relative links in the HTML have no page URL to resolve
                    // against.
                    commonWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
            } else if (pageType == WebViewType.OPEN_DOC_DYNAMIC_URL) {
                webView.setVisibility(View.GONE);
                commonWebView.setVisibility(View.VISIBLE);
                commonWebView.getSettings().setJavaScriptEnabled(true);
                commonWebView.getSettings().setUseWideViewPort(false);

                // The load is posted 300 ms later on the calling thread's looper, after the
                // settings changes above have been made.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(pageUrl));
                    }
                }, 300);
            } else {
                // All other page types, including the inbox, load pageUrl as it is; the inbox
                // first tags the view with its inbox type.
                if (pageType == WebViewType.COMMUNITY_NOTIFICATIONS_INBOX)
                    commonWebView.setWebViewPageType(InboxType.COMMUNITY_NOTIFICATIONS_INBOX);
                commonWebView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                commonWebView.loadUrl(pageUrl);
            }
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    public void showExpiredDialog() {
        // Either dialog button closes the activity, so an expired event never shows its page.
        DialogUtils.showMaterialDialog(mActivity, null, "This event is expired", "OK", null, false, new DialogListener() {
            @Override
            public void onPositive(MaterialDialog dialog, DialogAction action) {
                finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog, DialogAction action) {
                finish();
            }
        });
    }

    @Override
    public void onRefreshClick() {
        // Asks the page that is currently loaded to report its login status to the app before the
        // content is reloaded.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");

        loadContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 5001 is checked before requestCode, so any request that returns 5001 leaves
        // for the memories landing page.
        if (resultCode == 5001) {

            finishActivityAndGoToLandingPageMemories(true);

        } else if (requestCode == 999) {
            // A post-memory screen that returns OK refreshes the page only when the last bridge
            // payload asked for it with refreshAfterPostMemory 1.
            if (resultCode == RESULT_OK && refreshAfterPostMemory == 1) {
                onRefreshClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Web history always comes first. From a notification with no history, a non-empty
        // redirectionUrl from the base class or a TNC page gets the default back behaviour;
        // otherwise the home landing page opens.
        if (fromNotification) {
            if (commonWebView.canGoBack()) {
                commonWebView.goBack();
            } else {
                String redirectionUrl = this.redirectionUrl;

                if (redirectionUrl != null && redirectionUrl.length() > 0) {
                    super.onBackPressed();
                } else if (pageType == WebViewType.TNC) {
                    super.onBackPressed();
                } else {
                    finishActivityAndGoToLandingHomePage();
                }
            }
        } else {
            // Otherwise, with no history, document and FAQ pages get the default back behaviour,
            // read and contest launches just finish, and everything else goes to the home landing
            // page.
            if (commonWebView.canGoBack()) {
                commonWebView.goBack();
            } else if (pageType == WebViewType.OPEN_DOC_DYNAMIC_URL || pageType == WebViewType.VACCINATION_FAQ) {
                super.onBackPressed();
            } else if (fromRead || fromContest) {
                finish();
            } else {
                finishActivityAndGoToLandingHomePage();
            }
        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onSuccess3(String response, PageTypeModel2 data) {

        // A null payload does nothing. refreshAfterPostMemory is stored before routing, so
        // onActivityResult sees the value from the latest payload.
        if (data != null) {
            refreshAfterPostMemory = data.getRefreshAfterPostMemory();

            // Page types match ignoring case; an unknown type only updates refreshAfterPostMemory.
            if (data.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {

                // The first upload flow needs all four milestone fields non-blank after trimming
                // and a non-empty child id. Example: frame id, frame URL, category and subcategory
                // set, with child id "42", picks this branch.
                if (data.getMilestoneFrameId() != null && data.getMilestoneFrameId().trim().length() > 0 && data.getMilestoneFrameUrl() != null && data.getMilestoneFrameUrl().trim().length() > 0 && data.getMilestoneSubCatId() != null && data.getMilestoneSubCatId().trim().length() > 0 && data.getMilestoneCatId() != null && data.getMilestoneCatId().trim().length() > 0 && data.getChildId() != null && data.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this, true, data.getChildId(), "" + data.getMilestoneCatId(), "" + data.getMilestoneSubCatId(), data.getMilestoneFrameUrl(), data.getMilestoneFrameId(), data.getHashTag(), data.getFileSelectFlow(), data.getOverridPostMemoryFlow());
                } else if (data.getIsFromMilestone() == 1 && data.getMilestoneFrameId() != null && data.getMilestoneFrameId().trim().length() > 0 && data.getMilestoneFrameUrl() != null && data.getMilestoneFrameUrl().trim().length() > 0 && data.getMilestoneSubCatId() != null && data.getMilestoneSubCatId().trim().length() > 0 && data.getMilestoneCatId() != null && data.getMilestoneCatId().trim().length() > 0) {
                    // Reached with isFromMilestone 1 when the four milestone fields are set but
                    // the child id is null or empty; this flow also passes the redirection URL.
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, data.getChildId(), "" + data.getMilestoneCatId(), "" + data.getMilestoneSubCatId(), data.getMilestoneFrameUrl(), data.getMilestoneFrameId(), data.getHashTag(), data.getFileSelectFlow(), data.getRedirectionUrl(), data.getOverridPostMemoryFlow());
                } else {
                    // Any other postmemory payload, such as one with no milestone frame id, opens
                    // the campaign upload with its frame, contest and campaign data.
                    IntentUtils.startMemoriesUploadCampaignForResult(this, data.isFromNotification(), data.getHashTag(), data.getContestId(), data.getFrameUrl(), data.getFrameId(), data.getCampaignId(), data.getCampaignTitle(), data.getFileSelectFlow(), data.getRedirectionUrl(), data.getOverridPostMemoryFlow());
                }
            } else if (data.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                // The face-a-day, milestone and bumpie types each open their own upload screen,
                // passing along whether the payload came from a notification.
                IntentUtils.startFaceADayUploadWithFlowForResult(this, data.isFromNotification(), data.getFrameUrl(), data.getFrameId(), data.getFrameDay(), data.getFrameDate(), data.getChildId(), data.getContestId(), data.getHashTag(), data.getFileSelectFlow(), data.getOverridPostMemoryFlow());

            } else if (data.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this, data.isFromNotification(), data.getChildId(), data.getMilestoneCatId(), data.getMilestoneSubCatId(), data.getMilestoneFrameUrl(), data.getMilestoneFrameId(), data.getHashTag(), data.getFileSelectFlow(), data.getOverridPostMemoryFlow());
            } else if (data.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this, data.isFromNotification(), data.getBumpiesFrameUrl(), data.getBumpiesFrameId(), data.getBumpiesWeek(), data.getBumpiesStartDate(), data.getBumpiesWeekStartDate(), data.getHashTag(), data.getFileSelectFlow(), data.getRedirectionUrl(), data.getOverridPostMemoryFlow());
            }
        }

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean fromLogin, int logoutReason) {

    }

    @Override
    public void onSmsReceived(String message) {
        try {
            // Escape the text so it stays inside the JavaScript string literal
            String otp = message == null ? null : message.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            // Example: the text it's arrives as appVerifyOtp('it\'s'); a null message is
            // concatenated as appVerifyOtp('null').
            commonWebView.evaluateJavascript("appVerifyOtp('" + otp + "')", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure(String error, CommunityNotificationModel data) {
        // Uses the same routing as onSuccess3 for a CommunityNotificationModel payload; a change
        // to one routing should be mirrored in the other.
        if (data != null) {
            refreshAfterPostMemory = data.getRefreshAfterPostMemory();

            if (data.getPageTypeValue().equalsIgnoreCase("communitypostmemory")) {

                if (data.getMilestoneFrameId() != null && data.getMilestoneFrameId().trim().length() > 0 && data.getMilestoneFrameUrl() != null && data.getMilestoneFrameUrl().trim().length() > 0 && data.getMilestoneSubCatId() != null && data.getMilestoneSubCatId().trim().length() > 0 && data.getMilestoneCatId() != null && data.getMilestoneCatId().trim().length() > 0 && data.getChildId() != null && data.getChildId().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultAlt(this, true, data.getChildId(), "" + data.getMilestoneCatId(), "" + data.getMilestoneSubCatId(), data.getMilestoneFrameUrl(), data.getMilestoneFrameId(), data.getHashTag(), data.getFileSelectFlow(), data.getOverridPostMemoryFlow());
                } else if (data.getIsFromMilestone() == 1 && data.getMilestoneFrameId() != null && data.getMilestoneFrameId().trim().length() > 0 && data.getMilestoneFrameUrl() != null && data.getMilestoneFrameUrl().trim().length() > 0 && data.getMilestoneSubCatId() != null && data.getMilestoneSubCatId().trim().length() > 0 && data.getMilestoneCatId() != null && data.getMilestoneCatId().trim().length() > 0) {
                    IntentUtils.startMilestoneUploadForResultWithRedirect(this, true, data.getChildId(), "" + data.getMilestoneCatId(), "" + data.getMilestoneSubCatId(), data.getMilestoneFrameUrl(), data.getMilestoneFrameId(), data.getHashTag(), data.getFileSelectFlow(), data.getRedirectionUrl(), data.getOverridPostMemoryFlow());
                } else {
                    IntentUtils.startMemoriesUploadCampaignForResult(this, data.isFromNotification(), data.getHashTag(), data.getContestId(), data.getFrameUrl(), data.getFrameId(), data.getCampaignId(), data.getCampaignTitle(), data.getFileSelectFlow(), data.getRedirectionUrl(), data.getOverridPostMemoryFlow());
                }
            } else if (data.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")) {
                IntentUtils.startFaceADayUploadWithFlowForResult(this, data.isFromNotification(), data.getFrameUrl(), data.getFrameId(), data.getFrameDay(), data.getFrameDate(), data.getChildId(), data.getContestId(), data.getHashTag(), data.getFileSelectFlow(), data.getOverridPostMemoryFlow());

            } else if (data.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload")) {
                IntentUtils.startMilestoneUploadForResultNoRedirect(this, data.isFromNotification(), data.getChildId(), data.getMilestoneCatId(), data.getMilestoneSubCatId(), data.getMilestoneFrameUrl(), data.getMilestoneFrameId(), data.getHashTag(), data.getFileSelectFlow(), data.getOverridPostMemoryFlow());
            } else if (data.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {
                IntentUtils.startBumpieUploadWithRedirectForResult(this, data.isFromNotification(), data.getBumpiesFrameUrl(), data.getBumpiesFrameId(), data.getBumpiesWeek(), data.getBumpiesStartDate(), data.getBumpiesWeekStartDate(), data.getHashTag(), data.getFileSelectFlow(), data.getRedirectionUrl(), data.getOverridPostMemoryFlow());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, when the content page may not be loaded yet.
        commonWebView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");

    }

    @Override
    public void onStop() {
        super.onStop();
        if (commonWebView != null && mActivity != null) {
            // Pulls user details from the cookies of the content view's current URL whenever the
            // activity stops.
            LoginSyncUtils.syncUserDetailsFromCookies(mActivity, commonWebView.getUrl());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent loads the page directly, without the login-sync page. Fields that its
        // branch doesn't set, such as extraParams or htmlContent, keep their values from the
        // earlier intent.
        handleIntent(intent);
        if (pageUrl.contains(referrerFilter))
            showExpiredDialog();
        else
            loadContent();
    }

    public enum WebViewType {COMMUNITY_NOTIFICATIONS_INBOX, VACCINATION_FAQ, DISCLAIMER, FROM_NOTIFICATION, PERIOD_AND_OVULATION_FAQ, PERIOD_AND_OVULATION_DISCLAIMER, PREGNANCY_INSPECTION_INFO, PREGNANCY_INSPECTION_TEST_INFO, OPEN_DOC_DYNAMIC_URL, TNC, EXPERT_SOCIAL_PAGE, MY_CONSULTATIONS}

    /**
     * Rebuilds the web views on a logout broadcast; the reloaded login-sync page's onPageFinished
     * then checks the current login state and reloads the content.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                CommunityWebViewActivity.this.setupWebViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Client for the hidden login-sync view. Each finished page syncs the login if there is one,
     * then runs the same step whatever the sync result: the expiry dialog for referrer URLs,
     * otherwise analytics tracking followed by loadContent or the refresh screen.
     */
    public class LoginSyncWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressIndicator();

            // When logged in, the auth token, user id and mail are sent into the hidden view, and
            // the content load waits for the sync callback.
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                try {
                    LoginSyncUtils.sendLoginSyncWithCallback(UserProfileManager.getInstance(mActivity).getAuth(), UserProfileManager.getInstance(mActivity).getUserId(), UserProfileManager.getInstance(mActivity).getMail(), webView, new LoginSyncUtils.LoginSyncListener() {
                        @Override
                        public void onSuccess() {
                            // runOnUiThread keeps the view calls on the main thread, whatever
                            // thread the callback arrives on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageUrl.contains(referrerFilter)) {
                                        showExpiredDialog();
                                    } else {

                                        AnalyticsEvents2.trackWebViewUrl(mActivity, pageUrl);

                                        if (!AppUtils.isNetworkConnected(mActivity))
                                            showRefreshScreen();
                                        else
                                            loadContent();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            // A failed sync still goes on exactly as a successful one.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageUrl.contains(referrerFilter)) {
                                        showExpiredDialog();
                                    } else {
                                        AnalyticsEvents2.trackWebViewUrl(mActivity, pageUrl);
                                        if (!AppUtils.isNetworkConnected(mActivity))
                                            showRefreshScreen();
                                        else
                                            loadContent();
                                    }

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                    // If starting the sync throws, the login is sent without a callback and the
                    // content step runs at once, without waiting for the sync.
                    LoginSyncUtils.sendLoginSyncToWebView(UserProfileManager.getInstance(mActivity).getAuth(), UserProfileManager.getInstance(mActivity).getUserId(), UserProfileManager.getInstance(mActivity).getMail(), webView);

                    if (pageUrl.contains(referrerFilter)) {
                        showExpiredDialog();
                    } else {
                        AnalyticsEvents2.trackWebViewUrl(mActivity, pageUrl);
                        if (!AppUtils.isNetworkConnected(mActivity))
                            showRefreshScreen();
                        else
                            loadContent();
                    }
                }
            } else {

                // When logged out there is no sync, and the content step runs at once.
                if (pageUrl.contains(referrerFilter)) {
                    showExpiredDialog();
                } else {
                    AnalyticsEvents2.trackWebViewUrl(mActivity, pageUrl);
                    if (!AppUtils.isNetworkConnected(mActivity))
                        showRefreshScreen();
                    else
                        loadContent();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the indicator for each hidden-page load; onPageFinished dismisses it.
            showProgressIndicator();
        }

        // for below Android N
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation started by the hidden page is handed to an external ACTION_VIEW
            // handler; returning true keeps the hidden view on the sync page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            return true;
        }

        // for Android N and above
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Handles the request-based callback the same way.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
            startActivity(intent);
            return true;
        }

    }

}
