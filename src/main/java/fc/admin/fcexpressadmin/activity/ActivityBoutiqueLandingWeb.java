/*
 * Hosts a full-screen WebView listing page and keeps it in step with the app's session, cart,
 * wishlist and location state. onCreate reads the launch intent in loadIntentData, which chooses
 * webUrl through resolveWebUrl. It then normalizes the request URL into pageParam and calls
 * setupWebView, which loads the page through loadUrl and loadUrlInWebView; cookies are rewritten
 * by setCookies before each load. The page calls back through the "MobileBridge" JavaScript
 * interface, and handlePageType routes each event by its page type value to analytics, cart,
 * wishlist, location or navigation handlers. The page is answered through evaluateJavascript calls
 * such as syncAppData and backfromCart, built from buildWebViewData, which also overwrites the
 * shared customData used in logging. A page found blank after loading triggers one reload from the
 * URL that resolveWebUrl(true) returns.
 */
package fc.admin.fcexpressadmin.activity;

import ads.NativeAdLoader;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.AppManager;
import app.config4.ApiHeaders;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.core.AppController2;
import app.debug.AppLogger;
import app.download.FcDownloadManager;
import app.logging2.RequestHandler2;
import model.KeyValueModel;
import model.ShareModel;
import app.parser2.CommunityAppUrlParser;
import app.parser2.NotificationParser;
import delivery.DeliveryGuideType;
import app.product.DeliveryDetailsGuideModel;
import api.request.ShortListController;
import shopping.AddToCartModel;
import storage.CartDao;
import app.task.SaveRecordTask;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.fc_thread_executor.executor.ExecutorProvider;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.Share;
import app.parser2.CommunityNotificationModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its overrides receive page events from the JavaScript bridge (navbar changes, blank-page
 * reports) and WebViewImpl callbacks (page finished, HTTP errors); handlers may run off the UI
 * thread, so WebView work is posted through runOnUiThread where the code does so.
 */
public class ActivityBoutiqueLandingWeb extends BaseActivity implements AndroidBridge.BridgeListener, WebViewImpl.WebViewCallback {

    //region Variable Declaration
    public static String searchTerm = "";
    /**
     * Static and overwritten on each loadIntentData call with the ref2 value of the incoming page
     * model, or "" when there is none; a second instance therefore replaces the value seen by the
     * first.
     */
    public static String refParam = "";
    /**
     * None of these are assigned inside this class; they are read into analytics label strings and
     * buildProductJson, where string concatenation renders an unset one as "null".
     */
    public String productId, listingSource, positionOrder, pageNumber, viewType, sortType, sourcePage;
    public String listParamType = "";
    /**
     * Defaults to 1505 and is replaced by the KEY_SCREENTYPE extra; it selects the branches in the
     * listingProductClicks handler, buildDfpTargeting and getScreenCatId.
     */
    int screenType = 1505;
    /**
     * Set true in onCreate so the first syncCartOnResume sends syncAppData; every later resume
     * takes the backfromCart path instead.
     */
    private boolean needsSync = false;
    /**
     * Local cart store; readCartCookie and parseCartCookie clear it and refill it from the
     * WebView's cart cookie, and guest cart cookies are built from its non-login items.
     */
    private CartDao cartInteractor;
    private WebView webView;
    private String webUrl, gaEventLabel;
    private ActivityBoutiqueLandingWeb activity;
    private UserProfileManager userSession;
    /**
     * Preference store read for the cart product count, which is sent to the page as "cartcount"
     * and to SaveRecordTask.
     */
    private PrefsStore cartManager;
    /**
     * pageParam is derived once in onCreate from the request URL path and is handed to WebViewImpl
     * and sent as "param"; cartCookie is filled by updateCartCookie before each load and resume
     * sync.
     */
    private String pinCode, cartCookie, pageParam;
    /**
     * Set only by the "goToBack" page event; once true, the next back press finishes the activity
     * instead of asking the page to handle it.
     */
    private boolean goBackFlag;
    private Context appContext;
    private BroadcastReceiver networkReceiver;
    /**
     * Captured just before the first load in setupWebView and read in onWebPageFinished.
     */
    private Long startTimeNanos;
    /**
     * True between onPause and onResume; the connectivity receiver drops broadcasts while it is
     * set.
     */
    private boolean paused;
    private WebViewImpl webViewImpl;
    /**
     * Comes from the "page_type_model" serializable extra and may be null; the banner fields,
     * refParam, blank-page logging and DFP targeting all read from it.
     */
    private PageTypeModel2 pageTypeModel;
    private RedirectionUtils redirectionUtils;
    /**
     * Set when login status changes and consumed on the next onResume, which reloads webUrl once
     * and clears it.
     */
    private boolean reloadOnResume = false;
    /**
     * fbtFlag is raised by a "recentlyView" event with isFromFbt 1; both flags switch the listing
     * label to "FBT" or "YMAL" and are reset after the next add-to-cart label is built.
     */
    private boolean ymalFlag, fbtFlag;
    /**
     * True when pinCode is null or blank; recomputed before each load and sent to the page as
     * "showLocationPopup".
     */
    private boolean showLocationPopup;

    /**
     * Copied from the page model in loadIntentData and forwarded unchanged to the page as the *_r
     * keys of buildWebViewData.
     */
    private String bannerName, bannerSegmentId, startDate, endDate, vpos, hpos, componentName, cpid, catLandingId, catLandingName;
    private String param11;
    /**
     * Replaced with the newest object on each buildWebViewData call, so console and blank-page
     * logs carry whatever data was built most recently.
     */
    private JSONObject customData = new JSONObject();

    /**
     * Guards the local-asset fallback so onBlankPage reloads at most once per activity instance.
     */
    private boolean blankPageReported = false;

    //endregion

    // ============================================================
    // region 🔹 LifeCycle Methods
    // ============================================================

    @SuppressLint({"SetJavaScriptEnabled", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutqie_landing_web);
        activity = this;
        appContext = this.getApplicationContext();
        cartInteractor = new CartDao();
        // On API level 26 the orientation is left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Forces the first resume to push the full syncAppData payload rather than backfromCart.
        needsSync = true;
        userSession = UserProfileManager.getInstance(appContext);
        cartManager = new PrefsStore(appContext);
        // Read before setupWebView because showLocationPopup and WebViewImpl are built from it
        // there.
        pinCode = UserProfileManager.getInstance().getPincode();
        // Must run before the URL handling below: it fills pageTypeModel and resolves webUrl,
        // which setupWebView loads.
        loadIntentData(getIntent());
        if (pageTypeModel != null) {
            if (pageTypeModel.getRequestURL() != null && !pageTypeModel.getRequestURL().trim().isEmpty()) {
                if (pageTypeModel.getRequestURL().trim().indexOf("//") == 0) {
                    pageTypeModel.setRequestURL(pageTypeModel.getRequestURL().replace("//", "https://"));
                } else if (pageTypeModel.getRequestURL().trim().indexOf("www") == 0) {
                    pageTypeModel.setRequestURL("https://" + pageTypeModel.getRequestURL().trim());
                }
                try {
                    URL url = new URL(pageTypeModel.getRequestURL());
                    if (url.getFile().contains("/m/")) {
                        pageParam = url.getFile().replace("/m/", "");
                    } else if (!url.getFile().isEmpty()) {
                        pageParam = url.getFile().substring(1);
                    }
                } catch (MalformedURLException e) {

                }
            }
        }
        // Runs after pageParam is set because WebViewImpl is constructed with it inside
        // setupWebView; a malformed URL leaves pageParam null.
        setupWebView();
        initToolbar();
        // The receiver is unregistered in onDestroy.
        registerNetworkReceiver();

        // Kept for openRedirect, which forwards deeplink URLs from the page; its load callbacks do
        // nothing here.
        redirectionUtils = RedirectionUtils.getInstance(this, "AcrBoutLandWeb",
                new RedirectionUtils.RedirectionListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinish() {

                    }

                    @Override
                    public void onLoadError() {

                    }
                });

        setToolbarTitle("Listing");
        toolbarTitle.setBackgroundColor(getResources().getColor(R.color.full_white));
        toolbarTitle.setGravity(Gravity.CENTER);
        // initToolbar is called a second time after the title has been set and styled.
        initToolbar();

        // Each cart refresh pushes fresh cart and shortlist data to the page through backfromCart;
        // destroyWebView clears this listener.
        setCartRefreshListener(() -> notifyCartBack());

