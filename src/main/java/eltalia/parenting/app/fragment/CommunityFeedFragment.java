/*
 * Hosts a WebView that shows community feed and article pages, along with a floating filter menu
 * and a bottom bar for liking, commenting on and bookmarking the open article. onCreateView
 * derives a category type and id from the start URL and wires the WebView, its client and a
 * JavaScript bridge. It loads the first page unless the fragment sits on the landing screen, and
 * builds the menu from a cache that is refreshed once a day. Link clicks, menu picks and
 * pull-to-refresh go through openUrl, which cleans the URL, keeps a short history and either loads
 * it here or redirects elsewhere. Page messages arrive through onNavbarChange and onReorder; a
 * "handleappdailog" message reads article metadata from the page, fetches the blog detail and
 * shows the bottom bar. The current blog, current URL, loading flags and page-timing stamps are
 * shared by these paths.
 */
package eltalia.parenting.app.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.FeedMenuAdapter;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.EventTracker;
import app.blog.request.BlogBookmarkRequestHelper;
import app.blog.request.BlogDetailRequestHelper;
import app.blog.request.BlogLikeUnlikeRequestHelper;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.network.parser.CommunityFeedMenuParser;
import app.community.expert.FeedMenuRequestHelper;
import app.logging2.RequestHandler2;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.EventParser;
import app.parser2.NotificationParser;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import com.facebook.react.bridge.UiThreadUtil;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.OrderHistoryCallbackModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityFeedActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.microbloging.blogcommentslist.ActivityBlogCommentList;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.FeedMenuModel;
import eltalia.parenting.network.model.microblogs.BlogModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overridden callbacks below come from these two interfaces: the bottom-bar actions such as
 * onLikeClicked, onBookmarkClicked and onCommentClicked, and the bridge messages onNavbarChange,
 * onReorder and onError8.
 */
public class CommunityFeedFragment extends Fragment implements BaseCommunityActivity.CommunityFeedCallbacks, AndroidBridge.BridgeListener {
    ActivityBlogCommentList blogCommentList;
    public UserProfileManager sessionHelper;
    /**
     * Vertical offset in pixels for the floating menu button. It starts as 60 dp (landing) or 48
     * dp (otherwise) plus the button's own bottom margin, and is then moved by the host's switch
     * height in the delayed layout pass in onCreateView.
     */
    int toolbarOffset;
    private final int requestCode = 20001;
    /**
     * Set back to true on every page start, so the first category-data result of each page sends
     * one logEvent and later results for that page do not.
     */
    boolean firstPageLoad = true;
    /**
     * Five-second gate for trackArticleView: it is set on entry and cleared by a delayed runnable,
     * so repeated category data within that window sends one article-tracking call.
     */
    boolean articleTrackingBusy = false;
    private String logTag = "CommunityFeedFragment";
    private String currentUrl;
    private String categoryType;
    private String categoryId;
    private boolean fromRead;
    private String pageSubtitle;
    private UserProfileManager userSession;
    /**
     * Raw list of loaded URLs with the newest at the end, capped at 15 entries by openUrl and
     * popped by goBack. It is only updated when the fragment is not on the landing screen.
     */
    private ArrayList urlHistory;
    private String categoryName;
    private String subCategoryName;
    private String articleId;
    private boolean pageLoading = false;
    private Activity hostActivity;
    private WebView webView;
    private LinearLayout webViewContainer;
    private RecyclerView menuRecyclerView;
    private List menuItems;
    private LinearLayout menuLayout;
    private TextView closeButton;
    private TextView showMenuButton;
    private RelativeLayout.LayoutParams showMenuLayoutParams;
    /**
     * Lets loadUrlInView send the "view feed" analytics only once per fragment instance, and only
     * while the host still reports feedOpeningFirstTime.
     */
    private boolean firstFeedOpen = true;
    /**
     * Set by shouldOverrideUrlLoading just before it calls openUrl, and cleared by openUrl when it
     * hands a link on the app's own hosts to the deep-link handler. This means only links clicked
     * inside the page are routed that way, not URLs opened from the menu or from onCreateView.
     */
    private boolean externalNavigationPending = false;
    private boolean fromLanding;
    /**
     * Debounce flags for the delayed reminder and comment actions. While one is true, repeated
     * taps within the two-second delay are ignored.
     */
    private boolean likeReminderScheduled;
    private boolean commentReminderScheduled;
    /**
     * Set when the page asks for login while the user is logged out. onUserLoginStatusChange then
     * reloads the page once and clears it.
     */
    private boolean needsLoginRefresh = false;
    private boolean loginWarningShown;
    private BlogModel currentBlog;
    private RedirectionUtils redirectionUtils;
    private BlogDetailRequestHelper publishHandler;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CircularProgressBar loadingIndicator;
    private String moduleType;
    private UrlQuerySanitizer urlSanitizer;
    private boolean initialized = true;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private String stageId;
    private String pageTitle;
    private String menuTitle = "";
    private String imageUrl;
    private String menuUrl = "";
    private String menuItemName = "";
    /**
     * Counts calls to showMenuIfLoaded. Both the one-second layout pass and the arrival of menu
     * data call it, so the menu button appears only after both have happened, in either order.
     */
    private int menuLoadCount = 0;
    private String devTagsCategory = "";
    /**
     * Ensures the blog-detail request is made at most once per page. onPageStarted clears it, a
     * failed request clears it, and a successful one keeps it set.
     */
    private boolean articleLoading = false;
    private String originalUrl = "";
    /**
     * One-second gate on the article-open analytics in the category-data callback, so two results
     * arriving close together send those events once.
     */
    private boolean articleTrackingEnabled = true;
    /**
     * Page-timing stamps in epoch milliseconds, where -1 means "not set". onPageStarted sets the
     * start and clears the finish. The finish is stamped when the page reports it is ready, or in
     * destroyWebView if the page never did.
     */
    private long pageStartTime = -1L;
    private long pageLoadFinishTime = -1L;
    private String pageTag = "";
    /**
     * URL of the page whose load started last, checked by isBridgeHost before any bridge message
     * is acted on. It is volatile so the write made in onPageStarted is seen by bridge callbacks
     * that may run on another thread. While it is still empty, isBridgeHost fails to parse it and
     * every message is ignored.
     */
    private volatile String loadedPageUrl = "";

    /**
     * Gives the string fields empty values so the contains and equalsIgnoreCase checks never meet
     * null before onCreateView fills them. It also creates the URL history list.
     */
    public CommunityFeedFragment() {
        currentUrl = "";
        pageTitle = "";
        imageUrl = "";
        devTagsCategory = "";
        pageSubtitle = "";
        categoryType = "";
        categoryId = "";
        fromLanding = false;
        urlHistory = new ArrayList();
    }