        // The view event is sent only when the page type value is non-blank; a null value or any
        // JSON failure is swallowed without tracking.
        try {
            if (pageTypeModel != null) {
                if (!pageTypeModel.getPageTypeValue().trim().isEmpty()) {
                    try {
                        org.json.JSONObject params = new org.json.JSONObject();
                        params.put("scat_id", pageTypeModel.getSubCatId());
                        params.put("cat_id", pageTypeModel.getCatid());
                        params.put("moid", pageTypeModel.getMoid());
                        params.put("cpid", pageTypeModel.getCpid());
                        params.put("brand_id", pageTypeModel.getBrandId());

                        MixpanelTracker.trackEvent("boutique_landing_viewd", params, "boutique");
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // A login change while the activity was away causes one full reload, which also rewrites
        // the cookies through loadUrlInWebView.
        if (reloadOnResume) {
            reloadOnResume = false;
            try {
                loadUrl(webUrl);
            } catch (Exception e) {
                RequestHandler2.getInstance().logRequestFailure("AcrBoutLandWeb", webUrl, "", "Native Error", e.getMessage());
            }
        }
        // Tells the page the current connectivity through internetStatus; this is separate from
        // internetCallBack (page-requested) and internetBroadCast (receiver-driven).
        if (webView != null) {
            if (AppUtils.isNetworkConnected(ActivityBoutiqueLandingWeb.this)) {
                webView.evaluateJavascript("javascript:internetStatus(true);", null);
            } else {
                webView.evaluateJavascript("javascript:internetStatus(false);", null);
            }
        }
        // The cart cookie is refreshed first so the data pushed by syncCartOnResume carries the
        // current cart.
        updateCartCookie();
        AppLogger.getInstance().logTrace("OPTII", "Optti catlanding onresume 3");
        syncCartOnResume();
        AppLogger.getInstance().logTrace("OPTII", "Optti catlanding onresume 4");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suppresses the transition animation when leaving.
        overridePendingTransition(0, 0);
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the webView field is null; callbacks that check webView for null stop
        // touching it.
        destroyWebView();

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Detaches the WebView client and the cart refresh listener and drops the reference; the view
     * itself is left to the layout teardown.
     */
    private void destroyWebView() {
        webView.setWebViewClient(null);
        setCartRefreshListener(null);
        webView = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras and re-resolves webUrl but does not reload; the new URL takes effect
        // on the next load, and pageParam keeps its onCreate value.
        loadIntentData(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Three cases: after a "goToBack" event the activity finishes; online, the page's
        // backPressed() decides, and it can reply with goToBack; offline, the default back
        // handling runs.
        if (goBackFlag) {
            finish();
        } else if (AppUtils.isNetworkConnected(appContext)) {
            webView.evaluateJavascript("javascript:backPressed();", null);
        } else {
            super.onBackPressed();
        }
    }

    private void loadIntentData(Intent intent) {
        // The model is read here and again below; a null intent leaves it unchanged at this point.
        if (intent != null)
            pageTypeModel = (PageTypeModel2)
                    intent.getSerializableExtra("page_type_model");

        // Without a KEY_SCREENTYPE extra the screen type falls back to 1505, also on a new intent
        // that omits it.
        if (intent != null && intent.getExtras().containsKey("KEY_SCREENTYPE"))
            screenType = intent.getExtras().getInt("KEY_SCREENTYPE");
        else
            screenType = 1505;

        // The controller is refreshed and then given the screen type, in that order, on every
        // intent.
        AppController2.getInstance().refresh();
        AppController2.getInstance().applyMode(screenType);

        pageTypeModel = (PageTypeModel2) intent.getSerializableExtra("page_type_model");

        // May be null; the add-to-cart labels treat null or empty as no list name.
        listParamType = intent.getStringExtra("ListParamType");

        if (pageTypeModel != null) {
            refParam = pageTypeModel.getRef2Param();
        } else {
            refParam = "";
        }
        try {
            // Any exception leaves the banner fields at their previous values instead of clearing
            // them.
            if (pageTypeModel != null) {
                bannerName = pageTypeModel.getBannerNameR();
                bannerSegmentId = pageTypeModel.getBannerSegmentIdR();
                startDate = pageTypeModel.getStartDateR();
                endDate = pageTypeModel.getEndDateR();
                vpos = pageTypeModel.getVposR();
                hpos = pageTypeModel.getHposR();
                componentName = pageTypeModel.getComponentNameR();
                cpid = pageTypeModel.getCpid();
                catLandingId = pageTypeModel.getCatlandingIdR();
                catLandingName = pageTypeModel.getCatlandingNameR();
                param11 = pageTypeModel.getParam11R();
            }
        } catch (Exception e) {
        }

        // Chooses between the downloaded and the bundled page; loadPageFromLocal later forces the
        // bundled one.
        resolveWebUrl(false);

    }
    // endregion

    // ============================================================
    // region 🔹 Initialization Handler
    // ============================================================
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        CircularProgressBar progress_bar = findViewById(R.id.progress_bar);
        // Sizes the progress card and spinner by ratio to the screen before the loader is shown.
        LayoutUtils.setWidthAndHeightByRatio(this, findViewById(R.id.cv_progress), 7.5f, 1);
        LayoutUtils.setWidthAndHeightByRatio(this, progress_bar, 14, 1);
        // Also records a WebView load event for webUrl, which loadIntentData has already resolved.
        showProgress();

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        // A setting of 0 applies the full WebView setup; any other value applies the restricted
        // one.
        if (AppConfig.getInstance().getWebviewAppSetting() == 0) {
            AppUtils.setupWebView(webView);
        } else {
            AppUtils.setupRestrictedWebView(webView);
        }
        AppUtils.setWebViewUserAgent(webView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The location popup is requested only when no pincode is stored.
        showLocationPopup = !(pinCode != null && pinCode.trim().length() > 0);

        // The session id and the auth-plus-"DATE" value passed here match the "sessionId" and "dt"
        // keys that buildWebViewData sends later.
        webViewImpl = new WebViewImpl(this, this, pageParam, showLocationPopup, AppManager.getInstance().getLastUpdateTime(), UserProfileManager.getInstance().getAuth() + "DATE");
        // Seeds the client with the current data before any page loads.
        webViewImpl.setCartAndShortListData(getCartAndShortlistData());
        webView.setWebViewClient(webViewImpl);

        // Console messages are always written to the trace log, but forwarded with customData and
        // the live URL only while the activity is neither finishing nor destroyed.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                AppLogger.getInstance().logTrace("AcrBoutLandWeb", "Console Message:" + consoleMessage);
                if (consoleMessage != null) {
                    try {
                        if (!isFinishing() && !isDestroyed()) {
                            if (customData != null) {
                                RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "AcrBoutLandWeb", webUrl, "", "Console WV boutland", customData.toString(), webView.getUrl(), "", "");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The name "MobileBridge" must match the script injected in onWebPageFinished, which calls
        // MobileBridge.onBlankPageLoad.
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");

        startTimeNanos = System.nanoTime();
        // The cart cookie must be known before loadUrl, because loadUrlInWebView writes it into
        // the WebView cookies.
        updateCartCookie();
        loadUrl(webUrl);
    }

    /**
     * Fallback after a blank page: switches webUrl to the resolveWebUrl(true) URL, logs the
     * incident with the page model details and reloads; a null page model throws inside the try,
     * so nothing is logged or reloaded.
     */
    private void loadPageFromLocal() {
        AppLogger.getInstance().logTrace("AcrBoutLandWeb", "EMPTY PAGE loadPageFromLocal called");
        try {
            resolveWebUrl(true);

            JSONObject params = new JSONObject();
            params.put("incident", "blank page");

            params.put("ref2", pageTypeModel.getRef2Param());
            params.put("moid", pageTypeModel.getMoid());
            params.put("cpid", pageTypeModel.getCpid());
            params.put("page_url", pageTypeModel.getRequestURL());
            try {
                params.put("cdata", customData);
            } catch (JSONException e) {
                // Wrapped as a RuntimeException, which the outer catch swallows, skipping both the
                // tracking event and the reload.
                throw new RuntimeException(e);
            }
            MixpanelTracker.trackEvent("on_load_boutique_local", params, "AcrBoutLandWeb");

            loadUrl(webUrl);
            // Called right after queuing the reload; the load itself runs later on the UI thread.
            hideRefreshScreen();
        } catch (Exception e) {

        }
    }
    // endregion

    // ============================================================
    // region 🔹 Request URL Handler
    // ============================================================

    private void resolveWebUrl(boolean isLocal) {

        // The flag true variant is the one used for every fallback in this method.
        if (isLocal) {
            webUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
        } else {
            // Download status comes from stored state keyed "fcd_status" and defaults to "failed"
            // when absent.
            String status = FcDownloadManager.getInstance().getString("AcrBoutLandWeb", "fcd_status", "failed");
            // Only a "completed" status (any letter case) whose file exists in the public
            // directory selects the flag false URL; an incomplete download, a missing file or an
            // exception selects the flag true URL.
            if (status.equalsIgnoreCase("completed")) {
                try {
                    if (FcDownloadManager.isFileInPublicDir(this, ShoppingUrls.getInstance().getCookieWebviewUrl())) {
                        webUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(false);
                    } else {
                        webUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
                    }
                } catch (Exception e) {
                    webUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
                    // The failure is logged with the fallback URL already chosen.
                    RequestHandler2.getInstance().logRequestFailure("AcrBoutLandWeb", webUrl, "", "Native Error", e.getMessage());
                }
            } else {
                webUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
            }
        }
    }

    //endregion

    // ============================================================
    // region 🔹 Event Handler
    // ============================================================

    public void onRetryClick() {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onReorder(String orderId) {
    }

    @Override
    public void onNavbarChange(org.json.JSONObject data) {
        // Offline, nothing is parsed or redirected; a toast appears only when the data holds a
        // non-empty "appurl" array.
        if (!AppUtils.isNetworkConnected(appContext)) {
            runOnUiThread(() -> showAppUrlToast(data));
            return;
        }
        // Payloads with a "communityAppUrl" key go through the community parser; all others go
        // through NotificationParser.
        if (data.has("communityAppUrl")) {
            new CommunityAppUrlParser().parse(data, new CommunityAppUrlParser.Callback2() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }

                @Override
                public void onSuccess(CommunityNotificationModel communityPageModel) {
                    ActivityRedirectionUtils.resolveRedirectUrl(activity, communityPageModel, "AcrBoutLandWeb");
                }
            });
        } else {
            new NotificationParser().parse(data, new NotificationParser.NotificationListener() {
                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }
                @Override
                public void onSuccess(PageTypeModel2 communityNotificationModel) {

                    // Extended web events stay on this screen via handlePageType; any other page
                    // type is marked as coming from redirection utilities and opens its own
                    // screen.
                    if (CommonUtils.isExtendedWebEvent(communityNotificationModel.getPageTypeValue())) {
                        handlePageType(communityNotificationModel);
                    } else {
                        communityNotificationModel.setFromRedirectionUtils(true);
                        ActivityRedirectionUtils.redirectToPage(activity, communityNotificationModel, communityNotificationModel.getCategoryID(), "AcrBoutLandWeb");
                    }
                }
            });
        }
    }

    @Override
    public void onError8(String s, int errorType) {

    }

    /**
     * Posts openRedirect to the UI thread; a model without a WebView URL is dropped there.
     */
    public void handleDeeplink(PageTypeModel2 communityNotificationModel) {
        try {
            runOnUiThread(() -> openRedirect(communityNotificationModel));
        } catch (Exception e) {
        }

    }

    /**
     * Dispatches one page event by case-insensitive page type value; unknown types open a page
     * through redirectToPage, and any exception in any branch, such as a null page type value,
     * ends handling silently.
     */
    public void handlePageType(PageTypeModel2 communityNotificationModel) {
        try {
            if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                // Four-way choice: screen name only with empty category, action, value and label
                // tracks a screen; custom dimensions with a screen and an empty category track a
                // screen with dimensions; dimensions with a screen track an event with dimensions;
                // otherwise a plain event is sent.
                if (communityNotificationModel.isNewGaEvent()) {

                    if (communityNotificationModel.getScreenName() != null && !communityNotificationModel.getScreenName().trim().isEmpty()
                            && (communityNotificationModel.getCategory() == null || communityNotificationModel.getCategory().trim().isEmpty())
                            && (communityNotificationModel.getAction() == null || communityNotificationModel.getAction().trim().isEmpty())
                            && (communityNotificationModel.getEvent_value() == null || communityNotificationModel.getEvent_value().trim().isEmpty())
                            && (communityNotificationModel.getLabel() == null || communityNotificationModel.getLabel().trim().isEmpty())
                    ) {
                        // Dimensions are attached to the screen view only when they contain a
                        // "cdNumber" key.
                        if (communityNotificationModel.getjObjCustomDimension() != null && communityNotificationModel.getjObjCustomDimension().has("cdNumber")) {
                            AnalyticsUtils.trackScreenFromJson(communityNotificationModel.getScreenName(), communityNotificationModel.getjObjCustomDimension());
                        } else {
                            AnalyticsUtils.trackScreenName(communityNotificationModel.getScreenName());
                        }
                    } else if (communityNotificationModel.getjObjCustomDimension() != null && communityNotificationModel.getScreenName() != null
                            && !communityNotificationModel.getScreenName().trim().isEmpty()
                            && (communityNotificationModel.getCategory() == null || communityNotificationModel.getCategory().trim().isEmpty())
                    ) {
                        AnalyticsUtils.trackScreenFromJson(communityNotificationModel.getScreenName(), communityNotificationModel.getjObjCustomDimension());
                    } else if (communityNotificationModel.getjObjCustomDimension() != null && communityNotificationModel.getScreenName() != null
                            && !communityNotificationModel.getScreenName().trim().isEmpty()
                    ) {
                        AnalyticsUtils.trackEventFromJson(communityNotificationModel.getCategory(), communityNotificationModel.getAction(), communityNotificationModel.getLabel(), communityNotificationModel.getEvent_value(), communityNotificationModel.getScreenName(), communityNotificationModel.getjObjCustomDimension()
                        );

                    } else {
                        AnalyticsUtils.sendEvent(communityNotificationModel.getCategory(), communityNotificationModel.getAction(), communityNotificationModel.getLabel(), communityNotificationModel.getEvent_value(), communityNotificationModel.getScreenName()
                        );
                    }


                } else {
                    // Older events carry one underscore-joined string, for example
                    // "Cat_Act_Lab_Val" splits into four parts; a string without "_" or with one
                    // non-empty part, such as "Cat_", sends nothing.
                    org.json.JSONObject cdimen = null;
                    if (communityNotificationModel.getjObjCustomDimension() != null) {
                        cdimen = communityNotificationModel.getjObjCustomDimension();
                    }

                    if (communityNotificationModel.getGaEvent() != null && communityNotificationModel.getGaEvent().contains("_")) {
                        String eventValues[] = communityNotificationModel.getGaEvent().split("_");
                        if (eventValues.length > 3) {
                            // sendEvent fires first in this and the two shorter branches, followed
                            // by the dimension-carrying call when dimensions are non-empty, or
                            // another sendEvent otherwise; parts after the fourth are ignored.
                            AnalyticsUtils.sendEvent(eventValues[0], eventValues[1], eventValues[2], eventValues[3], "Product Detail"
                            );
                            if (cdimen != null && cdimen.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(eventValues[0], eventValues[1], eventValues[2], eventValues[3], "Product Detail", cdimen
                                );
                            } else {
                                AnalyticsUtils.sendEvent(eventValues[0], eventValues[1], eventValues[2], eventValues[3], "Product Detail"
                                );
                            }

                        } else if (eventValues.length > 2) {
                            // With three parts the value is sent as "".
                            AnalyticsUtils.sendEvent(eventValues[0], eventValues[1], eventValues[2], "", "Product Detail"
                            );
                            if (cdimen != null && cdimen.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(eventValues[0], eventValues[1], eventValues[2], "", "Product Detail", cdimen
                                );
                            } else {
                                AnalyticsUtils.sendEvent(eventValues[0], eventValues[1], eventValues[2], "", "Product Detail"
                                );
                            }

                        } else if (eventValues.length == 2) {
                            // With two parts both label and value are sent as "".
                            AnalyticsUtils.sendEvent(eventValues[0], eventValues[1], "", "", "Product Detail"
                            );
                            if (cdimen != null && cdimen.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(eventValues[0], eventValues[1], "", "", "Product Detail", cdimen
                                );
                            } else {
                                AnalyticsUtils.sendEvent(eventValues[0], eventValues[1], "", "", "Product Detail"
                                );
                            }

                        }
                    }
                }
                // These payloads are handled independently of the GA path above; each one is sent
                // whenever it is present.
                if (communityNotificationModel.getjObjWebEngageEvent() != null) {
                    AnalyticsEvents2.trackEvent(appContext, communityNotificationModel.getjObjWebEngageEvent(), communityNotificationModel.getjObjJarvisEvent());
                }
                if (communityNotificationModel.getjObjJarvisEvent() != null) {
                    AnalyticsEvents2.trackWebViewEvent(appContext, communityNotificationModel.getjObjWebEngageEvent(), communityNotificationModel.getjObjJarvisEvent());
                }
                if (communityNotificationModel.getjObjMoEngageEvent() != null) {
                    MoengageTracker.trackEventFromJson(appContext, communityNotificationModel.getjObjMoEngageEvent(), "AcrBoutLandWeb");
                }
                if (communityNotificationModel.getjObjAppsflyerevent() != null) {

                    AppsFlyerTracker.logWebEvent(communityNotificationModel.getjObjAppsflyerevent());
                }

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("cartCount")) {
                // The cart badge is redrawn from the menu.
                invalidateOptionsMenu();

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("shareProduct")) {
                shareProduct(communityNotificationModel);

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                // Stores and broadcasts the new cart count and re-reads the cart cookie before the
                // analytics label is built.
                invalidateOptionsMenu();
                handleAddToCart(communityNotificationModel);
                // The MRP is truncated to an int before multiplying: MRP 499.9 with quantity "2"
                // gives "998"; an unparsable quantity counts as 1, so "" gives "499".
                String price = "" + ((int) communityNotificationModel.getMrp()) *((parseIntSafe(communityNotificationModel.getProductQuantity())));
                if (communityNotificationModel.getOfferType() != null && !communityNotificationModel.getOfferType().trim().isEmpty()
                        && communityNotificationModel.getOfferType().equalsIgnoreCase("combooffer")) {
                    // For product 123 at 20% off the category is "\"Buynow\"|CC-123|20%|".
                    String gaCategory = "\"Buynow\"|CC-" + communityNotificationModel.getPid()
                            + "|" + communityNotificationModel.getDiscount() + "%|";

                    String ga_list = "";
                    if (listParamType != null && !listParamType.isEmpty()) {
                        ga_list = listParamType;
                    }

                    // listingSource is used unless fbtFlag or ymalFlag marks the product; both
                    // flags are cleared so they mark only this one add-to-cart.
                    String labelType = listingSource;
                    if (fbtFlag) {
                        labelType = "FBT";
                    } else if (ymalFlag) {
                        labelType = "YMAL";
                    }
                    ymalFlag = false;
                    fbtFlag = false;

                    String ga_inter_search = "";
                    if (!searchTerm.trim().isEmpty()) {
                        ga_inter_search = "|Search Term: as_" + searchTerm;
                    }
                    String ga_label;
                    // Example: "Combo
                    // Detail|ComboSKUID-CC-123|20%|<source>|P-<page>|Po-<pos>|View-<view>|Sort-<sort>|<type>"
                    // plus the search part and the raw refParam.
                    ga_label = "Combo Detail|ComboSKUID-CC-" + communityNotificationModel.getPid()
                            + "|" + communityNotificationModel.getDiscount() + "%|"
                            + listingSource
                            + "|P-" + pageNumber + "|Po-" + positionOrder + "|View-" + viewType
                            + "|Sort-" + sortType + "|" + labelType + ga_inter_search + refParam;
                    AnalyticsUtils.trackBuyNowEvent(communityNotificationModel.getPid(),
                            communityNotificationModel.getProdName(),
                            "",
                            "",
                            "",
                            price,
                            "",
                            ga_list,
                            gaCategory,
                            ga_label,
                            communityNotificationModel.getProductPosition());

                } else {

                    // A premium value of "1" switches the SKU prefix to PremiumProductSKUID; the
                    // age range is written as from#to, for example "|0#12|".
                    String gaCategory = "\"Buynow\"|" + (communityNotificationModel.getPremium().equals("1") ? "PremiumProductSKUID" : "ProductSKUID") + "-" + communityNotificationModel.getPid()
                            + "|Cat-" + communityNotificationModel.getCatid()
                            + "|Scat-" + communityNotificationModel.getSubCatId()
                            + "|Bd-" + communityNotificationModel.getBrandId()
                            + "||" + communityNotificationModel.getDiscount()
                            + "%|" + communityNotificationModel.getAgeFrom()
                            + "#" + communityNotificationModel.getAgeTo()
                            + "|" + communityNotificationModel.getGender() + "|";


                    String ga_list = "";
                    if (listParamType != null && !listParamType.isEmpty()) {
                        ga_list = listParamType;
                    }

                    String labelType = listingSource;
                    if (fbtFlag) {
                        labelType = "FBT";
                    } else if (ymalFlag) {
                        labelType = "YMAL";
                    }
                    ymalFlag = false;
                    fbtFlag = false;
                    String ga_inter_search = "";
                    if (!searchTerm.trim().isEmpty()) {
                        ga_inter_search = "|Search Term: as_" + searchTerm;
                    }

                    // A non-blank ref2 becomes "|ref2=<value>"; a blank one is appended as it
                    // stands.
                    String refLabel = refParam;
                    if (!refParam.trim().isEmpty()) {
                        refLabel = "|ref2=" + refParam;
                    }

                    String ga_label;

                    // The search term is included only when it is non-blank.
                    if (!searchTerm.trim().isEmpty()) {
                        ga_label = "Product Detail|ProductSKUID-" + communityNotificationModel.getPid()
                                + "|Cat-" + communityNotificationModel.getCatid()
                                + "|Scat-" + communityNotificationModel.getSubCatId()
                                + "|Bd-" + communityNotificationModel.getBrandId()
                                + "|" + labelType +
                                "|Search Term: as_" + searchTerm + refLabel;
                    } else {
                        ga_label = "Product Detail|ProductSKUID-" + communityNotificationModel.getPid()
                                + "|Cat-" + communityNotificationModel.getCatid()
                                + "|Scat-" + communityNotificationModel.getSubCatId()
                                + "|Bd-" + communityNotificationModel.getBrandId()
                                + "|" + labelType + refLabel;
                    }

                    AnalyticsUtils.trackBuyNowEvent(communityNotificationModel.getPid(),
                            communityNotificationModel.getProdName(),
                            communityNotificationModel.getCatid(),
                            communityNotificationModel.getSubCatId(),
                            communityNotificationModel.getBrandId(),
                            price,
                            "",
                            ga_list,
                            gaCategory,
                            ga_label,
                            communityNotificationModel.getProductPosition());

                }
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("goToBack")) {
                // The flag must be set before back is pressed so onBackPressed finishes instead of
                // calling the page's backPressed again.
                goBackFlag = true;
                runOnUiThread(this::onBackPressed);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                // The wishlist entry is toggled first, then the page-supplied count is stored and
                // broadcast.
                updateShortlist(communityNotificationModel);
                updateShortListCount(communityNotificationModel.getShortListCount());
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("reloadPage")) {

                // The reload is skipped entirely while offline.
                if (AppUtils.isNetworkConnected(appContext)) {
                    loadUrl(webUrl);
                }

            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("listingProductClicks")) {

                if (AppUtils.isNetworkConnected(appContext)) {

                    // moId starts as "freeoffer" and is replaced per screen type; gaEventLabel
                    // keeps the value from an earlier click when no branch assigns it, as for a
                    // "freeoffer" search on screen type 1502.
                    String moId = "freeoffer";
                    if (screenType == 1501) {

                        moId = "combo-" + communityNotificationModel.getProdId();

                        gaEventLabel = "ListingPageView-" + "Combo Pack" + "|Cat-" + communityNotificationModel.getProdCat() +
                                "|View-" + communityNotificationModel.getViewType();

                    } else if (screenType == 1505) {

                        // Sub-category lists are rewritten for the label: "12,34" gives
                        // "Scat-12#SubCat-34", while moId below keeps the commas
                        // ("scat-12,34|cat-5|subcategory").
                        gaEventLabel = "ListingPageView-" + "Subcategory" + "|Cat-" + communityNotificationModel.getCatid() + "|Scat-" + replaceCommas(communityNotificationModel.getSubCatId())
                                + "|View-" + communityNotificationModel.getViewType();

                        moId = "scat-" + communityNotificationModel.getSubCatId() + "|cat-" + communityNotificationModel.getCatid() + "|subcategory";

                    } else if (screenType == 1502) {

                        // Listings whose search string is not "freeoffer" are tagged by master
                        // brand when one is present, otherwise as on-sale with the sale id.
                        if (!communityNotificationModel.getSearchstring().equalsIgnoreCase("freeoffer")) {
                            if (!communityNotificationModel.getMasterBrandID().equalsIgnoreCase("")) {

                                moId = "bd-" + communityNotificationModel.getBrandId() + "|" + "brand";
                                gaEventLabel = "ListingPageView-SearchResult-" + "Brand" + "|Bd-" + communityNotificationModel.getMasterBrandID() +
                                        "|View-" + communityNotificationModel.getViewType();
                            } else {
                                moId = "onsale-" + communityNotificationModel.getSale() + "|" + "onsale";
                                gaEventLabel = "ListingPageView-SearchResult-" + "On Sale" + "|Bd-" + communityNotificationModel.getMasterBrandID()
                                        + "|View-" + communityNotificationModel.getViewType();
                            }
                        }

                    } else if (screenType == 1503) {

                        moId = "moid-" + communityNotificationModel.getMoid() + "|" + "topoffers";
                        gaEventLabel = "ListingPageView-" + "Top Offers" + "|moid-" + communityNotificationModel.getMoid() + "|View-" + communityNotificationModel.getViewType();

                    } else {
                        // Screen types without a branch send an empty moId.
                        moId = "";
                    }
                    AnalyticsUtils.trackListingProductClickWithDimension(communityNotificationModel.getProdId(),
                            communityNotificationModel.getProdName(),
                            communityNotificationModel.getCatid(),
                            communityNotificationModel.getSubCatId(),
                            communityNotificationModel.getBrandId(),
                            communityNotificationModel.getProductPosition() + "",
                            refParam,
                            moId,
                            gaEventLabel,
                            1,
                            "Webview");

                }
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("placeOrder")) {
                // Begin-checkout analytics take payment, item count, tax and shipping from the
                // page event.
                AnalyticsEvents2.logBeginCheckout(this, communityNotificationModel.getCartFinalPayment(), communityNotificationModel.getCartitemsSize(), communityNotificationModel.getCartTax(), communityNotificationModel.getCartShippingCharges());
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("notifyNetworkState")) {
                runOnUiThread(() -> notifyNetworkState());
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("notifyProductIdStatus")) {
                runOnUiThread(() -> notifyProductId());
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("updatePincode")) {
                // Only the cached pinCode changes here; it affects showLocationPopup at the next
                // load, while updateLocation also rewrites the stored profile.
                updatePincode(communityNotificationModel);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("updateLocation")) {
                updateLocation(communityNotificationModel);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("playYoutubeVideo")) {
                AppActionUtils.openYoutubeVideo(appContext, communityNotificationModel.getYoutubeUrl());
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("recentlyView")) {
                // A product opened from the FBT block marks the next add-to-cart label as "FBT".
                if (communityNotificationModel.getIsFromFbt() == 1) {
                    fbtFlag = true;
                }
                trackRecentlyViewed(communityNotificationModel.getPid(),
                        userSession.getMail(),
                        userSession.getAuth(),
                        communityNotificationModel.getDiscount(),
                        communityNotificationModel.getSearchstring(),
                        "",
                        sourcePage,
                        communityNotificationModel.getProductType(),
                        AppUtils.parseIntSafe(communityNotificationModel.getStock()),
                        communityNotificationModel.getCatid(),
                        communityNotificationModel.getSubCatId(),
                        communityNotificationModel.getBrandId()
                );
                // When the page asks for an ad, showDfpAd runs through fromCallable, subscribed on
                // the scheduler from IoScheduler.io() and observed on Schedulers.getScheduler().
                if (communityNotificationModel.isShowDfp().equalsIgnoreCase("true")) {
                    reactive.Observable.fromCallable(() -> showDfpAd(communityNotificationModel))
                            .subscribeOn(background.IoScheduler.io())
                            .observeOn(scheduling.Schedulers.getScheduler()).subscribe();
                }
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("listingDfp")) {
                loadListingDfp(communityNotificationModel);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                handleDeeplink(communityNotificationModel);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("logout")) {
                // Clears the stored user data on a page-initiated logout.
                fc.admin.fcexpressadmin.utils.AppUtils.clearUserData("AcrBoutLandWeb", appContext);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("viewOffers")) {
                // Builds a single-tab guide list, titled from a string resource with empty tab
                // data, for the offers screen.
                ArrayList<DeliveryDetailsGuideModel> detailsGuideList = new ArrayList<>();
                DeliveryDetailsGuideModel model = new DeliveryDetailsGuideModel();
                model.setTabTitle(AppUtils.getStringResource(activity, R.string.label_web_viewall));
                model.setTabData("");
                model.setWebView(0);
                model.setDeliveryType(0);
                detailsGuideList.add(model);
                Intent intent = new Intent(activity, DeliveryDetailsGuideActivity.class);
                intent.putExtra("DETAIL_GUIDE", detailsGuideList);
                intent.putExtra("PNAME", communityNotificationModel.getProdName());
                intent.putExtra("CLICKED_ITEM", DeliveryGuideType.OFFERS);
                // The share model and the id extras are each guarded separately, so a failure in
                // either still launches the screen.
                try {
                    ShareModel shareModel = buildShareModel(communityNotificationModel);
                    intent.putExtra("P_MODEL", shareModel);
                } catch (Exception e) {
                }
                try {
                    intent.putExtra("productId", communityNotificationModel.getProductId());
                    intent.putExtra("catId", communityNotificationModel.getCatId());
                    intent.putExtra("subCatID", communityNotificationModel.getSubCatId());
                    intent.putExtra("brandID", communityNotificationModel.getBrandId());
                    intent.putExtra("brandName", communityNotificationModel.getBrandName());
                } catch (Exception e) {
                }
                activity.startActivity(intent);
            } else if (communityNotificationModel.getPageTypeValue().equalsIgnoreCase("getgpslocation")) {
                // The location fetch is started on the UI thread; its completion pushes fresh data
                // to the page.
                runOnUiThread(() -> requestLocation());
            } else {
                ActivityRedirectionUtils.redirectToPage(this, communityNotificationModel, communityNotificationModel.getCategoryID(), "AcrBoutLandWeb");
            }
        } catch (Exception ex) {

        }

    }
    //endregion

    // ============================================================
    // region 🔹 Data Handler
    // ============================================================
    public void updateCartCookie() {
        // Logged-in users reuse the stored "cartcookie" preference; guests get a cookie built from
        // the local non-login cart items, and their count is broadcast as well.
        if (userSession.isLoggedIn()) {
            setCartCookie(AppUtils.getStringPref(appContext, "cartcookie"));
        } else {
            setCartCookie(fc.admin.fcexpressadmin.utils.AppUtils.buildPaymentSummary(cartInteractor.getAllNonLoginCartItems()));
            updateCartCount(cartManager.getCartProductCount());
        }
    }

    /**
     * Redraws the menu badge and broadcasts the count to other screens.
     */
    public void updateCartCount(String count) {
        invalidateOptionsMenu();
        sendCartIntent(count);
    }

    /**
     * Toggles one wishlist entry: combo offers use the product info id, other products the pid; an
     * id already present is removed, otherwise it is added.
     */
    protected void updateShortlist(PageTypeModel2 communityNotificationModel) {
        String productId;
        if (communityNotificationModel.getOfferType() != null && !communityNotificationModel.getOfferType().trim().isEmpty()
                && communityNotificationModel.getOfferType().equalsIgnoreCase("combooffer")) {
            productId = communityNotificationModel.getProductInfoId();
        } else {
            productId = communityNotificationModel.getPid();
        }

        WishListStore wishlistStore = new WishListStore(appContext);
        boolean liked = wishlistStore.containsItem(productId);
        if (!liked) {
            wishlistStore.addItem(productId);
        } else {
            wishlistStore.removeItem(productId);
        }
    }

    /**
     * Stores the page-reported count, broadcasts it locally, then copies the WebView's
     * saved-products cookie into the profile on the UI thread.
     */
    public void updateShortListCount(String shortListCount) {
        PrefsStore preferenceHelper;
        preferenceHelper = new PrefsStore(this);
        preferenceHelper.setShortlistProductCount(shortListCount);
        Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        intent.putExtra("count", shortListCount);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        try {
            runOnUiThread(() -> saveProductCookies());
        } catch (Exception e) {
        }

    }

    /**
     * Persists the cart count from the page, broadcasts it, then rebuilds the local cart from the
     * WebView cookie on the UI thread; failures are ignored.
     */
    public void handleAddToCart(PageTypeModel2 communityNotificationModel) {
        try {
            PrefsStore preferenceHelper;
            preferenceHelper = new PrefsStore(this);
            preferenceHelper.setCartProductCount(communityNotificationModel.getCartCount());
            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", communityNotificationModel.getCartCount());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            invalidateOptionsMenu();
            runOnUiThread(() -> refreshCartCookie());
        } catch (Exception e) {

        }
    }

    // Cart cookie entries are separated by '*', the fields of an entry by '^'
    public void parseCartCookie(final String cookie, String url) {
        // A blank cookie clears the local cart and records an empty cookie with count 0; a null
        // cookie throws.
        if (!cookie.trim().isEmpty()) {
            ArrayList<AddToCartModel> cartInfoList = new ArrayList<>();
            String productList = "";
            String productQuantity = "";
            String productOfferType;

            if (cookie.contains("*")) {
                String products[] = cookie.split("\\*");
                for (String product : products) {
                    AddToCartModel addToCartInfo = new AddToCartModel();
                    // Entries without "^" are still added as empty models; an entry with "^" must
                    // have at least three fields, or the indexing throws out of this method.
                    if (product.contains("^")) {
                        String productArray[] = product.split("\\^");
                        // Dashed first field, "CC-1-777^111,222^1": offer type "CC", id "777"
                        // (third dash part), product list "111,222". Plain form, "AP^12345^2":
                        // type "AP", id "12345", empty list.
                        if (productArray[0].contains("-")) {
                            String productOfferArray[] = productArray[0].split("\\-");
                            productOfferType = productOfferArray[0];
                            String productId = productOfferArray[2];
                            addToCartInfo.setProductInfoId(productId);
                            addToCartInfo.setProductId(productId);
                            addToCartInfo.setProductOfferType(productOfferType);
                            addToCartInfo.setProductList(productArray[1]);
                        } else {
                            productOfferType = productArray[0];
                            String productId = productArray[1];
                            addToCartInfo.setProductOfferType(productOfferType);
                            addToCartInfo.setProductId(productId);
                            addToCartInfo.setProductInfoId(productId);
                            addToCartInfo.setProductList("");
                        }
                        productQuantity = productArray[2];
                        addToCartInfo.setProductQuantity(productQuantity);
                        if (productArray.length > 3) {
                            String uniqueIdGCP = productArray[3];
                            addToCartInfo.setUniqueIdGCP(uniqueIdGCP);

                            // A fourth field other than "0", outside "CC" entries, overrides the
                            // type: ids starting with "9000009" become "GC", others "AP", and the
                            // list becomes the whole trimmed "key=value" cookie named by that
                            // field plus "#".
                            if (!productArray[3].equalsIgnoreCase("0") &&
                                    !productArray[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                                productOfferType = productArray[1].startsWith("9000009") ? "GC" : "AP";
                                productList = getCookieValue(productArray[3], url) + "#";
                                addToCartInfo.setProductOfferType(productOfferType);
                                addToCartInfo.setProductList(productList);
                            }
                        }
                    }
                    cartInfoList.add(addToCartInfo);
                }

            } else if (cookie.contains("^")) {
                // A single entry without "*" is parsed the same way; a non-blank cookie with
                // neither separator yields an empty list, which still replaces the stored cart.
                String[] productArray = cookie.split("\\^");
                AddToCartModel addToCartInfo = new AddToCartModel();
                if (productArray[0].contains("-")) {
                    String productOfferArray[] = productArray[0].split("\\-");

                    productOfferType = productOfferArray[0];
                    String productId = productOfferArray[2];
                    addToCartInfo.setProductInfoId(productId);
                    addToCartInfo.setProductId(productId);
                    addToCartInfo.setProductOfferType(productOfferType);
                    addToCartInfo.setProductList(productArray[1]);
                } else {
                    productOfferType = productArray[0];
                    String productId = productArray[1];
                    addToCartInfo.setProductOfferType(productOfferType);
                    addToCartInfo.setProductId(productId);
                    addToCartInfo.setProductInfoId(productId);
                    addToCartInfo.setProductList("");
                }
                productQuantity = productArray[2];
                addToCartInfo.setProductQuantity(productQuantity);
                if (productArray.length > 3) {
                    String uniqueIdGCP = productArray[3];
                    addToCartInfo.setUniqueIdGCP(uniqueIdGCP);

                    if (!productArray[3].equalsIgnoreCase("0") &&
                            !productArray[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                        productOfferType = productArray[1].startsWith("9000009") ? "GC" : "AP";
                        productList = getCookieValue(productArray[3], url) + "#";
                        addToCartInfo.setProductOfferType(productOfferType);
                        addToCartInfo.setProductList(productList);
                    }
                }
                cartInfoList.add(addToCartInfo);

            }
            saveCartItems(cartInfoList, cookie);
        } else {
            cartInteractor.clearCart("DELETE CART CartInteractor web view insertCookie");
            updateCartDb("", 0);
        }
    }

    private void saveCartItems(ArrayList<AddToCartModel> cartInfoList, String cookie) {
        // Clearing before inserting ensures no items remain from an earlier cookie; the raw cookie
        // is stored before the items.
        cartInteractor.clearCart("DELETE CART insertIntoDB CartInteractor web view insertCookie");
        cartInteractor.updateCartCookies(cookie);
        for (int i = 0; i < cartInfoList.size(); i++) {
            cartInteractor.addToCart(cartInfoList.get(i));
        }
        try {
            // The count comes from preferences, not from the number of parsed entries.
            updateCartDb(cookie, AppUtils.parseIntSafe(cartManager.getCartProductCount()));
        } catch (Exception e) {
        }
    }

    private void updateCartDb(String cookie, int cartCount) {
        // The task reads these three values by position: an empty first entry, the cookie, then
        // the count as text.
        ArrayList params = new ArrayList<>();
        params.add("");
        params.add(cookie);
        params.add("" + cartCount);
        ExecutorProvider.getInstance().execute(new SaveRecordTask(params));
    }

    public void updateLocation(PageTypeModel2 communityNotificationModel) {
        try {
            // Only a changed pincode (compared ignoring case) wipes emirate, locality and
            // coordinates and stores the new code; a null stored pincode throws and leaves pinCode
            // unchanged.
            if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase(communityNotificationModel.getPinCode())) {
                UserProfileManager.getInstance().setEmirates("");
                UserProfileManager.getInstance().setLocality("");
                UserProfileManager.getInstance().setLatitude("");
                UserProfileManager.getInstance().setLongitude("");
                UserProfileManager.getInstance().setPincode(communityNotificationModel.getPinCode());
                CommonUtils.updateLocation("", "", communityNotificationModel.getPinCode(), "", "");
            }
            // Refreshed from the profile even when the pincode did not change.
            pinCode = UserProfileManager.getInstance().getPincode();

        } catch (Exception e) {
        }
    }

    public void updatePincode(PageTypeModel2 communityNotificationModel) {
        pinCode = communityNotificationModel.getPinCode();
    }

    public void saveProductCookie(String url) {
        String encodedProduct = "";
        // Reads all cookies the WebView holds for the page URL as one "a=1; b=2" string.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            String[] cookies = cookie.split(";");
            // A cookie string with a single entry is not scanned, so the wishlist is reset to "".
            if (cookies.length > 1) {
                for (String tempCookies : cookies) {
                    if (tempCookies.trim().startsWith("FC_product_saved") && tempCookies.split("=").length > 1) {
                        // The last matching cookie wins, and only the text between the first and
                        // second "=" is kept.
                        encodedProduct = tempCookies.split("=")[1];
                    }
                }
            }
        }
        // The value is URL-decoded before storing: "12%2C34" becomes "12,34"; no cookie stores "".
        UserProfileManager.getInstance().setWishlist(decodeUrl(encodedProduct));
    }

    private void saveProductCookies() {
        if (webView != null && webView.getUrl() != null) {
            saveProductCookie(webView.getUrl());
        }
    }

    public void loadUrl(final String url) {
        // Every load is posted to the UI thread and goes through loadUrlInWebView, which clears
        // the cache and rewrites cookies first.
        runOnUiThread(() -> loadUrlInWebView(url));
    }

    private void refreshCartCookie() {
        // Always reads cookies for webUrl, not for the URL currently shown.
        readCartCookie(webUrl);
    }

    public void sendCartIntent(String count) {
        // Same action and extra key as the broadcast in handleAddToCart.
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", count);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    //endregion

    // ============================================================
    // region 🔹 Webview Helper
    // ============================================================
    @Override
    public void onWebPageFinished(WebView view, String url) {
        // The spinner is dismissed on each page finish, including the local fallback load.
        dismissProgressIndicator();
        long endTimeNanos = System.nanoTime();
        long duration = TimeUnit.SECONDS.convert(endTimeNanos - startTimeNanos, TimeUnit.NANOSECONDS);

        // Reports a blank page back through the bridge
        try {
            // The check counts trimmed visible text; only a page with no text calls
            // onBlankPageLoad on the interface registered in setupWebView, so a page of only
            // images counts as blank.
            String js2 = "(function() { " +
                    "let content = document.body.innerText.trim();" +
                    "let isEmpty = content.length === 0;" +
                    "let message = JSON.stringify({ isWebpageBlank: isEmpty});" +
                    "if (isEmpty) { MobileBridge.onBlankPageLoad(); }" +
                    "})()";
            webView.evaluateJavascript(js2, null);
        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("AcrBoutLandWeb", "Error in evaluating blank page check javascript: " + e.getMessage());
        }
    }

    @Override
    public void onBlankPage() {
        // Each blank report is logged, but only the first triggers the local fallback; a blank
        // fallback page is logged again without another reload.
        AndroidBridge.BridgeListener.super.onBlankPage();
        try {
            JSONObject params = new JSONObject();
            params.put("incident", "blank page");
            params.put("ref2", pageTypeModel.getRef2Param());
            params.put("moid", pageTypeModel.getMoid());
            params.put("cpid", pageTypeModel.getCpid());
            params.put("page_url", pageTypeModel.getRequestURL());
            try {
                params.put("cdata", customData);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            MixpanelTracker.trackEvent("on_load_boutique", params, "AcrBoutLandWeb");
            if (!blankPageReported) {
                blankPageReported = true;
                loadPageFromLocal();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWebReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            // Building the data for the log also replaces customData.
            RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse, "AcrBoutLandWeb", buildWebViewData(false).toString(), webUrl);
        } catch (Exception e) {
        }
    }


    /**
     * Returns an empty object instead of throwing, for callers that push data to the page.
     */
    public JSONObject getCartAndShortlistData() {
        try {
            return buildWebViewData(false);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Collects session, location, cart, wishlist and banner values for the page; the flag true
     * form, used by setCookies, leaves out the saved-products, cart and viewed-products keys
     * because setCookies writes those itself.
     */
    public JSONObject buildWebViewData(boolean isGcpOrPincode) {
        JSONObject cartAndShortlistData = new JSONObject();
        try {
            cartAndShortlistData.put("pageType", "LISTING");

            cartAndShortlistData.put("showLocationPopup", showLocationPopup);
            cartAndShortlistData.put("sessionId", AppManager.getInstance().getLastUpdateTime());
            cartAndShortlistData.put("param", pageParam);
            cartAndShortlistData.put("dt", UserProfileManager.getInstance().getAuth() + "DATE");
            // Club membership is sent as the number 1 or 0.
            if (ServiceFactory.getLocalPreferences().getBoolean("AcrBoutLandWeb", "IS_FC_CLUB_MEMBER", false)) {
                cartAndShortlistData.put("isclub", 1);
            } else {
                cartAndShortlistData.put("isclub", 0);
            }

            // Identity keys are sent only for logged-in users; guests get an empty "mobileno".
            if (userSession.isLoggedIn()) {
                cartAndShortlistData.put("FC_AUTH", UserProfileManager.getInstance().getAuth());
                cartAndShortlistData.put("_$FC_UserInfo$_", UserProfileManager.getInstance().getUserId());
                cartAndShortlistData.put("_$FC_LoginInfo$_", UserProfileManager.getInstance().getMail());
                cartAndShortlistData.put("mobileno", UserProfileManager.getInstance().getMobile());
                cartAndShortlistData.put("_login_name_", UserProfileManager.getInstance().getFullName());
                final String coupon = ServiceFactory.getLocalPreferences().getString3("AcrBoutLandWeb", "FREE_AT_THREE_COUPON", "");
                // The coupon key is added only when a non-blank coupon is stored.
                if (coupon != null && !coupon.trim().isEmpty()) {
                    cartAndShortlistData.put("_coupons_fc_three_", coupon);
                }
            } else {
                cartAndShortlistData.put("mobileno", "");
            }
            cartAndShortlistData.put("globalPincode", UserProfileManager.getInstance().getPincode());
            cartAndShortlistData.put("FC_Locality", UserProfileManager.getInstance().getLocality());
            cartAndShortlistData.put("globalEmirate", UserProfileManager.getInstance().getEmirates());
            cartAndShortlistData.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());
            if (!isGcpOrPincode) {
                if (UserProfileManager.getInstance().getWishlist() != null && !UserProfileManager.getInstance().getWishlist().isEmpty()) {
                    cartAndShortlistData.put("FC_product_saved", UserProfileManager.getInstance().getWishlist());
                } else {
                    cartAndShortlistData.put("FC_product_saved", "");
                }

                // A null cart cookie or the literal text "null" is sent as "".
                if (getCartCookie() != null && !Objects.equals(getCartCookie(), "null")) {
                    cartAndShortlistData.put("_$FC$_cookies_for_cart_v2_", getCartCookie());
                } else {
                    cartAndShortlistData.put("_$FC$_cookies_for_cart_v2_", "");
                }
                cartAndShortlistData.put("ProductViewed", new SearchHistoryManager(this).getRawHistory());
            }
            cartAndShortlistData.put("FC_TryNbuy", UserProfileManager.getInstance().getUnboxValue());
            cartAndShortlistData.put("refTag", refParam);
            ApiHeaders.getDefaultHeaders();
            cartAndShortlistData.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("AcrBoutLandWeb", "advertising_id", ""));
            cartAndShortlistData.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("AcrBoutLandWeb", "FC_DID", ""));
            if (ServiceFactory.getLocalPreferences().getBoolean("AcrBoutLandWeb", "IS_FC_CLUB_MEMBER", false)) {
                cartAndShortlistData.put("isclub", 1);
            } else {
                cartAndShortlistData.put("isclub", 0);

            }
            // An exception anywhere in this block skips the keys after it, but the banner block
            // below still runs.
            cartAndShortlistData.put("cartcount", cartManager.getCartProductCount());

        } catch (Exception e) {
        }

        try {
            // org.json removes a key when put with null, so unset banner fields are simply absent.
            if (pageTypeModel != null) {
                cartAndShortlistData.put("banner_name_r", bannerName);
                cartAndShortlistData.put("banner_segment_id_r", bannerSegmentId);
                cartAndShortlistData.put("start_date_r", startDate);
                cartAndShortlistData.put("end_date_r", endDate);
                cartAndShortlistData.put("vpos_r", vpos);
                cartAndShortlistData.put("hpos_r", hpos);
                cartAndShortlistData.put("component_name_r", componentName);
                cartAndShortlistData.put("cpid_r", cpid);
                cartAndShortlistData.put("catlanding_id_r", catLandingId);
                cartAndShortlistData.put("catlanding_name_r", catLandingName);
                cartAndShortlistData.put("param11_r", param11);
            }
        } catch (Exception ex) {
        }

        try {
            // Stored by reference, not copied, for later console and error logging.
            customData = cartAndShortlistData;
        } catch (Exception ex) {

        }
        return cartAndShortlistData;
    }

    private String decodeUrl(String url) {
        try {
            // Any failure, including a null input, yields ""; "+" decodes to a space.
            return URLDecoder.decode(url, "utf8");
        } catch (Exception e) {
            return "";
        }
    }

    public void readCartCookie(String webViewURL) {
        String decodedCookie = "";
        boolean isCartCookie = false;
        String cookie = CookieManager.getInstance().getCookie(webViewURL);
        // The whole cookie string is decoded before it is split on ";".
        cookie = decodeUrl(cookie);
        if (cookie != null) {
            String[] cookies = cookie.split(";");
            if (cookies.length > 1) {
                for (String tempCookies : cookies) {
                    if (tempCookies.trim().startsWith("_$FC$_cookies_for_cart_v2_") && tempCookies.split("=").length > 1) {
                        decodedCookie = tempCookies.split("=")[1];
                        isCartCookie = true;
                    }
                }
                // When several cookies exist but none is the cart cookie, the local cart is
                // cleared at once and an empty cookie recorded.
                if (!isCartCookie) {
                    cartInteractor.clearCart("DELETE CART CartInteractor web view updateCartCookieFromWebView");
                    updateCartDb("", 0);
                }
            }
        }
        // The value is decoded a second time; an empty result makes parseCartCookie clear the
        // cart.
        parseCartCookie(decodeUrl(decodedCookie), webViewURL);
    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isGuestLogin, int itemInCart) {
        // The reload waits for the next onResume rather than running while the activity is hidden.
        reloadOnResume = true;
    }

    public void syncCartOnResume() {
        if (webViewImpl != null) {
            // WebViewImpl gets fresh data on every resume, whichever branch follows.
            webViewImpl.setCartAndShortListData(getCartAndShortlistData());
        }
        if (webView != null && needsSync) {
            needsSync = false;
            // First resume only: the full data is passed as a quoted JSON string to syncAppData.
            webView.evaluateJavascript(
                    "javascript:syncAppData(" + toJsString(getCartAndShortlistData()) + ");",
                    null
            );
        } else {
            needsSync = false;
            if (webView != null) {
                // Later resumes rewrite the cookies before calling backfromCart.
                setCookies();
                webView.evaluateJavascript(
                        "javascript:backfromCart(" + toJsString(getCartAndShortlistData()) + ");",
                        null
                );
            }
        }
    }

    //endregion

    // ============================================================
    // region 🔹 Utility Method
    // ============================================================
    private int parseIntSafe(String value) {
        // Returns 1 for null or non-numeric text: "abc" gives 1, "3" gives 3.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 1;
        }
    }

    private static String toJsString(Object value) {
        // Turns any value into a quoted JavaScript string literal, so {"a":1} is passed as
        // "{\"a\":1}" and the page receives JSON text; null becomes "null".
        return JSONObject.quote(String.valueOf(value));
    }

    public String replaceCommas(String subCatIds) {
        // Commas become "#SubCat-": "12,34,56" gives "12#SubCat-34#SubCat-56".
        return subCatIds.replaceAll(",", "#SubCat-");
    }

    public JSONObject buildProductJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", productId);
            // The page receives the product id together with the app's new-session flag.
            json.put("stack_status", AppManager.getInstance().isNewSession());
        } catch (Exception ignored) {
        }
        return json;
    }
    //endregion

    // ============================================================
    // region 🔹 Open Deeplink
    // ============================================================
    private void openRedirect(PageTypeModel2 pageModel) {
        // Models without a WebView URL are ignored.
        if(pageModel.getWebViewUrl() !=null) {
            redirectionUtils.handleDeepLink(pageModel.getWebViewUrl());
        }
    }
    //endregion

    // ============================================================
    // region 🔹 Permission Section
    // ============================================================

    private void requestLocation() {
        try {
            // Once the location is fetched, the page receives fresh data through backfromCart;
            // exceptions starting the fetch are ignored.
            fetchCurrentLocation("AddressPopup", () -> notifyBackFromCart());
        } catch (Exception e) {
        }

    }

    //endregion

    // ============================================================
    // region 🔹 Analytics
    // ============================================================
    public void trackRecentlyViewed(String product_id, String emailId, String auth,
                                    String discount, String searchString, String imageUrl, String sourcePage, String productType, int stock,
                                    String cat_Id, String subCatId, String brand_Id) {


        try {

            // The local copy shadows the field so the FBT or YMAL override applies only to this
            // label and does not clear the flags.
            String listingSource = this.listingSource;
            if (fbtFlag) {
                listingSource = "FBT";
            } else if (ymalFlag) {
                listingSource = "YMAL";
            }
            AnalyticsUtils.trackScreenName("Product Detail|ProductSKUID-" + product_id + "|Cat-" + cat_Id
                    + "|Scat-" + subCatId +
                    "|Bd-" + brand_Id + "|" + listingSource +
                    refParam);
        } catch (Exception ex) {

        }

        // Logged-in users add the product through ShortListController to the recently viewed list
        // type; guests record it in SearchHistoryManager, whose raw history is sent to the page as
        // ProductViewed.
        if (UserProfileManager.getInstance(appContext).isLoggedIn()) {
            ShortListController shortlistAddTask = new ShortListController(new ShortListController.ShortListCallback() {
                @Override
                public void onResult(boolean success) {
                }
            });
            shortlistAddTask.setListType(ProductListType.RECENTYL_VIEWED_LIST);
            shortlistAddTask.setRequestDetails(AppUtils.parseDoubleSafe(discount), searchString, imageUrl, sourcePage, productType, stock);
            shortlistAddTask.addItem(product_id, emailId, auth, false);
        } else {
            SearchHistoryManager searchHistoryStore = new SearchHistoryManager(appContext);
            searchHistoryStore.addSearch(product_id);
        }
    }
    //endregion

    // ============================================================
    // region 🔹 Getter Setter Method
    // ============================================================

    public String getCookieValue(String cookieKey, String webViewURL) {
        // Returns the whole trimmed "key=value" pair, not only the value, or "" when absent.
        String cookieValue = "";

        String LOG_TAG = "getCookieWithKey()";

        new StringBuilder()
                .append(LOG_TAG)
                .append(" called with: cookieKey = [")
                .append(cookieKey)
                .append("], webViewURL = [")
                .append(webViewURL)
                .append("]")
                .toString();

        String cookie = CookieManager.getInstance().getCookie(webViewURL);
        if (cookie != null) {
            String[] cookies = cookie.split(";");
            // A single-cookie string is not scanned; matching uses contains, so key "55" also
            // matches "X55=1", and the last match wins.
            if (cookies.length > 1) {
                for (String tempCookies : cookies) {
                    if (tempCookies.contains(cookieKey + "=") && tempCookies.split("=").length > 1) {
                        cookieValue = tempCookies.trim();
                    }
                }
            }
        }
        return cookieValue;
    }

    private void setCartCookie(String cookie) {
        // Written only by updateCartCookie.
        cartCookie = cookie;
    }

    public String getCartCookie() {
        return cartCookie;
    }

    private void setCookies() {
        try {

            // A null cart cookie is written as an empty cookie value.
            String cartCookie = "";
            if (getCartCookie() != null) {
                cartCookie = getCartCookie();
            }
            String favCookie = "";
            if (UserProfileManager.getInstance().getWishlist() != null && !UserProfileManager.getInstance().getWishlist().isEmpty()) {
                favCookie = UserProfileManager.getInstance().getWishlist();
            }
            String searchCookie = "";
            try {
                SearchHistoryManager searchHistoryStore = new SearchHistoryManager(this);
                searchCookie = searchHistoryStore.getRawHistory();
            } catch (Exception ex) {

            }
            String cookie_0 = "FC_product_saved=" + favCookie + "; domain=.androidplatform.net; path=/";
            String cookie_1 = "_$FC$_cookies_for_cart_v2_=" + cartCookie + "; domain=.androidplatform.net; path=/";
            String cookie_2 = "ProductViewed=" + searchCookie + "; domain=.androidplatform.net; path=/";

            // Pending cookies are flushed before the new values are set.
            CookieManager.getInstance().flush();
            // The flag true data excludes the three keys written explicitly below, so they are not
            // set twice.
            org.json.JSONObject cookieMap = buildWebViewData(true);
            setCookiesFromJson(webUrl, cookieMap);
            CookieManager.getInstance().setCookie(webUrl, cookie_0);
            CookieManager.getInstance().setCookie(webUrl, cookie_1);
            CookieManager.getInstance().setCookie(webUrl, cookie_2);

            // Third-party cookies are allowed for this WebView after the cookies are written.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception e) {
        }
    }

    private void notifyCartBack() {
        if (webView != null) {
            // Pushes the current data to the page without rewriting cookies.
            webView.evaluateJavascript("javascript:backfromCart(" + toJsString(getCartAndShortlistData()) + ");", null);
        }
    }

    private void showAppUrlToast(org.json.JSONObject data) {
        if (data != null) {
            // The toast appears only when "appurl" is a JSONArray with at least one element.
            if (data.has("appurl")) {
                Object appurlValue = data.opt("appurl");
                if (appurlValue instanceof org.json.JSONArray) {
                    if (((org.json.JSONArray) appurlValue).length() > 0) {
                        Toast.makeText(activity, getString(R.string.label_community_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    //endregion

    private void notifyNetworkState() {
        // Answers the page's own status request through internetCallBack.
        if (webView != null) {
            if (AppUtils.isNetworkConnected(this)) {
                webView.evaluateJavascript("javascript:internetCallBack(true);", null);
            } else {
                webView.evaluateJavascript("javascript:internetCallBack(false);", null);
            }
        }
    }

    private void notifyProductId() {
        if (webView != null) {
            // The product data is sent before the page is reloaded and the spinner shown again.
            webView.evaluateJavascript("javascript:setProductID(" + toJsString(buildProductJson()) + ");", null);
            loadUrl(webUrl);
            showProgressIndicator();
        }
    }

    private void notifyBackFromCart() {
        // The object is turned into text before quoting, which gives the same literal as quoting
        // the object.
        String data = getCartAndShortlistData().toString();
        webView.evaluateJavascript("javascript:backfromCart(" + toJsString(data) + ");", null);
    }

    public void showProgress() {
        showProgressIndicator();
        AnalyticsEvents2.trackWebViewLoad(this, webUrl, "listingProductClicks", "AcrBoutLandWeb");
    }

    private void shareProduct(PageTypeModel2 pageModel) {
        try {

            // Offline, the no-connection dialog is shown instead of the share screen.
            if (AppUtils.isNetworkConnected(activity)) {
                if (pageModel != null) {
                    ShareModel model = buildShareModel(pageModel);
                    model.setUtmContent(getString(R.string.label_product_detail));
                    Intent share = new Intent(activity, Share.class);
                    share.putExtra(Share.EXTRA_SHARE_MODEL, model);
                    startActivity(share);
                }
            } else {
                DialogUtils.showNoConnectionDialog(activity);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Combo offers use the product info id for the URL, the "cc"-prefixed thumbnail and the model
     * id and are flagged as combos; the short description always uses the product id.
     */
    public ShareModel buildShareModel(PageTypeModel2 pageModel) {

        String product_id_to_pass = pageModel.getProdId();
        String product_name_to_pass = pageModel.getProdName();
        String product_url_to_pass;
        String image_url_to_pass;
        String brandName = pageModel.getBrandName();
        String brandId = pageModel.getBrandId();
        String subCatId = pageModel.getSubCatId();


        if (pageModel.getOfferType() != null && !pageModel.getOfferType().trim().isEmpty()
                && pageModel.getOfferType().equalsIgnoreCase("combooffer")) {
            product_url_to_pass = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(true, pageModel.getProductInfoId(), "", product_name_to_pass, "");
            image_url_to_pass = ShoppingUrls.getInstance().getTrimmedThumbUrl("cc" + pageModel.getProductInfoId());
        } else {
            product_url_to_pass = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(false, product_id_to_pass, brandName, product_name_to_pass, "");
            image_url_to_pass = ShoppingUrls.getInstance().getTrimmedThumbUrl(product_id_to_pass);
        }

        ShareModel model = new ShareModel(3, product_url_to_pass, image_url_to_pass);
        model.setProdName(product_name_to_pass);
        model.setBrandName(brandName);
        if (pageModel.getOfferType() != null && !pageModel.getOfferType().trim().isEmpty()
                && pageModel.getOfferType().equalsIgnoreCase("combooffer")) {
            model.setProdId(pageModel.getProductInfoId());
            model.setCombo(true);
        } else {
            model.setProdId(product_id_to_pass);
        }
        model.setBoutiqueShortDescription("page_type-productDetail|pid-" + product_id_to_pass + "|bid-" + brandId + "|scat-" + subCatId);

        return model;
    }

    public ArrayList buildDfpTargeting() {
        ArrayList customTargeting = new ArrayList();
        // Targeting keys depend on the screen type; other screen types get none of these keys.
        if (screenType == 1505) {
            customTargeting.add(new KeyValueModel("CatIds", pageTypeModel.getCatid()));
            customTargeting.add(new KeyValueModel("SubCatIds", pageTypeModel.getSubCatId()));
            customTargeting.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

        } else if (screenType == 1501) {

            customTargeting.add(new KeyValueModel("ComboListingId", pageTypeModel.getProdCat()));
            customTargeting.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

        } else if (screenType == 1502) {

            // An empty or "0" sale id targets the master brand; any other sale id targets the
            // on-sale listing.
            if (pageTypeModel.getSale().isEmpty() || pageTypeModel.getSale().equals("0")) {
                customTargeting.add(new KeyValueModel("BrandIds", pageTypeModel.getMasterBrandID()));
                customTargeting.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));
            } else {

                customTargeting.add(new KeyValueModel("OnsaleIdApp", pageTypeModel.getSale()));
                customTargeting.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

            }

        } else if (screenType == 1503) {

            customTargeting.add(new KeyValueModel("MOIDApp", pageTypeModel.getMoid()));
            customTargeting.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));
        }

        try {
            // Gender and age keys are added only when the screen category id is "6".
            if (getScreenCatId().equals("6")) {
                String some_array[] = pageTypeModel.getGender().split(",");
                // A single gender value maps to girl or boy by substring; two values containing a
                // resource string or "unisex" are mapped the same way; any other case, such as
                // three values, becomes "unisex".
                if (some_array.length == 1) {

                    if (pageTypeModel.getGender().toLowerCase().contains("girl") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.label_female))) {
                        customTargeting.add(new KeyValueModel("gender", "girl"));
                    } else if (pageTypeModel.getGender().toLowerCase().contains("boy") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.label_male))) {
                        customTargeting.add(new KeyValueModel("gender", "boy"));
                    }
                } else if (some_array.length == 2 && (pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.label_boy_remove)) || pageTypeModel.getGender().toLowerCase().contains("unisex"))) {

                    if (pageTypeModel.getGender().toLowerCase().contains("girl") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.label_female))) {
                        customTargeting.add(new KeyValueModel("gender", "girl"));
                    } else if (pageTypeModel.getGender().toLowerCase().contains("boy") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.label_male))) {
                        customTargeting.add(new KeyValueModel("gender", "boy"));
                    }
                } else {
                    customTargeting.add(new KeyValueModel("gender", "unisex"));
                }
                // dfp for Age targeting
                String age_targeting_kids = pageTypeModel.getAge();
                boolean kids = false;
                boolean baby = false;
                String age_array[] = age_targeting_kids.split(",");

                // Values 0 to 5 mark baby and 6 to 11 mark kids; only one group present adds an
                // age key, so "2,3" gives "baby" and "4,7" gives none.
                for (String value : age_array) {
                    if (value.equals("0") || value.equals("1") || value.equals("2") || value.equals("3") || value.equals("4") || value.equals("5")) {
                        baby = true;
                    }
                    if (value.equals("6") || value.equals("7") || value.equals("8") || value.equals("9") || value.equals("10") || value.equals("11")) {
                        kids = true;
                    }
                }

                if (kids) {
                    if (!baby)
                        customTargeting.add(new KeyValueModel("age", "kids"));
                } else {
                    if (baby)
                        customTargeting.add(new KeyValueModel("age", "baby"));
                }
            }


        } catch (Exception e) {
        }

        // This fixed pair is appended after everything else, even when the gender and age block
        // throws.
        customTargeting.add(new KeyValueModel("app_version", "196"));

        return customTargeting;
    }

    private Boolean showDfpAd(PageTypeModel2 pageModel) {
        // Returns TRUE so the call can run inside fromCallable.
        loadListingDfp(pageModel);
        return Boolean.TRUE;
    }

    private void loadListingDfp(PageTypeModel2 pageModel) {
        // The listing index must parse as an int, or NumberFormatException is thrown before any ad
        // request.
        NativeAdLoader adLoader = new NativeAdLoader(pageModel.getAdUnit(), pageModel.getDfpTemplateId(), buildDfpTargeting(), Integer.parseInt(pageModel.getListingDfpIndex()));

        adLoader.loadAd2(activity, new NativeAdLoader.AdLoadCallback() {
            @Override
            public void onAdLoaded(NativeCustomFormatAd ad) {
                if (ad != null && webView != null) {
                    try {
                        // The ad's "json" text is parsed, tagged with the listing index and passed
                        // to dfpListing as a quoted string; parse errors and failed loads leave
                        // the page unchanged.
                        org.json.JSONObject dfpJson = new org.json.JSONObject(ad.getText("json").toString());
                        dfpJson.put("index", pageModel.getListingDfpIndex());
                        webView.evaluateJavascript("javascript:dfpListing(" + toJsString(dfpJson) + ");", null);
                    } catch (org.json.JSONException e) {

                    }
                }
            }

            @Override
            public void onAdClick(NativeCustomFormatAd ad, String componentName, String componentId, int position) {

            }

            @Override
            public void onAdFailed(int errorCode) {

            }
        });
    }

    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are ignored while paused; onResume reports connectivity itself
                // through internetStatus.
                if (!paused) {
                    Bundle extras = intent.getExtras();

                    NetworkInfo info = null;
                    // The state comes from the broadcast's "networkInfo" extra.
                    if (extras != null)
                        info = extras.getParcelable("networkInfo");
                    NetworkInfo.State state = info.getState();
                    new StringBuilder().append(info).append(" ").append(state.toString()).toString();

                    // On CONNECTED the page is told it is online and receives fresh data through
                    // backfromCart; every other state only reports offline.
                    if (state == NetworkInfo.State.CONNECTED) {
                        if (webViewImpl != null) {
                            webViewImpl.setCartAndShortListData(getCartAndShortlistData());
                            webView.evaluateJavascript("javascript:internetBroadCast(true);", null);
                            webView.evaluateJavascript("javascript:backfromCart(" + toJsString(getCartAndShortlistData()) + ");", null);
                        }
                    } else {
                        if (webViewImpl != null) {
                            webViewImpl.setCartAndShortListData(getCartAndShortlistData());
                            webView.evaluateJavascript("javascript:internetBroadCast(false);", null);
                        }
                    }

                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // Registered for connectivity change broadcasts; unregistered in onDestroy.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    private String getScreenCatId() {
        String id = "";
        // Screen types 1505 and 1503 use the category id, 1502 the sale id, 1501 the product
        // category; others return "".
        if (screenType == 1505) {
            id = pageTypeModel.getCatid();
        } else if (screenType == 1502) {
            id = pageTypeModel.getSale();
        } else if (screenType == 1501) {
            id = pageTypeModel.getProdCat();
        } else if (screenType == 1503) {
            id = pageTypeModel.getCatid();
        }
        return id;
    }

    // ============================================================
    // region 🔹 Webview SharedPreference Data
    // ============================================================
    private void setCookiesFromJson(String webUrl, org.json.JSONObject jsonCookies) {
        try {
            // Each key becomes one cookie without an expiry date; optString turns numbers and
            // booleans into text, so "isclub" 1 gives "isclub=1".
            java.util.Iterator<String> keys = jsonCookies.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonCookies.optString(key, "");

                // Build the cookie string (without expires)
                String cookieString = key + "=" + value + "; domain=.androidplatform.net; path=/";

                // Cookies are set on webUrl, not on the page currently shown.
                CookieManager.getInstance().setCookie(webUrl, cookieString);
            }

        } catch (Exception e) {
            new StringBuilder().append("Error parsing cookie JSON: ").append(e.getMessage()).toString();

        }
    }

    private void loadUrlInWebView(final String url) {
        // The cache, disk files included, is cleared before every load, so each load fetches the
        // page again.
        webView.clearCache(true);
        // Recomputed so the next buildWebViewData reflects any pincode received since the last
        // load.
        showLocationPopup = !(pinCode != null && pinCode.trim().length() > 0);
        // Cookies must be written before loadUrl so the first request of the page can read them.
        setCookies();
        webView.loadUrl(url);
    }
    //endregion
}