    /**
     * Packs the start URL and flags into the arguments bundle under the keys that onCreateView
     * reads back. The module type and stage id are later passed to every blog like and detail
     * request.
     */
    public static CommunityFeedFragment newInstance(String url, boolean isHome, boolean fromRead, String from, String stageId) {
        CommunityFeedFragment myFragment = new CommunityFeedFragment();

        Bundle args = new Bundle();
        args.putString("wvUrl", url);
        args.putBoolean("fromLanding", isHome);
        args.putBoolean("from_read", fromRead);
        args.putString("fplModuleType", from);
        args.putString("stageId", stageId);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Only forwards to the superclass; results of the profile and login screens are handled
     * through onUserLoginStatusChange instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hostActivity = getActivity();
        // These reads assume the arguments bundle set by newInstance is present.
        fromRead = getArguments().getBoolean("from_read");
        moduleType = getArguments().getString("fplModuleType");
        stageId = getArguments().getString("stageId");
        // Two references to the profile singleton are kept: userSession decides the request
        // headers, and sessionHelper is used by the login checks.
        userSession = UserProfileManager.getInstance(requireActivity());
        urlSanitizer = new UrlQuerySanitizer();
        // Allows any query parameter to be kept when a URL is parsed, not only parameters that
        // were registered first.
        urlSanitizer.setAllowUnregisteredParamaters(true);
        sessionHelper = UserProfileManager.getInstance(hostActivity);

        // originalUrl keeps this first URL unchanged; the console and HTTP error logs send it
        // alongside whatever page is open later.
        currentUrl = getArguments() != null ? getArguments().getString("wvUrl", "") : "";
        originalUrl = currentUrl;
        fromLanding = getArguments() != null ? getArguments().getBoolean("fromLanding", false) : false;

        // Dashboard URLs get no category. Other URLs are classified by path. For a magazine URL
        // such as ".../magazine/<cat>/<post>", splitting on "magazine/" and then on "/" gives
        // "<cat>" as the category id. When the marker is missing, indexing the split result throws
        // and the id falls back to empty.
        if (!(currentUrl.contains("my-dashboard-mom") || currentUrl.contains("my-dashboard-expert"))) {

            if (currentUrl.contains("magazine")) {

                // The magazine home (with "?from=app") counts as the Read section and has no
                // category id.
                if (currentUrl.contains("magazine?from=app")) {
                    categoryType = "Read";
                    categoryId = "";
                } else {
                    categoryType = "magazine";

                    try {
                        String[] arrOfStr = currentUrl.split("magazine/");
                        String beforeString = arrOfStr[0];
                        String afterString = arrOfStr[1];

                        String temp = afterString;
                        String[] arrOfStr1 = temp.split("/");
                        String cat = arrOfStr1[0];
                        categoryId = cat;
                    } catch (Exception e) {
                        categoryId = "";
                    }
                }
            } else if (currentUrl.contains("parenting.babyshop.example/category/")) {
                categoryType = "Read";
                try {
                    String[] arrOfStr = currentUrl.split("category/");
                    String beforeString = arrOfStr[0];
                    String afterString = arrOfStr[1];

                    String temp = afterString;
                    String[] arrOfStr1 = temp.split("/");
                    String cat = arrOfStr1[0];
                    categoryId = cat;
                } catch (Exception e) {
                    categoryId = "";
                }
            } else if (currentUrl.contains("https://parenting.babyshop.example/articles/category/")) {
                categoryType = "Read";
                try {
                    String[] arrOfStr = currentUrl.split("category/");
                    String category = arrOfStr[1];

                    String temp = category;
                    String[] arrOfStr1 = temp.split("/");
                    String cat = arrOfStr1[0];
                    categoryId = cat;
                } catch (Exception e) {
                    categoryId = "";
                }
            } else {
                // Any other URL is treated as the pregnancy module. The first segment after the
                // articles path becomes the id, for example ".../articles/<slug>/x" gives
                // "<slug>"; when the articles path is absent, the id is empty.
                categoryType = "Pregnancy Inspection Module";
                try {
                    String[] arrOfStr = currentUrl.split("parenting.babyshop.example/articles/");
                    String category = arrOfStr[1];

                    String temp = category;
                    String[] arrOfStr1 = temp.split("/");
                    String cat = arrOfStr1[0];
                    categoryId = cat;
                } catch (Exception e) {
                    categoryId = "";
                }
            }
        } else {
            categoryType = "";
            categoryId = "";
        }

        // The suffix gives, for example, "CommunityFeedFragment_true" on the landing screen. The
        // tag also names the preference reads, so landing and non-landing instances log
        // separately.
        logTag = logTag + "_" + fromLanding;
        blogCommentList = new ActivityBlogCommentList();
        View view = inflater.inflate(LayoutIds.community_web_view_fragment, null);
        swipeRefreshLayout = view.<SwipeRefreshLayout>findViewById(ViewIds.contentView);
        loadingIndicator = view.<CircularProgressBar>findViewById(ViewIds.indicatorBottom);
        // Pull-to-refresh acts only when the WebView sits at the top of the layout. It clears the
        // host's feedOpeningFirstTime flag so the reload does not send the "view feed" event
        // again, then reopens the current URL through openUrl with no WebView given, so the
        // fragment's own WebView is used.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (webView.getY() == 0) {
                    try {
                        ((BaseCommunityActivity) hostActivity).feedOpeningFirstTime = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshPage("pull to refresh");
                    openUrl(null, getCurrentUrl(), "onRefreshClick");
                }
            }
        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(hostActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(hostActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(hostActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(hostActivity, ColorResources.fc_color_4));

        showMenuButton = view.findViewById(ViewIds.showMenu);
        closeButton = view.findViewById(ViewIds.tvClose);
        menuLayout = view.findViewById(ViewIds.llMenu);
        menuRecyclerView = view.findViewById(ViewIds.rcFeedMenu);
        webViewContainer = view.findViewById(ViewIds.llWebView);

        // The landing screen and the standalone feed use different WebView instances from the same
        // layout. The standalone one starts with no bottom gap.
        if (fromLanding) {
            webView = view.findViewById(ViewIds.webViewParenting);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView = view.findViewById(ViewIds.webViewParenting1);
            webView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.bottomMargin = 0;
        }

        showMenuLayoutParams = (RelativeLayout.LayoutParams) showMenuButton.getLayoutParams();

        // The landing screen reserves 60 dp, and the standalone feed 48 dp, above the menu
        // button's own margin.
        if (fromLanding) {
            toolbarOffset = (int) AppUtils.dpToPxByDensity(hostActivity, 60.0F) + showMenuLayoutParams.bottomMargin;
        } else {
            toolbarOffset = (int) AppUtils.dpToPxByDensity(hostActivity, 48.0F) + showMenuLayoutParams.bottomMargin;
        }

        // After one second, the host's switch height is applied. On the landing screen it is added
        // to the offset and used as the WebView's bottom margin, so the switch does not cover
        // content. Elsewhere it is subtracted and the result becomes the menu button's margin. The
        // call to showMenuIfLoaded at the end counts as one of the two calls needed before the
        // button shows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromLanding) {
                    toolbarOffset = toolbarOffset + ((BaseCommunityActivity) hostActivity).getSwitchHeight();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.bottomMargin = ((BaseCommunityActivity) hostActivity).getSwitchHeight();
                    webView.setLayoutParams(layoutParams);
                } else {
                    toolbarOffset = toolbarOffset - ((BaseCommunityActivity) hostActivity).getSwitchHeight();
                    showMenuLayoutParams.bottomMargin = toolbarOffset;
                    showMenuButton.setLayoutParams(showMenuLayoutParams);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuRecyclerView.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                }

                showMenuIfLoaded();
            }
        }, 1000);

        menuRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        // The open button and the close button share one listener, so either of them flips the
        // menu between shown and hidden.
        View.OnClickListener toggleMenuListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        };

        showMenuButton.setText("<");
        showMenuButton.setOnClickListener(toggleMenuListener);
        closeButton.setOnClickListener(toggleMenuListener);

        // The name "MobileBridge" is the object that page scripts call into. reloadPage also calls
        // it directly through a javascript: URL.
        AppUtils.setWebViewUserAgent(webView);
        AppUtils.setupWebView(webView);
        webView.setWebViewClient(new HandleWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        // Bridge callbacks are only honoured while an app-host page is loaded (see onNavbarChange / onReorder)
        webView.setWebChromeClient(new WebChromeClient() {

            // Page console output is forwarded to the request log with the start URL and the URL
            // now shown, and the default handling still runs afterwards.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                if (consoleMessage != null) {
                    try {
                        RequestHandler2.getInstance().logConsoleMessage(
                                consoleMessage,
                                logTag,
                                originalUrl,
                                "",
                                "Console WV community feed",
                                "",
                                webView.getUrl(),
                                "",
                                ""
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onConsoleMessage(consoleMessage);
            }
        });

        // A landing-screen instance loads nothing here and waits for the host to drive it. A
        // standalone one opens its start URL, or the configured empty URL when none was given.
        if (!this.fromLanding) {
            openUrl(null, currentUrl != null && currentUrl.trim().length() > 0 ? currentUrl : CommunityUrls.getInstance().getEmptyUrl(), "onCreateView");
        }

        // The menu JSON is refreshed at most once per day of the year. If the stored day differs
        // from today, it is fetched from the network, which stores today's day only on success.
        // Otherwise the cached JSON is parsed.
        int dayOfYear = CommonUtils.getDayOfYear(logTag);
        boolean isDifferentDay = CommonUtils.isConfigChanged(dayOfYear, "COMMUNITY_FEED_MENU_JSON_DAY", logTag, CommonUtils.StorageScope.AppPersistent);

        if (isDifferentDay) {
            fetchFeedMenu(dayOfYear);
        } else {
            loadFeedMenu();
        }


        return view;
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the fragment goes, which also logs a page that was still
        // loading.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The comment screen raises this static flag when a comment was added. Clearing it and
        // refetching the blog detail refreshes the comment count on the bottom bar. publishHandler
        // stays null until an article has loaded.
        if (ActivityBlogCommentList.commentAdded) {
            ActivityBlogCommentList.commentAdded = false;
            if (publishHandler != null) {
                publishHandler.fetchBlogDetail(articleId, "publish", moduleType, stageId);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pull-to-refresh is enabled only while the WebView is scrolled to the top, so the swipe
        // gesture does not fight page scrolling. The listener reference is kept so onStop can
        // remove this exact instance.
        swipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if (webView.getScrollY() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onLikeClicked() {

        // Acts only for a logged-in, complete profile while online. The request asks for the
        // opposite of the current state: a liked blog sends 0, and an unliked one sends 1.
        if (ensureLoggedIn(getResources().getString(StringIds.comm_login_reg_like_this_blog), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE)) {
            if (AppUtils.isNetworkConnected(hostActivity)) {

                if (currentBlog != null) {
                    int likeAction = !currentBlog.getIsMyLike() ? 1 : 0;
                    BlogLikeUnlikeRequestHelper unlikeRequestHelper = new BlogLikeUnlikeRequestHelper(new BlogLikeUnlikeRequestHelper.BlogLikeUnlikeListener() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                        }

                        @Override
                        public void onSuccess(int status) {
                            if (currentBlog != null) {
                                long likeCount = currentBlog.getLikeCount();
                                // The status from the server decides the new state. For example,
                                // with 4 likes and status 0 the blog becomes unliked with 3 likes.
                                // Only a new like sends section analytics. refreshBlogBar then
                                // redraws the bar from the updated model.
                                if (status == 0) {
                                    currentBlog.setIsMyLike(false);
                                    currentBlog.setLikeCount(likeCount - 1);
                                } else {
                                    currentBlog.setIsMyLike(true);
                                    currentBlog.setLikeCount(likeCount + 1);

                                    if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.magazine))) {
                                        AnalyticsEvents2.sendMagazineArticleClick(hostActivity, "like", currentBlog.getId(), currentBlog.getBlogTitle(), subCategoryName, "", "", currentUrl);
                                    } else if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.read))) {
                                        AnalyticsEvents2.trackReadDetailPageActions(hostActivity, currentBlog.getId(), currentBlog.getBlogTitle(), categoryName, subCategoryName, "", currentUrl, "", "like", "");
                                    }
                                }
                                refreshBlogBar(currentBlog);
                            }
                        }
                    }, moduleType, stageId);
                    unlikeRequestHelper.sendLikeAction(currentBlog.getId(), likeAction, "My Blog");
                }
            } else {
                DialogUtils.showNoConnectionDialog(this.getActivity());
            }
        }
    }

    /**
     * Returns true only when the device is online and the profile is complete. An incomplete
     * profile opens the profile flow with the given message and redirect, and returns false.
     * Offline, it shows the no-connection dialog unless loginWarningShown is set, and returns
     * false.
     */
    public boolean ensureLoggedIn(String message, MyProfileActivity.ProfileFlowType redirectFlow) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            loginWarningShown = false;
            if (!sessionHelper.isProfileComplete()) {
                IntentUtils.startMyProfileWithRedirectForResult(hostActivity, redirectFlow, message, "", false, "");
                return false;
            } else {
                return true;
            }
        } else {
            if (!loginWarningShown) {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
            return false;
        }
    }

    @Override
    public void onBookmarkClicked() {

        // Same toggle as likes: an unbookmarked blog sends 1, and a bookmarked one sends 0.
        if (ensureLoggedIn(getResources().getString(StringIds.comm_login_reg_bookmark_this_blog), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE)) {
            if (AppUtils.isNetworkConnected(hostActivity)) {
                if (currentBlog != null) {
                    int bookmarkAction = !currentBlog.getIsMyBookmark() ? 1 : 0;
                    BlogBookmarkRequestHelper bookmarkRequestHelper = new BlogBookmarkRequestHelper(new BlogBookmarkRequestHelper.BookmarkCallback() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                        }

                        @Override
                        public void onSuccess(int status) {
                            if (currentBlog != null) {
                                long bookmarkCount = currentBlog.getBookmarkCount();
                                // A negative stored count is clamped to 0 before the change, so
                                // bookmarking a blog whose count reads -1 shows 1.
                                if (bookmarkCount < 0) {
                                    bookmarkCount = 0;
                                }

                                if (status == 0) {
                                    currentBlog.setIsMyBookmark(false);
                                    currentBlog.setBookmarkCount(bookmarkCount - 1);
                                } else {
                                    currentBlog.setIsMyBookmark(true);
                                    currentBlog.setBookmarkCount(bookmarkCount + 1);

                                    if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.magazine))) {
                                        AnalyticsEvents2.sendMagazineArticleClick(hostActivity, "bookmark", currentBlog.getId(), currentBlog.getBlogTitle(), subCategoryName, "", "", currentUrl);
                                    } else if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.read))) {
                                        AnalyticsEvents2.trackReadDetailPageActions(hostActivity, currentBlog.getId(), currentBlog.getBlogTitle(), categoryName, subCategoryName, "", currentUrl, "", "bookmark", "");
                                    }
                                }

                                refreshBlogBar(currentBlog);
                            }
                        }
                    });
                    bookmarkRequestHelper.addBookmark(currentBlog.getId(), bookmarkAction);

                }
            } else {
                DialogUtils.showNoConnectionDialog(this.getActivity());
            }
        }
    }

    @Override
    public void onLikeReminder() {
        // The first call schedules a check two seconds later, and calls in between are ignored.
        // The discussion screen opens only if the blog then exists and has at least one like.
        if (!likeReminderScheduled) {
            likeReminderScheduled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    likeReminderScheduled = false;
                    if (currentBlog != null) {
                        if (currentBlog.getLikeCount() != 0) {
                            IntentUtils.startDiscussionCountActionsWithComment(hostActivity, currentBlog.getId(), 5, "", 2);
                        }
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onCommentClicked() {
        // Waits two seconds, ignoring taps in between, then opens the comment list for the current
        // blog. The last argument is true only for the magazine section. The getActivity check
        // skips the action when the fragment has been detached during the delay.
        if (!commentReminderScheduled) {
            commentReminderScheduled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentReminderScheduled = false;
                    if (currentBlog != null) {
                        try {
                            if (getActivity() != null) {
                                if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.read))) {
                                    AnalyticsEvents2.trackReadDetailPageActions(hostActivity, currentBlog.getId(), currentBlog.getBlogTitle(), categoryName, subCategoryName, "", currentUrl, "", "comment click", "");
                                }
                                if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.magazine))) {
                                    IntentUtils.startBlogCommentList(getActivity(), currentBlog.getId(), currentBlog.getId(), "", PostAction.SHOW_COMMENTS, pageTitle, "", "description", false, subCategoryName, true);

                                } else {
                                    IntentUtils.startBlogCommentList(getActivity(), currentBlog.getId(), currentBlog.getId(), "", PostAction.SHOW_COMMENTS, pageTitle, "", "description", false, subCategoryName, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 2000);
        }

    }

    /**
     * Parse failures from the bridge parsers land here and are not acted on.
     */
    @Override
    public void onError8(String errorMessage, int errorCode) {
    }

    @Override
    public void onNavbarChange(JSONObject jObject) {
        // Messages are ignored unless the page that started loading last is on the app's hosts or
        // the configured community host.
        if (!isBridgeHost(loadedPageUrl)) {
            return;
        }
        // Messages with "communityAppUrl" go to the community URL parser. Memory and photo upload
        // page types are not redirected; every other type is resolved to a screen by
        // ActivityRedirectionUtils.
        if (jObject.has("communityAppUrl")) {
            new CommunityAppUrlParser().parse(jObject, new CommunityAppUrlParser.Callback2() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(final CommunityNotificationModel callbackModel) {

                    if (!(callbackModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory") || callbackModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")
                            || callbackModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload") || callbackModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto"))) {
                        if (callbackModel.getPageTypeValue().equalsIgnoreCase("consultationvideocall")) {
                            ActivityRedirectionUtils.resolveRedirectUrl(hostActivity, callbackModel, logTag);
                        } else {
                            ActivityRedirectionUtils.resolveRedirectUrl(hostActivity, callbackModel, logTag);

                        }

                    }

                }
            });

        } else {
            new NotificationParser().parse(jObject, new NotificationParser.NotificationListener() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(final PageTypeModel2 pageModel) {
                    // "appGaEvent" carries analytics. In the new format, a message with only a
                    // screen name tracks a screen view, using the custom dimensions when they
                    // contain "cdNumber". A screen name with dimensions and no category also
                    // tracks a screen. A screen name with dimensions and a category tracks an
                    // event with dimensions. Anything else sends a plain event.
                    if (pageModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {

                        if (pageModel.isNewGaEvent()) {
                            if (pageModel.getScreenName() != null && pageModel.getScreenName().trim().length() > 0 && (pageModel.getCategory() == null || pageModel.getCategory().trim().length() == 0) && (pageModel.getAction() == null || pageModel.getAction().trim().length() == 0) && (pageModel.getEvent_value() == null || pageModel.getEvent_value().trim().length() == 0) && (pageModel.getLabel() == null || pageModel.getLabel().trim().length() == 0)) {
                                if (pageModel.getjObjCustomDimension() != null && pageModel.getjObjCustomDimension().has("cdNumber")) {
                                    AnalyticsUtils.trackScreenFromJson(pageModel.getScreenName(), pageModel.getjObjCustomDimension());
                                } else {
                                    AnalyticsUtils.trackScreenName(pageModel.getScreenName());
                                }
                            } else if (pageModel.getjObjCustomDimension() != null && pageModel.getScreenName() != null && pageModel.getScreenName().trim().length() > 0 && (pageModel.getCategory() == null || pageModel.getCategory().trim().length() == 0)) {
                                AnalyticsUtils.trackScreenFromJson(pageModel.getScreenName(), pageModel.getjObjCustomDimension());
                            } else if (pageModel.getjObjCustomDimension() != null && pageModel.getScreenName() != null && pageModel.getScreenName().trim().length() > 0) {
                                AnalyticsUtils.trackEventFromJson(pageModel.getCategory(), pageModel.getAction(), pageModel.getLabel(), pageModel.getEvent_value(), pageModel.getScreenName(), pageModel.getjObjCustomDimension());
                            } else {
                                AnalyticsUtils.sendEvent(pageModel.getCategory(), pageModel.getAction(), pageModel.getLabel(), pageModel.getEvent_value(), pageModel.getScreenName());
                            }
                        } else {
                            JSONObject obj = null;
                            if (pageModel.getjObjCustomDimension() != null) {
                                obj = pageModel.getjObjCustomDimension();
                            }

                            // The legacy format packs the event into one underscore-joined string.
                            // For example, "cat_act_lbl_val" maps to category, action, label and
                            // value, and the screen name "from_read" is used throughout. With
                            // three parts the value is empty, and with two parts label and value
                            // are empty. A string without an underscore sends nothing.
                            if (pageModel.getGaEvent() != null && pageModel.getGaEvent().contains("_")) {
                                String[] part = pageModel.getGaEvent().split("_");

                                if (part.length > 3) {
                                    AnalyticsUtils.sendEvent(part[0], part[1], part[2], part[3], "from_read");

                                    if (obj != null && obj.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(part[0], part[1], part[2], part[3], "from_read", obj);
                                    } else {
                                        AnalyticsUtils.sendEvent(part[0], part[1], part[2], part[3], "from_read");
                                    }
                                } else if (part.length > 2) {
                                    AnalyticsUtils.sendEvent(part[0], part[1], part[2], "", "from_read");

                                    if (obj != null && obj.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(part[0], part[1], part[2], "", "from_read", obj);
                                    } else {
                                        AnalyticsUtils.sendEvent(part[0], part[1], part[2], "", "from_read");
                                    }
                                } else if (part.length == 2) {
                                    AnalyticsUtils.sendEvent(part[0], part[1], "", "", "from_read");

                                    if (obj != null && obj.length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(part[0], part[1], "", "", "from_read", obj);
                                    } else {
                                        AnalyticsUtils.sendEvent(part[0], part[1], "", "", "from_read");
                                    }
                                }
                            }
                        }
                        // Each tracker payload is forwarded on its own when present, so one
                        // message can feed several analytics services.
                        if (pageModel.getjObjWebEngageEvent() != null) {
                            AnalyticsEvents2.trackEvent(CommunityFeedFragment.this.requireContext(), pageModel.getjObjWebEngageEvent(), pageModel.getjObjJarvisEvent());
                        }
                        if (pageModel.getjObjJarvisEvent() != null) {
                            AnalyticsEvents2.trackWebViewEvent(CommunityFeedFragment.this.requireContext(), pageModel.getjObjJarvisEvent(), pageModel.getjObjJarvisEvent());
                        }
                        if (pageModel.getjObjMoEngageEvent() != null) {
                            MoengageTracker.trackEventFromJson(CommunityFeedFragment.this.requireContext(), pageModel.getjObjMoEngageEvent(), logTag);
                        }
                        if (pageModel.getjObjAppsflyerevent() != null) {
                            AppsFlyerTracker.logWebEvent(pageModel.getjObjAppsflyerevent());
                        }

                    } else if (CommonUtils.isAuthEvent(pageModel.getPageTypeValue())) {

                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("login")) {
                        // The login screen is opened only for a logged-out user. needsLoginRefresh
                        // makes the page reload after the login status changes.
                        if (!sessionHelper.isLoggedIn()) {
                            needsLoginRefresh = true;

                            String message = getActivity().getResources().getString(StringIds.login_articles_message);
                            IntentUtils.startMyProfileWithRedirectForResult(requireActivity(), MyProfileActivity.ProfileFlowType.QUIZ, message, "", false, "");
                        }
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("uploadImageFromWebView") || pageModel.getEventType().equalsIgnoreCase("uploadfile")
                            || pageModel.getPageTypeValue().equalsIgnoreCase("communitypostmemory") || pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonefaceadaymemoryupload")
                            || pageModel.getPageTypeValue().equalsIgnoreCase("communitymilestonememoryupload") || pageModel.getPageTypeValue().equalsIgnoreCase("communitybumpiesuploadphoto")) {

                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("onBackPressed")) {
                        pageModel.isFinishWindow();
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("closePage")) {
                        // Lets the page close the whole hosting screen, not just this fragment.
                        hostActivity.finish();
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("downloadFile")) {

                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("onPageRefresh")) {
                        try {
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("cart")) {

                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("onBackPressed")) {
                        pageModel.isFinishWindow();
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("setpersistantcookie")) {
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("handleappdailog")) {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A "handleappdailog" message with display "0" is treated as the
                                // page's "ready" signal. It stamps the finish time and logs a slow
                                // load, stops the refresh spinner, and, on the feed screen, reads
                                // the page's metadata.
                                if (pageModel.getDisplay() != null && pageModel.getDisplay().equalsIgnoreCase("0")) {
                                    pageLoadFinishTime = Calendar.getInstance().getTimeInMillis();
                                    // For example, a start at 10000 ms and a finish at 13500 ms
                                    // give 3500 ms. The failure log is written only when that
                                    // exceeds the configured threshold.
                                    long webLoadTime = pageLoadFinishTime - pageStartTime;
                                    if (webLoadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                                        RequestHandler2.getInstance().logRequestFailure(logTag, currentUrl, "", "WebView Failure", webLoadTime + "");
                                    }
                                    pageLoading = false;
                                    swipeRefreshLayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    });


                                    // Metadata is read only when the host is the feed screen.
                                    // evaluateScript does nothing on the landing screen, so none
                                    // of these callbacks fire there.
                                    if (hostActivity instanceof CommunityFeedActivity) {
                                        if (webView != null) {
                                            pageTitle = webView.getTitle();
                                            ((CommunityFeedActivity) hostActivity).setListingTitle(pageTitle);
                                        }


                                        // The image URL and dev-tag category are stored for the
                                        // getters below. A missing element makes the script fail,
                                        // and the stored value becomes the text "null".
                                        ScriptResultCallback imageScriptResultCallback = new ScriptResultCallback() {
                                            @Override
                                            public void onResult(String script, String result) {
                                                imageUrl = result;
                                            }
                                        };
                                        try {
                                            evaluateScript(webView, "document.getElementById('imageId').src", imageScriptResultCallback);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        ScriptResultCallback devTagsCategoryScriptResultCallback = new ScriptResultCallback() {
                                            @Override
                                            public void onResult(String script, String result) {
                                                devTagsCategory = result;
                                            }
                                        };
                                        try {
                                            evaluateScript(webView, "document.getElementById('devtagscat_ID').value", devTagsCategoryScriptResultCallback);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        ScriptResultCallback scriptResultCallback = new ScriptResultCallback() {
                                            @Override
                                            public void onResult(String script, String result) {
                                                try {
                                                    // evaluateScript has already removed the outer
                                                    // quotes but not the inner escapes, so every
                                                    // backslash is stripped before parsing. For example,
                                                    // {\"article_id\":\"42\"} becomes
                                                    // {"article_id":"42"}.
                                                    result = result.replaceAll("\\\\", "");

                                                    JSONObject jsonObject = null;
                                                    jsonObject = new JSONObject(result);

                                                    // Populate the map
                                                    Map<String, String> data = new HashMap<>();
                                                    Iterator<String> keys = jsonObject.keys();
                                                    while (keys.hasNext()) {
                                                        String key = keys.next();
                                                        data.put(key, jsonObject.get(key).toString());
                                                    }

                                                    if (firstPageLoad) {
                                                        AnalyticsEvents.logEvent(hostActivity, devTagsCategory, jsonObject.optString("article_subcat_name", "") + "/" + jsonObject.optString("article_cat_name", ""));
                                                        firstPageLoad = false;
                                                    }

                                                    // These locals hold the article's own category. The
                                                    // categoryId field keeps the value derived from the
                                                    // start URL, which the menu analytics send.
                                                    String categoryId = jsonObject.optString("article_cat_id", "");
                                                    categoryName = jsonObject.optString("article_cat_name", "");
                                                    String articleId = jsonObject.optString("article_id", "");
                                                    String subCategoryId = jsonObject.optString("article_subcat_id", "");
                                                    subCategoryName = jsonObject.optString("article_subcat_name", "");
                                                    setArticleId(articleId);
                                                    setCategoryName(categoryName);
                                                    setSubCategoryName(subCategoryName);

                                                    try {
                                                        if (articleTrackingEnabled) {

                                                            articleTrackingEnabled = false;

                                                            // The text "null" stands for a dev-tag element that
                                                            // was missing, so it is sent as empty.
                                                            if (devTagsCategory.equals("null")) {
                                                                devTagsCategory = "";
                                                            }

                                                            if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.magazine))) {
                                                                AnalyticsEvents2.sendMagazineArticleEvent(hostActivity, jsonObject.optString("article_id", "").toString(), devTagsCategory, jsonObject.optString("article_cat_name", ""), jsonObject.optString("article_lng", ""));
                                                                AnalyticsEvents2.sendMagazineArticleClick(hostActivity, "article click", jsonObject.optString("article_id", "").toString(), devTagsCategory, subCategoryName, jsonObject.optString("article_lng", ""), "", currentUrl);
                                                            } else if (categoryType.equalsIgnoreCase(getResources().getString(StringIds.read))) {
                                                                AnalyticsEvents2.trackReadArticle(hostActivity, categoryId, categoryName, articleId, subCategoryId, subCategoryName, devTagsCategory);
                                                                AnalyticsEvents2.sendReadHomepageActions(hostActivity, "article click", "", categoryId, categoryName, articleId, subCategoryId, subCategoryName, devTagsCategory);
                                                            }

                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    articleTrackingEnabled = true;
                                                                }
                                                            }, 1000);

                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // A page with an article id fetches the blog detail
                                                    // once per page. Success fills the bottom bar and
                                                    // keeps articleLoading set. Failure clears the flag,
                                                    // removes the WebView's bottom gap and hides the
                                                    // bar. Pages without an article id hide the bar at
                                                    // once.
                                                    if (jsonObject.has("article_id")) {
                                                        String articleId_ = jsonObject.optString("article_id", "");
                                                        if (!articleLoading) {
                                                            articleLoading = true;
                                                            publishHandler = new BlogDetailRequestHelper(new BlogDetailRequestHelper.BlogDetailListener() {
                                                                @Override
                                                                public void onSuccess(BlogModel blogModel) {

                                                                    refreshBlogBar(blogModel);
                                                                    articleLoading = true;

                                                                }

                                                                @Override
                                                                public void onEmpty() {

                                                                }

                                                                @Override
                                                                public void onError(int code, String what) {
                                                                    articleLoading = false;
                                                                    if (webView != null) {
                                                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                                        layoutParams.bottomMargin = 0;
                                                                        webView.setLayoutParams(layoutParams);
                                                                    }
                                                                    ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                                }
                                                            });


                                                            if (publishHandler != null) {
                                                                publishHandler.fetchBlogDetail(articleId_, "publish", moduleType, stageId);
                                                            }
                                                        }
                                                    } else {
                                                        if (webView != null) {
                                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                            layoutParams.bottomMargin = 0;
                                                            webView.setLayoutParams(layoutParams);
                                                        }
                                                        ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                    }

                                                    // Article tracking runs for every category-data
                                                    // result, with its own five-second gate in
                                                    // trackArticleView.
                                                    trackArticleView(jsonObject);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    if (webView != null) {
                                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                        layoutParams.bottomMargin = 0;
                                                        webView.setLayoutParams(layoutParams);
                                                    }
                                                    ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (webView != null) {
                                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                        layoutParams.bottomMargin = 0;
                                                        webView.setLayoutParams(layoutParams);
                                                    }
                                                    ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                                }
                                            }
                                        };

                                        // If the script call itself throws, the bar is hidden as
                                        // in the parse-failure case.
                                        try {
                                            evaluateScript(webView, "document.getElementById('fc_category_data').textContent", scriptResultCallback);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (webView != null) {
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                layoutParams.bottomMargin = 0;
                                                webView.setLayoutParams(layoutParams);
                                            }
                                            if (hostActivity != null) {
                                                ((BaseCommunityActivity) hostActivity).hideBottomArticle();
                                            }
                                        }

                                    }

                                    if (fromLanding) {
                                    }
                                }
                            }
                        });
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                        // Deep links from the page are handled on the UI thread by the helper that
                        // onViewCreated sets up.
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                redirectionUtils.handleDeepLink(pageModel.getWebViewUrl());
                            }
                        });
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {

                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("cartCount") || pageModel.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                    } else if (pageModel.getPageTypeValue().equalsIgnoreCase("share")) {
                        // Both the share type and any unknown type are redirected as page types,
                        // marked as coming from the redirection helper, with the message's
                        // category id.
                        pageModel.setFromRedirectionUtils(true);
                        ActivityRedirectionUtils.redirectToPage(requireActivity(), pageModel, pageModel.getCategoryID(), logTag);
                    } else {
                        pageModel.setFromRedirectionUtils(true);
                        ActivityRedirectionUtils.redirectToPage(CommunityFeedFragment.this.requireActivity(), pageModel, pageModel.getCategoryID(), logTag);
                    }
                }
            });
        }

    }

    /**
     * Sends one article-tracking call for up to nine fields, each defaulting to empty. Calls while
     * the five-second gate is set, or with a null object, return without tracking.
     */
    private void trackArticleView(JSONObject jsonObject) {

        if (articleTrackingBusy || jsonObject == null) {
            return;
        }

        articleTrackingBusy = true;

        try {
            String articleCatId = jsonObject.optString("article_cat_id", "");
            String articleSubCatId = jsonObject.optString("article_subcat_id", "");
            String articleId = jsonObject.optString("article_id", "");
            String articleCatName = jsonObject.optString("article_cat_name", "");
            String articleSubCatName = jsonObject.optString("article_subcat_name", "");
            String articleLng = jsonObject.optString("article_lng", "");
            String articleTags = jsonObject.optString("article_tags", "");
            String articleChildAge = jsonObject.optString("article_child_age", "");
            String articlePregWeeks = jsonObject.optString("article_preg_weeks", "");

            AnalyticsTracker.getInstance().trackArticle(
                    articleCatId,
                    articleSubCatId,
                    articleId,
                    articleCatName,
                    articleSubCatName,
                    articleLng,
                    articleTags,
                    articleChildAge,
                    articlePregWeeks
            );

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    articleTrackingBusy = false;
                }
            }, 5000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadPage() {
        // First asks the page to report its login state back through the bridge. Then it reloads
        // the current URL, sending the app headers only to the app's own hosts.
        webView.loadUrl("javascript:MobileBridge.checkapploginstatus(apploginstatus())");
        if (isAppHost(currentUrl)) {
            webView.loadUrl(currentUrl, buildRequestHeaders());
        } else {
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * Matches the app's domain itself or any subdomain of it. The dot before the suffix means a
     * host that only ends with the same letters, without a dot, does not match. Malformed input
     * and URLs without a host give false.
     */
    private boolean isAppHost(String url) {
        try {
            String host = new URL(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase();
            return host.equals("babyshop.example") || host.endsWith(".babyshop.example");
        } catch (MalformedURLException e) {
            return false;
        }
    }

    // The app's hosts, or the host the app's settings name for its community pages.
    private boolean isBridgeHost(String url) {
        // A URL that fails to parse, including the empty loadedPageUrl before the first page
        // starts, or a malformed configured community URL, makes this return false.
        try {
            return isAppHost(url) || new URL(url).getHost().equalsIgnoreCase(new URL(ShoppingUrls.getInstance().getCommunityMyReadUrl()).getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    @Override
    public void onReorder(String data) {
        // Subject to the same host rule as onNavbarChange.
        if (!isBridgeHost(loadedPageUrl)) {
            return;
        }
        try {
            if (data != null && data.trim().length() > 0) {
                JSONObject jObj = new JSONObject(data);
                try {
                    // A message may wrap its event in an "appurl" array, in which case only the
                    // first element is parsed. An empty or missing array leaves the outer object
                    // in use.
                    if (jObj.has("appurl")) {
                        JSONArray arr = jObj.optJSONArray("appurl");
                        if (arr != null && arr.length() > 0) {
                            jObj = arr.optJSONObject(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new EventParser().parse(jObj, new EventParser.Callback2() {
                    @Override
                    public void onError(int errorCode) {
                    }

                    @Override
                    public void onSuccess(final OrderHistoryCallbackModel oHistoryModel) {
                        if (oHistoryModel.getEventType().equalsIgnoreCase("appGaEvent")) {
                            try {
                                // Same decision tree as in onNavbarChange: screen view alone,
                                // screen view with dimensions, event with dimensions, or plain
                                // event.
                                if (oHistoryModel.isNewGaEvent()) {
                                    if (oHistoryModel.getScreenName() != null && oHistoryModel.getScreenName().trim().length() > 0 && (oHistoryModel.getCategory() == null || oHistoryModel.getCategory().trim().length() == 0) && (oHistoryModel.getAction() == null || oHistoryModel.getAction().trim().length() == 0) && (oHistoryModel.getEvent_value() == null || oHistoryModel.getEvent_value().trim().length() == 0) && (oHistoryModel.getLabel() == null || oHistoryModel.getLabel().trim().length() == 0)) {
                                        if (oHistoryModel.getjObjCustomDimension() != null && oHistoryModel.getjObjCustomDimension().has("cdNumber")) {
                                            AnalyticsUtils.trackScreenFromJson(oHistoryModel.getScreenName(), oHistoryModel.getjObjCustomDimension());
                                        } else {
                                            AnalyticsUtils.trackScreenName(oHistoryModel.getScreenName());
                                        }
                                    } else if (oHistoryModel.getjObjCustomDimension() != null && oHistoryModel.getScreenName() != null && oHistoryModel.getScreenName().trim().length() > 0 && (oHistoryModel.getCategory() == null || oHistoryModel.getCategory().trim().length() == 0)) {
                                        AnalyticsUtils.trackScreenFromJson(oHistoryModel.getScreenName(), oHistoryModel.getjObjCustomDimension());
                                    } else if (oHistoryModel.getjObjCustomDimension() != null && oHistoryModel.getScreenName() != null && oHistoryModel.getScreenName().trim().length() > 0) {
                                        AnalyticsUtils.trackEventFromJson(oHistoryModel.getCategory(), oHistoryModel.getAction(), oHistoryModel.getLabel(), oHistoryModel.getEvent_value(), oHistoryModel.getScreenName(), oHistoryModel.getjObjCustomDimension());
                                    } else {
                                        AnalyticsUtils.sendEvent(oHistoryModel.getCategory(), oHistoryModel.getAction(), oHistoryModel.getLabel(), oHistoryModel.getEvent_value(), oHistoryModel.getScreenName());
                                    }
                                } else {
                                    // The legacy underscore string maps parts to category, action,
                                    // label and value in order. Unlike onNavbarChange, the screen
                                    // name is empty here and the plain event is sent only when
                                    // there are no dimensions.
                                    if (oHistoryModel.getGaEvent() != null && oHistoryModel.getGaEvent().contains("_") && oHistoryModel.getGaEvent() != null) {
                                        String[] part = oHistoryModel.getGaEvent().split("_");
                                        JSONObject obj = null;
                                        if (oHistoryModel.getjObjCustomDimension() != null) {
                                            obj = oHistoryModel.getjObjCustomDimension();
                                        }
                                        if (part.length > 3) {
                                            if (obj != null && obj.length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(part[0], part[1], part[2], part[3], "", obj);
                                            } else {
                                                AnalyticsUtils.sendEvent(part[0], part[1], part[2], part[3], "");
                                            }
                                        } else if (part.length > 2) {

                                            if (obj != null && obj.length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(part[0], part[1], part[2], "", "", obj);
                                            } else {
                                                AnalyticsUtils.sendEvent(part[0], part[1], part[2], "", "");
                                            }
                                        } else {

                                            if (obj != null && obj.length() > 0) {
                                                AnalyticsUtils.trackEventFromJson(part[0], part[1], "", "", "", obj);
                                            } else {
                                                AnalyticsUtils.sendEvent(part[0], part[1], "", "", "");
                                            }
                                        }
                                    }
                                }

                                if (oHistoryModel.getJsonObjectWebEngageCallback() != null) {

                                    AnalyticsEvents2.trackEvent(requireActivity(), oHistoryModel.getJsonObjectWebEngageCallback(), oHistoryModel.getJsonObjectJarvisCallback());

                                }
                                if (oHistoryModel.getJsonObjectJarvisCallback() != null) {

                                    AnalyticsEvents2.trackWebViewEvent(requireActivity(), oHistoryModel.getJsonObjectWebEngageCallback(), oHistoryModel.getJsonObjectJarvisCallback());

                                }
                                if (oHistoryModel.getJsonObjectMoEngageCallback() != null) {

                                    MoengageTracker.trackEventFromJson(requireActivity(), oHistoryModel.getJsonObjectMoEngageCallback(), logTag);

                                }
                                if (oHistoryModel.getJsonObjectAppsFlyerEvent() != null) {

                                    AppsFlyerTracker.logWebEvent(oHistoryModel.getJsonObjectAppsFlyerEvent());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (oHistoryModel.getEventType().equalsIgnoreCase("appfbevent")) {
                            try {
                                if (oHistoryModel.getFbEvent() != null && oHistoryModel.getFbEventValue() != null) {
                                    AnalyticsEvents.logStringEvent(requireActivity(), oHistoryModel.getFbEvent(), oHistoryModel.getFbEventValue());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (oHistoryModel.getEventType().equalsIgnoreCase("login")) {
                            // Login is handled by redirecting to a page model of type "login", not
                            // through the profile flow used by onNavbarChange.
                            PageTypeModel2 pmodel = new PageTypeModel2();
                            pmodel.setPageTypeValue("login");
                            ActivityRedirectionUtils.redirectToPage(requireActivity(), pmodel, "", "");
                        } else if (oHistoryModel.getEventType().equalsIgnoreCase("uploadfile")) {
                        } else {
                            // Any other event type is turned into a screen launch by the
                            // order-history redirection helper.
                            ActivityRedirectionUtils.startActivityFromOrderHistory(requireActivity(), oHistoryModel);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The return value reports only whether the WebView itself could go back. Separately, outside
     * the landing screen, the last history entry is dropped and currentUrl steps back, for example
     * [A, B, C] becomes [A, B] with currentUrl B. A single entry is kept.
     */
    public boolean goBack() {
        boolean canGoBack = webView.canGoBack();
        // Step the tracked url back to the previous history entry
        if (!fromLanding && urlHistory.size() > 1) {
            urlHistory.remove(urlHistory.size() - 1);
            currentUrl = (String) urlHistory.get(urlHistory.size() - 1);
        }
        if (canGoBack) {
            webView.goBack();
        }
        return canGoBack;
    }

    public void onUserLoginStatusChange(boolean isloggedIn, boolean isSkipLoginFlow, final int flowType) {
        // Like and bookmark state depend on the user, so the bottom bar's blog is refetched after
        // any login change. A pending login request from the page also triggers one reload.
        if (publishHandler != null) {
            publishHandler.fetchBlogDetail(articleId, "publish", moduleType, stageId);
        }

        if (needsLoginRefresh) {
            reloadPage();
            needsLoginRefresh = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The redirection helper is created here, after the view exists. The "deeplinkdata" bridge
        // message relies on it, and its load-error callback only writes a trace.
        redirectionUtils = RedirectionUtils.getInstance(getActivity(), logTag, new RedirectionUtils.RedirectionListener() {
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

    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void toggleMenu() {
        if (this.menuLayout.getVisibility() == View.GONE) {
            // The adapter is built once, on first open, from whatever menuItems holds at that
            // moment.
            if (menuRecyclerView.getAdapter() == null) {
                FeedMenuAdapter adapter = new FeedMenuAdapter(menuItems, hostActivity, new FeedMenuAdapter.OnMenuActionListener() {
                    // A menu entry with a page-type model redirects to that page. Otherwise its
                    // URL is loaded through openUrl, which on the landing screen starts a new feed
                    // screen.
                    @Override
                    public void onMenuClick(FeedMenuModel item) {
                        AnalyticsEvents2.logFloatingMenuClick(hostActivity, "option_selected", item.getMenuName(), "", "", "floating_menu_popup_actions");
                        hideMenu();
                        AnalyticsEvents2.trackFeedFilter(hostActivity, item.getMenuName());

                        menuItemName = item.getMenuName();
                        if (menuItemName.equalsIgnoreCase(getResources().getString(StringIds.magazine))) {
                            AnalyticsEvents2.sendMagazineTabUsedEvent(hostActivity);
                        }

                        if (item.getPageTypeModel() != null) {
                            try {
                                ActivityRedirectionUtils.redirectToPage(hostActivity, item.getPageTypeModel(), "", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            openUrl(null, item.getMenuUrl(), "onMenuItemClick");
                        }
                    }

                    @Override
                    public void onChildClick(String name, String url) {
                        // Remembers the child entry's name and URL. menuTitle becomes the title
                        // when openUrl starts a new feed screen from the landing screen.
                        try {
                            menuTitle = name;
                            menuUrl = url;
                            AnalyticsEvents.logUserEvent(hostActivity, name, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                menuRecyclerView.setAdapter(adapter);
            }

            // The same "floating_menu_clicked" event, with the URL-derived category type and id,
            // is sent on both opening and closing.
            AnalyticsEvents2.sendFloatingMenuClicked(hostActivity, "", "", categoryType, categoryId, "floating_menu_clicked");
            menuLayout.setVisibility(View.VISIBLE);
        } else {
            menuLayout.setVisibility(View.GONE);
            AnalyticsEvents2.sendFloatingMenuClicked(hostActivity, "", "", categoryType, categoryId, "floating_menu_clicked");
        }
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void hideMenu() {
        this.menuLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true when it closed an open menu, so a caller can treat a back press as handled.
     */
    public boolean hideMenuIfShown() {
        if (this.menuLayout.getVisibility() == View.VISIBLE) {
            this.menuLayout.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decides where a URL goes. A link clicked in the page that points at one of the app's three
     * hosts, and is not in the skip list, goes to the deep-link handler, which opens home if that
     * fails. Other URLs are cleaned, given "from=app", and then either loaded here, kept for a
     * retry when offline, or opened in a new feed screen from the landing screen.
     */
    public void openUrl(WebView wv, String currentUrl_, String requestHost) {
        try {
            URL url = new URL(currentUrl_);
            String urlHost = url.getHost();
            if ((urlHost.contains("www.babyshop.example") || urlHost.contains("parenting.babyshop.example") || urlHost.contains("intelli.babyshop.example")) && !isExcludedUrl(currentUrl_) && externalNavigationPending) {
                externalNavigationPending = false;
                RedirectionUtils.getInstance(hostActivity, logTag, new RedirectionUtils.RedirectionListener() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinish() {
                    }

                    @Override
                    public void onLoadError() {
                        BootHelper.openHome(hostActivity, false, "");
                    }
                }).handleDeepLink(currentUrl_);
                return;
            }

            urlSanitizer.parseUrl(currentUrl_);
            // If any amp marker is found, the amp forms are removed. For example,
            // ".../post?x=1&amp" becomes ".../post?x=1" before "from=app" is added.
            Pattern pattern = Pattern.compile("(\\amp$|&amp=|&amp|\\?amp=|\\bamp\\b)");
            Matcher matcher = pattern.matcher(currentUrl_);
            if (matcher.find()) {
                currentUrl_ = currentUrl_.replaceAll("\\amp$|&amp=|&amp|amp=|\\bamp\\b", "");
            }

            // The marker is appended with the right separator: ".../post" becomes
            // ".../post?from=app" and ".../post?x=1" becomes ".../post?x=1&from=app". A URL that
            // already has it is left alone, so reloading the current URL does not add it twice.
            if (!currentUrl_.contains("from=app")) {
                if (currentUrl_.contains("?")) {
                    currentUrl_ = currentUrl_ + "&from=app";
                } else {
                    currentUrl_ = currentUrl_ + "?from=app";
                }
            }

            final String loadUrl = currentUrl_;
            if (!fromLanding) {
                if (AppUtils.isNetworkConnected(hostActivity)) {

                    if (urlHistory == null) {
                        urlHistory = new ArrayList();
                    }

                    // Reopening a URL already in the list moves it to the end. For example, [A, B,
                    // C] opening A gives [B, C, A].
                    if (urlHistory.contains(loadUrl)) {

                        // Remove the matching element so it moves up
                        urlHistory.remove(loadUrl);
                    }

                    // Keep at most 15 urls on the stack
                    if (urlHistory.size() == 15) {
                        // At 15 entries the oldest one is dropped before the new URL is added.
                        urlHistory.remove(0);
                    }

                    urlHistory.add(loadUrl);

                    loadUrlInView(wv, loadUrl, requestHost);
                } else {
                    // Offline, the URL is still remembered so the refresh screen's retry can load
                    // it.
                    currentUrl = loadUrl;
                    ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                }
            } else {
                // On the landing screen only the empty placeholder URL and amp pages load in
                // place; any other URL opens a separate feed screen titled with the last
                // menuTitle.
                if (loadUrl.equalsIgnoreCase(CommunityUrls.getInstance().getEmptyUrl()) || loadUrl.contains("amp/")) {
                    loadUrlInView(wv, loadUrl, requestHost);
                } else {
                    IntentUtils.startCommunityFeed(hostActivity, "", menuTitle, loadUrl, false, false, "");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUrlInView(WebView wv, String url, String requestHost) {
        try {
            // The "view feed" analytics and raw tracking message go out only on the first load of
            // this instance, and only while the host's flag is set. The flag is then set back to
            // true for the next open.
            if (((BaseCommunityActivity) hostActivity).feedOpeningFirstTime && firstFeedOpen) {
                firstFeedOpen = false;
                String ref = "feed|landing|community" + CommonUtils.addRefTag(CommunityLandingActivity.refTag);

                AnalyticsEvents2.sendViewFeed(hostActivity);
                EventTracker.trackRawMessage(ref);
            }
            ((BaseCommunityActivity) hostActivity).feedOpeningFirstTime = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // currentUrl is updated before the network check, so it names the intended page even when
        // offline.
        currentUrl = url;

        if (AppUtils.isNetworkConnected(hostActivity)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
            pageLoading = true;

            // Loads into the fragment's WebView with the app headers when the host is the app's
            // own. A WebView passed in from the client callback is loaded without headers.
            if (wv == null) {
                if (isAppHost(url)) {
                    webView.loadUrl(url, buildRequestHeaders());
                } else {
                    webView.loadUrl(url);
                }
            } else {
                wv.loadUrl(url);
            }
        } else {
            ((BaseCommunityActivity) hostActivity).showRefreshScreen();
        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPageSubtitle() {
        return pageSubtitle;
    }

    private void fetchFeedMenu(int dayOfYear) {
        // On success, today's day and the raw JSON are stored so later launches that day read the
        // cache. A null menu or a request error falls back to the cached or bundled menu.
        FeedMenuRequestHelper requestHelper = new FeedMenuRequestHelper(new FeedMenuRequestHelper.FeedMenuListener() {
            @Override
            public void onMenuLoaded(ArrayList menuItems, String menuJsonString, String rawJsonResponse) {

                if (menuItems != null) {
                    ServiceFactory.getLocalPreferences().putInt("onCommunityFeedMenuRequestSuccess", "COMMUNITY_FEED_MENU_JSON_DAY", dayOfYear);
                    ServiceFactory.getLocalPreferences().putString("onCommunityFeedMenuRequestSuccess", "COMMUNITY_FEED_MENU_JSON", rawJsonResponse);
                    setMenuItems(menuItems);
                } else {
                    loadFeedMenu();
                }
            }

            @Override
            public void onError(int reqType, String errMsg) {
                loadFeedMenu();
            }
        });
        requestHelper.fetchFeedMenu();
    }

    /**
     * Prefers the cached menu JSON, and otherwise uses the bundled asset. Unparsable JSON leaves
     * the menu empty, so the menu button stays hidden.
     */
    private void loadFeedMenu() {
        String feedMenuJson = ServiceFactory.getLocalPreferences().getString(logTag, "COMMUNITY_FEED_MENU_JSON", "");
        if (feedMenuJson == null || feedMenuJson.trim().length() == 0) {
            feedMenuJson = CommonUtils.readAssetText(hostActivity, "feed_menu_app.json");
        }

        if (feedMenuJson != null && feedMenuJson.trim().length() > 0) {
            try {
                JSONObject jObj = new JSONObject(feedMenuJson);
                new CommunityFeedMenuParser().parse(jObj, new CommunityFeedMenuParser.FeedMenuListener() {
                    @Override
                    public void onLoaded(ArrayList menuItems, String categoryType) {
                        setMenuItems(menuItems);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getDevTagsCategory() {
        return devTagsCategory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Each call also counts toward the two calls that showMenuIfLoaded waits for.
     */
    private void setMenuItems(ArrayList menuItems) {
        this.menuItems = menuItems;
        showMenuIfLoaded();
    }

    private void showMenuIfLoaded() {
        // For example, the delayed layout pass makes the count 1 and the menu data makes it 2.
        // From then on, the button shows whenever the list is non-empty.
        menuLoadCount++;
        if (menuLoadCount > 1) {
            if (menuItems != null && menuItems.size() > 0) {
                showMenuButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshPage(String source) {

    }

    private void refreshBlogBar(BlogModel blog) {
        // currentBlog is always replaced, even by null, and the bottom bar actions read it. A
        // non-null blog shows the bar and raises the WebView's bottom margin by the switch height
        // so the bar does not cover the page.
        this.currentBlog = blog;
        if (blog != null) {
            ((BaseCommunityActivity) hostActivity).showBottomToolBar();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.bottomMargin = ((BaseCommunityActivity) hostActivity).getSwitchHeight();
            webView.setLayoutParams(layoutParams);
            ((BaseCommunityActivity) hostActivity).showBottomArticle(this, blog.getLikeCount(), blog.getCommentCount(), blog.getIsMyLike(),
                    blog.isMyComment(), blog.getViewCount(), blog.getIsMyBookmark(), blog.getBookmarkCount());
        }
    }

    /**
     * Builds a single header, "apparentingheader", whose value is a JSON object. It has auth, user
     * id and mail only when logged in, plus the app version and the advertising and device ids
     * from preferences, which default to empty.
     */
    private Map buildRequestHeaders() {
        JSONObject jObjectMain = new JSONObject();
        Map<String, String> header = new HashMap<String, String>();
        try {
            if (userSession.isLoggedIn()) {
                jObjectMain.put("FC_AUTH", UserProfileManager.getInstance(requireActivity()).getAuth());
                jObjectMain.put("_$FC_UserInfo$_", UserProfileManager.getInstance(requireActivity()).getUserId());
                jObjectMain.put("_$FC_LoginInfo$_", UserProfileManager.getInstance(requireActivity()).getMail());
            }
            jObjectMain.put("FC_APP_VERSION", "9.9.97");
            jObjectMain.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("", "advertising_id", ""));
            String did = ServiceFactory.getLocalPreferences().getString("", "FC_DID", "");
            jObjectMain.put("FC_DID", did);
            jObjectMain.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String appParentingHeader = jObjectMain.toString();
        header.put("apparentingheader", appParentingHeader);
        return header;
    }

    private void evaluateScript(WebView webView_, final String js, final ScriptResultCallback callback) {
        // Runs only outside the landing screen. The expression is wrapped in a function that
        // returns it, so evaluateJavascript reports its value.
        if (!fromLanding) {
            String jsWrapped = "(function() { return (" + js + "); })();";

            webView_.evaluateJavascript(jsWrapped, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // evaluateJavascript returns the value JSON-encoded, so strings arrive quoted.
                    // HTML entities are decoded, then one leading and one trailing quote are
                    // removed; for example, "\"abc\"" gives abc. Inner backslashes stay for the
                    // caller to handle, and a null value is passed through unchanged.
                    String cleaned = value;
                    if (cleaned != null) {
                        cleaned = Html.fromHtml(value).toString();
                        if (cleaned.startsWith("\"")) {
                            cleaned = cleaned.substring(1);
                        }
                        if (cleaned.endsWith("\"")) {
                            cleaned = cleaned.substring(0, cleaned.length() - 1);
                        }
                    }

                    callback.onResult(js, cleaned);
                }
            });
        }
    }

    /**
     * Receives the original expression and the cleaned result of evaluateScript.
     */
    public interface ScriptResultCallback {
        void onResult(String script, String result);
    }

    private void destroyWebView() {
        final WebView wv = webView;

        // A page that started but never reported ready counts as cancelled, and is logged when its
        // time so far exceeds the threshold.
        if (pageLoadFinishTime == -1 && pageStartTime != -1) {
            pageLoadFinishTime = Calendar.getInstance().getTimeInMillis();
            long webLoadTime = pageLoadFinishTime - pageStartTime;
            if (webLoadTime > AppConfig.getInstance().getGrayLogWebThresholdVal()) {
                RequestHandler2.getInstance().logPageCancel(logTag, currentUrl, "", "WebView Failure", "WebViewLoadCacnel", String.valueOf(webLoadTime));
            }
        }

        if (wv != null) {
            // Clears history and cache, blanks the page and destroys the WebView. Setting the
            // field to null afterwards lets null-checking callbacks skip it.
            wv.clearHistory();
            wv.clearCache(true);
            wv.loadUrl("about:blank");
            wv.freeMemory();
            wv.destroy();
            webView = null;
        }
    }

    /**
     * Keeps the fragment's loading state, the bottom bar and the bridge host guard in step with
     * WebView navigation.
     */
    private class HandleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);

            // Only clears the loading flag. The spinner and finish time are handled when the page
            // sends its "handleappdailog" ready message.
            pageLoading = false;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded first so bridge messages from the new page are judged by its host.
            loadedPageUrl = url;

            // Each new page starts without the article bar or the gap reserved for it. The flags
            // are reset so the next ready message can fetch the blog detail, log its first event
            // and be timed from now.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = 0;
            view.setLayoutParams(layoutParams);
            ((BaseCommunityActivity) hostActivity).hideBottomArticle();

            articleLoading = false;

            if (!fromLanding) {
                AnalyticsUtils.trackScreenName(url);
            }
            pageLoading = true;
            firstPageLoad = true;
            pageStartTime = Calendar.getInstance().getTimeInMillis();
            pageLoadFinishTime = -1;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            try {
                // HTTP errors are logged with the fragment's start URL for context, then passed to
                // the default handling.
                RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse, logTag, "", originalUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                String headerLine = "Header: " + header.getKey() + " = " + header.getValue();
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {

            // Every navigation is routed through openUrl and reported as handled, so the WebView
            // never loads a clicked link on its own. The flag marks the URL as clicked in the
            // page, which lets openUrl send app-host links to the deep-link handler. On the
            // landing screen no WebView is passed, so any in-place load uses the fragment's own
            // WebView.
            externalNavigationPending = true;
            if (fromLanding) {
                openUrl(null, url, "shouldOverride");
            } else {
                openUrl(wv, url, "shouldOverride");
            }

            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Same routing as the older overload, for the request-based callback.
            externalNavigationPending = true;
            String url = request.getUrl().toString();

            if (fromLanding) {
                openUrl(null, url, "shouldOverride");
            } else {
                openUrl(view, url, "shouldOverride");
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // A load error stops the spinner and clears the loading flag.
            pageLoading = false;

            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Reads a comma-separated list of domains from the app config and reports whether the URL
     * contains any of them, ignoring case. For example, a list entry "b.example" matches a URL
     * containing "B.Example". A null list or URL, or any exception, gives false.
     */
    public boolean isExcludedUrl(String url) {
        try {
            String skipDomains = AppConfig.getInstance().getParentingWbSkipDomain();
            if (skipDomains != null && url != null) {
                String[] str = skipDomains.split(",");
                for (int i = 0; i < str.length; i++) {
                    if (url.toLowerCase().contains(str[i].toLowerCase())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
