/*
 * Hosts a listing page in a WebView and connects it to the native app in both directions. onCreate
 * reads a PageTypeModel2 from the intent, derives categoryParam from its request URL and picks
 * pageUrl, either the downloaded asset or the local one. Off the UI thread it then gathers cart
 * state and writes session, cart, wishlist and history values as cookies before loading pageUrl.
 * The page calls back through the "MobileBridge" interface and onNavbarChange; their JSON is
 * parsed and sent either to handlePageAction or to another screen. Native code pushes state back
 * by evaluating page functions such as backfromCart, and cart cookies written by the page are
 * parsed into the local cart store.
 */
package fc.admin.fcexpressadmin.activity;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.callback.LoadListener;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.core.AppController2;
import app.debug.AppLogger;
import app.download.FcDownloadManager;
import app.engage.EngageManager;
import app.logging2.RequestHandler2;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;
import delivery.DeliveryGuideType;
import app.product.DeliveryDetailsGuideModel;
import app.task.SaveRecordTask;
import api.request.ShortListController;
import ads.NativeAdLoader;
import broadcast.BroadcastSender;
import model.KeyValueModel;
import model.ShareModel;
import reactive.Observable;
import scheduling.Schedulers;
import shopping.AddToCartModel;
import storage.CartDao;
import background.IoScheduler;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import fc.admin.fcexpressadmin.BaseActivityNew;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCatLandingWebview extends BaseActivityNew implements
        AndroidBridge.BridgeListener,
        WebViewImpl.WebViewCallback,
        LoadListener {

    /**
     * Filled by applyIntent from the "page_type_model" serializable extra and stays null when that
     * extra is absent; onCreate, buildListingParams, getCurrentCatId and the blank-page reports
     * all read it.
     */
    private PageTypeModel2 pageModel;
    private WebView webView;
    private RedirectionUtils redirectionUtils;
    /**
     * Read into the "YMAL" label slot of addToCart and recently-viewed screen names, and set back
     * to false after every addToCart event together with isFbtClick.
     */
    private boolean isYmalClick;
    /**
     * Set to true by a "recentlyView" event whose getIsFromFbt() is 1, so that event's own screen
     * name and the next addToCart label carry "FBT"; addToCart then clears it.
     */
    private boolean isFbtClick;
    private CartDao cartInteractor;
    private UserProfileManager loginSession;
    private PrefsStore cartCountHelper;
    private Context appContext;
    private ActivityCatLandingWebview self;
    /**
     * Defaults to 1505 and is replaced by the "KEY_SCREENTYPE" extra; it selects the branch in
     * buildListingParams, getCurrentCatId and the listing-click labels, and applyIntent copies it
     * into AppController2.state.
     */
    int screenType = 1505;
    /**
     * Comes from the "ListParamType" extra; when non-empty it becomes the analytics dimension of
     * addToCart events.
     */
    public String listParamType = "";
    private String gaLabel;
    /**
     * Static, so every instance shares one value and the most recent applyIntent call on any
     * instance wins; it feeds the ref labels of analytics events and the "refTag" page-data key.
     */
    public static String refParam = "";
    /**
     * Set by the page's "goToBack" event so that the following onBackPressed finishes the activity
     * instead of passing the back press to the page.
     */
    private boolean finishOnBack;
    private BroadcastReceiver networkReceiver;
    /**
     * Asset URL chosen by resolvePageUrl; it is both the URL loaded into the WebView and the URL
     * under which every cookie is written and read.
     */
    private String pageUrl;
    /**
     * Path of the request URL without its leading "/m/" or "/" (see onCreate); it is handed to
     * WebViewImpl and written as the "param" page-data key, and it stays null when the URL is
     * missing or malformed.
     */
    private String categoryParam;
    /**
     * True between onPause and onResume; the network receiver drops broadcasts while it is set.
     */
    private boolean inBackground;
    /**
     * Snapshot of the stored pincode that can be replaced by "updatePincode"; a null or blank
     * value turns showLocationPopup on.
     */
    private String pinCode;
    /**
     * Lets the first onResume after onCreate skip a second cookie refresh, because onCreate
     * already schedules one through loadPageInBackground.
     */
    private boolean firstLoad = false;
    private WebViewImpl webViewImpl;
    /**
     * Banner and placement values copied from pageModel by applyIntent and echoed into
     * buildPageData under keys ending in "_r".
     */
    private String bannerName,bannerSegmentId,startDate,endDate,vpos,hpos,componentName,cpid,catlandingId,catlandingName,param11;
    private Long startTimeNanos;
    private boolean showLocationPopup;
    private String cartCookie;
    /**
     * Makes the local-asset fallback in onBlankPage run at most once per activity instance, even
     * when the page reports a blank page again.
     */
    private boolean blankPageShown=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_landing_webview);
        self = this;
        appContext = getApplicationContext();
        cartInteractor = new CartDao();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        stopScrollingToolBar();
        firstLoad = true;
        loginSession = UserProfileManager.getInstance(appContext);
        cartCountHelper = new PrefsStore(appContext);
        // Read before initWebView so that showLocationPopup, which is derived from it, is already
        // right when WebViewImpl is built.
        pinCode=UserProfileManager.getInstance().getPincode();
        // Must run before the URL handling below, because it fills pageModel, screenType, refParam
        // and pageUrl.
        applyIntent(getIntent());
        if (pageModel != null && pageModel.getRequestURL() != null && !pageModel.getRequestURL().trim().isEmpty()) {
            if (pageModel.getRequestURL().trim().indexOf("//") == 0) {
                pageModel.setRequestURL(pageModel.getRequestURL().replace("//", "https://"));
            } else if (pageModel.getRequestURL().trim().indexOf("www") == 0) {
                pageModel.setRequestURL("https://" + pageModel.getRequestURL().trim());
            }
            try {
                URL url = new URL(pageModel.getRequestURL());
                // getFile() is the path plus any query. "/m/toys" gives "toys", "/toys?x=1" gives
                // "toys?x=1" through substring(1), and an empty path leaves categoryParam null.
                if (url.getFile().contains("/m/")) {
                    categoryParam = (url.getFile().replace("/m/", ""));
                } else if (!url.getFile().isEmpty()) {
                    categoryParam = (url.getFile().substring(1));
                }
            } catch (MalformedURLException ignored) {
            }
        }
        // Comes after categoryParam and pinCode are set, because WebViewImpl receives both when
        // initWebView builds it.
        initWebView();
        registerNetworkReceiver();
        // The listener callbacks are all empty, so the load events reported by RedirectionUtils
        // have no effect on this screen.
        redirectionUtils = RedirectionUtils.getInstance(this, "ActivityCatLandingWebview", new RedirectionUtils.RedirectionListener() {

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
        initToolbar();
        // When the base activity signals a cart refresh, the page receives fresh data through
        // backfromCart.
        setCartRefreshListener(this::sendBackFromCart);
        try {
            // A null page type value throws here and lands in the outer catch, so the view event
            // is simply not sent.
            if (pageModel != null && !pageModel.getPageTypeValue().trim().isEmpty()) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("scat_id", pageModel.getSubCatId());
                    jsonObject.put("cat_id", pageModel.getCatid());
                    jsonObject.put("moid", pageModel.getMoid());
                    jsonObject.put("cpid", pageModel.getCpid());
                    jsonObject.put("brand_id", pageModel.getBrandId());
                    // Sends the category-landing view event with the subcategory, category, moid,
                    // cpid and brand ids from the intent model.
                    MixpanelTracker.trackEvent("category_landing_viewed", jsonObject, "categorylanding");
                } catch (JSONException e) {
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Called from onCreate and onNewIntent. It replaces pageModel, screenType, listParamType,
     * refParam, the banner fields and pageUrl; onNewIntent calls nothing else, so the new values
     * only take effect on the next load or cookie write.
     */
    private void applyIntent(Intent intent) {
        if (intent != null) {
            pageModel = (PageTypeModel2) intent.getSerializableExtra("page_type_model");
        }
        // A missing "KEY_SCREENTYPE" falls back to 1505, the same value the field starts with.
        if (intent != null && intent.getExtras().containsKey("KEY_SCREENTYPE")) {
            screenType = intent.getExtras().getInt("KEY_SCREENTYPE");
        } else {
            screenType = 1505;
        }

        AppController2.state = screenType;
        if (intent != null) {
            pageModel = (PageTypeModel2) intent.getSerializableExtra("page_type_model");
            listParamType = intent.getStringExtra("ListParamType");
        }
        // With no model, refParam is reset to "" so that a value left by an earlier instance is
        // not carried over into labels.
        if (pageModel != null) {
            refParam = pageModel.getRef2Param();
        } else {
            refParam = "";
        }
        try {
            if (pageModel != null) {
                bannerName = pageModel.getBannerNameR();
                bannerSegmentId =pageModel.getBannerSegmentIdR();
                startDate = pageModel.getStartDateR();
                endDate = pageModel.getEndDateR();
                vpos =pageModel.getVposR();
                hpos = pageModel.getHposR();
                componentName = pageModel.getComponentNameR();
                cpid =pageModel.getCpid();
                catlandingId = pageModel.getCatlandingIdR();
                catlandingName =pageModel.getCatlandingIdR();
                param11 = pageModel.getParam11R();
            }
        } catch (Exception e) {

        }

        // The remote choice (false) picks the downloaded asset when it is present and the local
        // asset otherwise.
        resolvePageUrl(false);
    }

    /**
     * Configures the WebView, attaches the client, chrome client and bridge, and starts the first
     * load off the UI thread.
     */
    private void initWebView() {
        // Stays on screen until onWebPageFinished dismisses it.
        showProgressIndicator();
        webView = (WebView) findViewById(R.id.webViewCatLanding);
        webView.getSettings().setJavaScriptEnabled(true);
        // A setting of 0 applies the full WebView setup; any other value applies the restricted
        // one.
        if (AppConfig.getInstance().getWebviewAppSetting() == 0) {
            AppUtils.setupWebView(webView);
        } else {
            AppUtils.setupRestrictedWebView(webView);
        }
        // The load-default cache mode is used only when caching is turned on in config; otherwise
        // every request skips the cache and a trace line is logged.
        if (AppConfig.getInstance().isWebviewCacheActive())
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            AppLogger.getInstance().logTrace("ActivityCatLandingWebview", "WebView Caching is Disable");
        }
        AppUtils.setWebViewUserAgent(webView);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // True when no pincode is stored (null or only whitespace); WebViewImpl and buildPageData
        // both pass it to the page.
        showLocationPopup = pinCode == null || pinCode.trim().isEmpty();
        // WebViewImpl receives the same session values that buildPageData writes: the last update
        // time as session id, and the auth token with "DATE" appended as "dt".
        webViewImpl = new WebViewImpl(this, this, categoryParam, showLocationPopup, AppManager.getInstance().getLastUpdateTime(), UserProfileManager.getInstance().getAuth() + "DATE", getScreenHeightDp());
        webView.setWebViewClient(webViewImpl);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                try {
                    // Console output is forwarded to request logging together with the latest
                    // pageData and the current URL, and only while the activity is alive; logging
                    // errors are swallowed.
                    if (consoleMessage != null && !isFinishing() && !isDestroyed() && pageData != null) {
                        RequestHandler2.getInstance().logConsoleMessage(consoleMessage,
                                "ActivityCatLandingWebview",
                                pageUrl,
                                "",
                                "Console WV catland",
                                pageData.toString(),
                                webView.getUrl(), "", ""
                        );

                    }
                } catch (Exception e) {
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // While the activity is finishing, the alert is cancelled and reported as handled,
                // so no dialog opens over a closing screen.
                if (isFinishing()) {
                    result.cancel();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }

        });
        // The name "MobileBridge" must match what the page script calls, including the blank-page
        // check injected in onWebPageFinished.
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        // Start time of the first load, measured again in onWebPageFinished.
        startTimeNanos=System.nanoTime();
        // The single-thread executor runs the cart and cookie preparation once; shutdown lets that
        // queued task finish and then releases the thread.
        ExecutorService pageLoadExecutor = Executors.newSingleThreadExecutor();
        pageLoadExecutor.execute(this::loadPageInBackground);
        pageLoadExecutor.shutdown();
    }

    /**
     * Last JSON built by buildPageData; console logging and the blank-page reports read it, and it
     * is never null because it starts as an empty object.
     */
    private JSONObject pageData = new JSONObject();

    /**
     * Cart state is resolved first because refreshCookies reads cartCookie; the load itself is
     * then posted back to the UI thread.
     */
    private void loadPageInBackground() {
        resolveCartState();
        refreshCookies();
        runOnUiThread(this::loadPageIfActive);
    }
    /**
     * Skips the load when the activity closed while cookies were being prepared; loadUrl then
     * prepares cookies a second time before loading.
     */
    private void loadPageIfActive() {
        if (!isFinishing() && !isDestroyed()) {
            loadUrl(pageUrl);
        }
    }

    /**
     * Logged-in users get the stored "cartcookie" string. Guests get a cookie built from the local
     * non-login cart items, and their stored cart count is published to the menu and listeners.
     */
    public void resolveCartState() {
        if (loginSession.isLoggedIn()) {
            setCartCookie(AppUtils.getStoredString(appContext, "cartcookie"));
        } else {
            setCartCookie(fc.admin.fcexpressadmin.utils.AppUtils.buildPaymentSummary(cartInteractor.getAllNonLoginCartItems()));
            publishCartCount(cartCountHelper.getCartProductCount());
        }
    }

    /**
     * Invalidating the options menu redraws the cart badge; the broadcast tells other listeners
     * about the new count.
     */
    public void publishCartCount(String cartCount) {
        invalidateOptionsMenu();
        broadcastCartCount(cartCount);
    }


    /**
     * Writes the page-data cookies at once, then flushes the cookie store on a background worker.
     * On the UI callback it rewrites the page-data cookies and adds the wishlist, cart and
     * recently-viewed cookies. buildPageData(true) leaves those three keys out, so each is set
     * only once.
     */
    private void refreshCookies() {
        // A null cart cookie becomes an empty cookie value rather than the text "null".
        String cartCookie = getCartCookie() != null ? getCartCookie() : "";
        String shortlistCookie = UserProfileManager.getInstance().getWishlist() != null && !UserProfileManager.getInstance().getWishlist().isEmpty() ? UserProfileManager.getInstance().getWishlist() : "";
        String recentlyViewCookie = "";
        // If reading the search history fails, the recently-viewed cookie is written with an empty
        // value.
        try {
            SearchHistoryManager historyinteractor = new SearchHistoryManager(this);
            recentlyViewCookie = historyinteractor.getRawHistory();
        } catch (Exception e) {

        }
        String cookie2 = "FC_product_saved=" + shortlistCookie + "; domain=.androidplatform.net; path=/";
        String cookie3 = "_$FC$_cookies_for_cart_v2_=" + cartCookie + "; domain=.androidplatform.net; path=/";
        String cookie4 = "ProductViewed=" + recentlyViewCookie + "; domain=.androidplatform.net; path=/";

        // First write, done before the flush so the page-data cookies exist even if the worker
        // never calls back.
        setCookiesFromJson(pageUrl, buildPageData(true));
        try {
            BackgroundExecutor.getInstance().execute(new AsyncWorker() {
                @Override
                protected Object doWork() {
                    CookieManager.getInstance().flush();
                    return null;
                }

                @Override
                protected void thenDoUiRelatedWork(Object output) {
                    AppLogger.getInstance().logTrace("ActivityCatLandingWebview", "CCOKE FLUSHED BACK COMPLETED");
                    try {
                        // When pageUrl is null the callback stops before writing any cookie,
                        // because CookieManager needs a URL to set cookies under.
                        if (CookieManager.getInstance() != null && pageUrl != null) {
                            setCookiesFromJson(pageUrl, buildPageData(true));
                        } else {
                            return;
                        }
                        CookieManager.getInstance().setCookie(pageUrl, cookie2);
                        CookieManager.getInstance().setCookie(pageUrl, cookie3);
                        CookieManager.getInstance().setCookie(pageUrl, cookie4);
                        try {
                            // Third-party cookies are turned on only while the activity is alive
                            // and the WebView still exists.
                            if (webView != null && !isFinishing() && !isDestroyed())
                                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each top-level key becomes one cookie "key=value" on the shared domain with path "/".
     * optString turns numbers and booleans into text, so {"isclub":1} becomes "isclub=1". Values
     * go in unencoded, and any exception stops the loop at the key that failed.
     */
    private void setCookiesFromJson(String url, JSONObject jsonObject) {
        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key, "");
                String cookie = key + "=" + value + "; domain=.androidplatform.net; path=/";
                CookieManager.getInstance().setCookie(url, cookie);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With isLocal true it always uses the local asset. Otherwise the downloaded asset is used
     * only when "fcd_status" (default "failed") equals "completed", ignoring case, and the file is
     * present. A missing file or any exception falls back to the local asset, and exceptions are
     * also logged.
     */
    private void resolvePageUrl(boolean isLocal) {
        if (isLocal) {
            pageUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
        } else {
            String status = FcDownloadManager.getInstance().getString("ActivityCatLandingWebview", "fcd_status", "failed");
            if (status.equalsIgnoreCase("completed")) {
                try {
                    if (FcDownloadManager.isFileInPublicDir(this, ShoppingUrls.getInstance().getCookieWebviewUrl())) {
                        pageUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(false);
                    } else {
                        pageUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
                    }
                } catch (Exception e) {
                    pageUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
                    RequestHandler2.getInstance().logRequestFailure(
                            "ActivityCatLandingWebview",
                            pageUrl,
                            "",
                            "Native Error",
                            e.getMessage());
                }
            } else {
                pageUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
            }
        }
    }

    /**
     * A new thread prepares cookies away from the UI thread, then the load is posted back to it;
     * reloads, the blank-page fallback and notifyProductIdStatus all go through here.
     */
    public void loadUrl(final String url) {
        new Thread(() -> prepareAndLoad(url)).start();
    }

    private void prepareAndLoad(String url) {
        refreshCookies();
        runOnUiThread(() -> loadUrlInWebView(url));
    }


    /**
     * Clears the cache, including disk files, before each load while the activity is alive. It
     * recomputes showLocationPopup from the current pinCode so a pincode set through
     * "updatePincode" reaches the next page data. Exceptions are swallowed.
     */
    private void loadUrlInWebView(String url) {
        try {

            if (!isFinishing() && !isDestroyed())
                webView.clearCache(true);
            showLocationPopup = pinCode == null || pinCode.trim().isEmpty();
            webView.loadUrl(url);

        } catch (Exception e) {

        }
    }


    /**
     * Returns the whole trimmed "name=value" pair, not only the value, and returns "" when nothing
     * matches. The match is a substring test, so the last cookie containing "name=" wins. Pairs
     * with an empty value, and cookie strings holding a single cookie, are skipped. Example: "a=1;
     * k9=xyz" with name "k9" gives "k9=xyz".
     */
    public String findCookieValue(String name, String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        String cookieValue = "";
        if (cookie != null) {
            String[] cookies = cookie.split(";");
            if (cookies.length > 1) {
                for (String c : cookies) {
                    if (c.contains(name + "=")) {
                        if (c.split("=").length > 1) {
                            cookieValue = c.trim();
                        }
                    }
                }
            }
        }

        return cookieValue;
    }

    private void setCartCookie(String cookie) {
        this.cartCookie = cookie;
    }

    public String getCartCookie() {
        return this.cartCookie;
    }

    /**
     * Offline, the request only shows a toast, and only when "appurl" is a non-empty array.
     * Online, a "communityAppUrl" key goes through the community parser and redirect; any other
     * JSON goes through NotificationParser.
     */
    @Override
    public void onNavbarChange(JSONObject json) {

        if (!AppUtils.isNetworkConnected(appContext)) {
            // Posted to the UI thread because a Toast must be shown from there.
            runOnUiThread(() -> showAppUrlToast(json));
        } else {
            if (json.has("communityAppUrl")) {
                final CommunityAppUrlParser parser = new CommunityAppUrlParser();
                parser.parse(json, new CommunityAppUrlParser.Callback2() {

                    @Override
                    public void onSuccess(CommunityNotificationModel model) {
                        ActivityRedirectionUtils.resolveRedirectUrl(ActivityCatLandingWebview.this, model,
                                "ActivityCatLandingWebview");
                    }

                    @Override
                    public void onError(int errorCode) {
                        ActivityCatLandingWebview.this.onError8("Error While Parsing.", errorCode);
                    }
                });
            } else {
                new NotificationParser().parse(json, new NotificationParser.NotificationListener() {

                    @Override
                    public void onSuccess(PageTypeModel2 model) {
                        // A "homepage" target also sends an analytics event; a JSONException there
                        // is rethrown unchecked.
                        if (model!=null && model.getPageTypeValue().equalsIgnoreCase("homepage")) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("page", "ActivityCatLandingWebview");
                                MixpanelTracker.trackEvent("webcallhompage", jsonObject, "ActivityCatLandingWebview");
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        if (model != null) {
                            // Extended web events are handled in this activity by
                            // handlePageAction; any other page type is flagged as coming from
                            // redirection utils and opens another screen.
                            if (CommonUtils.isExtendedWebEvent(model.getPageTypeValue())) {
                                handlePageAction(model);
                            } else {
                                model.setFromRedirectionUtils(true);
                                ActivityRedirectionUtils.redirectToPage(ActivityCatLandingWebview.this, model,
                                        model.getCategoryID(), "ActivityCatLandingWebview");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ActivityCatLandingWebview.this.onError8("Error While Parsing.", errorCode);
                    }
                });
            }
        }
    }

    /**
     * Parse errors from both parsers land here and have no visible effect.
     */
    @Override
    public void onError8(String errorMessage, int statusCode) {
    }

    /**
     * Uses the same "fc.admin.fcexpressadmin.cartIntent" action and "count" extra as
     * updateCartCount, so listeners handle both the same way.
     */
    public void broadcastCartCount(String cartCount) {
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", cartCount);
        BroadcastSender.getInstance(this).sendBroadcast(intent);

    }


    /**
     * Builds ad-targeting key/value pairs for the listing ad. The ids chosen depend on screenType,
     * and an unknown screenType gets no ids. Gender and age are added only when getCurrentCatId()
     * is "6". Any exception in that block drops only gender and age; the fixed "app_version" pair
     * is always appended last.
     */
    public ArrayList buildListingParams() {
        ArrayList<KeyValueModel> params = new ArrayList<>();
        if (screenType == 1505) {
            params.add(new KeyValueModel("CatIds", pageModel.getCatid()));
            params.add(new KeyValueModel("SubCatIds", pageModel.getSubCatId()));
            params.add(new KeyValueModel("Pagetype", pageModel.getPageTypeValue()));
        } else if (screenType == 1501) {
            params.add(new KeyValueModel("ComboListingId", pageModel.getProdCat()));
            params.add(new KeyValueModel("Pagetype", pageModel.getPageTypeValue()));
        } else if (screenType == 1502) {
            // An empty sale id or "0" targets by master brand id; any other sale id targets by
            // "OnsaleIdApp".
            if (pageModel.getSale().isEmpty() || pageModel.getSale().equals("0")) {
                params.add(new KeyValueModel("BrandIds", pageModel.getMasterBrandID()));
                params.add(new KeyValueModel("Pagetype", pageModel.getPageTypeValue()));
            } else {
                params.add(new KeyValueModel("OnsaleIdApp", pageModel.getSale()));
                params.add(new KeyValueModel("Pagetype", pageModel.getPageTypeValue()));
            }
        } else if (screenType == 1503) {
            params.add(new KeyValueModel("MOIDApp", pageModel.getMoid()));
            params.add(new KeyValueModel("Pagetype", pageModel.getPageTypeValue()));
        }

        try {
            if (getCurrentCatId().equals("6")) {
                // One value containing girl or boy maps to that gender. Two values where one is
                // unisex map to the girl or boy value. Every other shape maps to unisex. So "girl"
                // gives girl, "unisex,boy" gives boy and "boy,girl" gives unisex. A single
                // "unisex" value adds no gender at all.
                String[] gender = pageModel.getGender().split(",");
                if (gender.length == 1) {
                    if (pageModel.getGender().toLowerCase().contains("girl") || pageModel.getGender().toLowerCase().contains(self.getString(R.string.girl))) {
                        params.add(new KeyValueModel("gender", "girl"));
                    } else if (pageModel.getGender().toLowerCase().contains("boy") || pageModel.getGender().toLowerCase().contains(self.getString(R.string.boy))) {
                        params.add(new KeyValueModel("gender", "boy"));
                    }
                } else if (gender.length == 2 && (pageModel.getGender().toLowerCase().contains(self.getString(R.string.unisex)) || pageModel.getGender().toLowerCase().contains("unisex"))) {
                    if (pageModel.getGender().toLowerCase().contains("girl") || pageModel.getGender().toLowerCase().contains(self.getString(R.string.girl))) {
                        params.add(new KeyValueModel("gender", "girl"));
                    } else if (pageModel.getGender().toLowerCase().contains("boy") || pageModel.getGender().toLowerCase().contains(self.getString(R.string.boy))) {
                        params.add(new KeyValueModel("gender", "boy"));
                    }
                } else {
                    params.add(new KeyValueModel("gender", "unisex"));
                }

                // Ages 0 to 5 mark baby and 6 to 11 mark kid, and a tag is added only when exactly
                // one of the two is seen. "2,3" gives baby, "7" gives kids, and "4,7" or "12"
                // gives no age pair.
                String[] age = pageModel.getAge().split(",");
                boolean isBaby = false;
                boolean isKid = false;
                for (String s : age) {
                    if (s.equals("0") || s.equals("1") || s.equals("2") || s.equals("3") || s.equals("4") || s.equals("5")) {
                        isBaby = true;
                    }
                    if (s.equals("6") || s.equals("7") || s.equals("8") || s.equals("9") || s.equals("10") || s.equals("11")) {
                        isKid = true;
                    }
                }
                if (isKid && !isBaby) {
                    params.add(new KeyValueModel("age", "kids"));
                } else if (!isKid && isBaby) {
                    params.add(new KeyValueModel("age", "baby"));
                }
            }
        } catch (Exception e) {

        }

        params.add(new KeyValueModel("app_version", "196"));
        return params;
    }

    /**
     * Picks the id that buildListingParams compares against "6": category id for 1505 and 1503,
     * sale id for 1502, product category for 1501, and "" for anything else.
     */
    private String getCurrentCatId() {
        if (screenType == 1505) {
            return pageModel.getCatid();
        } else if (screenType == 1502) {
            return pageModel.getSale();
        } else if (screenType == 1501) {
            return pageModel.getProdCat();
        } else if (screenType == 1503) {
            return pageModel.getCatid();
        }
        return "";
    }

    /**
     * Falls back to a quantity of 1 on null or non-numeric input, so "3" gives 3 and "" gives 1.
     */
    private int parseQuantity(String quantity) {
        try {
            return Integer.parseInt(quantity);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * parseInt on the ad index throws for non-numeric input, and inside handlePageAction that is
     * caught and no ad loads. On success the ad's "json" text is parsed, the index is added, and
     * the result is passed to the page's dfpListing as a quoted string.
     */
    private void loadListingDfpAd(PageTypeModel2 model) {
        NativeAdLoader loader = new NativeAdLoader(model.getAdUnit(), model.getDfpTemplateId(),
                buildListingParams(), Integer.parseInt(model.getListingDfpIndex()));
        loader.loadAd2(self, new NativeAdLoader.AdLoadCallback() {


            @Override
            public void onAdLoaded(NativeCustomFormatAd ad) {

                if (ad != null && webView != null) {
                    JSONObject json;
                    try {
                        json = new JSONObject(Objects.requireNonNull(ad.getText("json")).toString());
                        json.put("index", model.getListingDfpIndex());
                    } catch (JSONException e) {
                        return;
                    }
                    try {
                        if (!isFinishing() && !isDestroyed())
                            webView.evaluateJavascript("javascript:dfpListing(" + toJsStringLiteral(json.toString()) + ");", null);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAdClick(NativeCustomFormatAd ad, String ga_label, String ga_screen_name, int position) {

            }

            @Override
            public void onAdFailed(int errorCode) {

            }
        });
    }

    /**
     * Listens for connectivity changes while the activity exists; onDestroy unregisters it. In
     * both states it refreshes the data held by webViewImpl and pushes internetBroadCast with the
     * connection flag plus backfromCart with the current page data.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {

            @SuppressWarnings("deprecation")
            @Override
            public void onReceive(Context context, Intent intent) {

                // Broadcasts arriving between onPause and onResume are dropped, so the page is not
                // scripted while it is hidden.
                if (isInBackground())
                    return;

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    NetworkInfo info = extras
                            .getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info != null) {

                        NetworkInfo.State state = info.getState();

                        if (state == NetworkInfo.State.CONNECTED) {

                            if (webViewImpl != null) {
                                    webViewImpl.setCartAndShortListData(getCartData());
                                try {
                                    if (!isFinishing() && !isDestroyed()) {
                                        webView.evaluateJavascript("javascript:internetBroadCast(true);", null);
                                        webView.evaluateJavascript("javascript:backfromCart(" + toJsStringLiteral(getCartData().toString()) + ");", null);
                                    }
                                } catch (Exception e) {

                                }
                            }

                        } else {
                            if (webViewImpl != null) {
                                webViewImpl.setCartAndShortListData(getCartData());
                                try {
                                    if (!isFinishing() && !isDestroyed()) {
                                        webView.evaluateJavascript("javascript:internetBroadCast(false);", null);
                                        webView.evaluateJavascript("javascript:backfromCart(" + toJsStringLiteral(getCartData().toString()) + ");", null);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }



                    }
                }
            }
        };

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

    }

    /**
     * Switches pageUrl to the local asset, reports the incident with the last pageData, then
     * reloads. Any exception, including one from reading pageModel, skips the reload. onBlankPage
     * guards it so it runs at most once.
     */
    private void loadBlankPageFallback() {
            AppLogger.getInstance().logTrace("ActivityCatLandingWebview", "EMPTY PAGE loadPageFromLocal called:" + getTitle());

            try{
                resolvePageUrl(true);
                JSONObject json = new JSONObject();
                json.put("incident","blank page");
                json.put("ref2",pageModel.getRef2Param());
                json.put("page_url",pageModel.getRequestURL());
                try{
                    json.put("cdata",pageData);
                }catch (Exception e){
                    e.printStackTrace();
                }
                MixpanelTracker.trackEvent("on_load_category_local", json, "ActivityCatLandingWebview");
                loadUrl(pageUrl);
                hideRefreshScreen();
            }catch (Exception e){
                e.printStackTrace();
            }



    }

    private boolean isInBackground() {

        return inBackground;
    }

    /**
     * Dispatches on the page type value, ignoring case; unmatched types open another screen
     * through redirectToPage. Any exception in a branch is swallowed, so one bad event does not
     * close the activity.
     */
    public void handlePageAction(PageTypeModel2 pageTypeModel2) {
        try {
            // Keeps "freeoffer" as the listing parameter when a 1502 listing click has search
            // string "freeoffer", because that branch assigns nothing else.
            String listingParamType = "freeoffer";
            if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {

                if (pageTypeModel2.isNewGaEvent()) {
                    // When only a screen name is set and category, action, value and label are all
                    // blank, a screen view is sent. Its custom dimensions are attached only if
                    // they contain "cdNumber".
                    if ((pageTypeModel2.getScreenName() != null && !pageTypeModel2.getScreenName().trim().isEmpty()) && (pageTypeModel2.getCategory() == null || pageTypeModel2.getCategory().trim().isEmpty()) && (pageTypeModel2.getAction() == null || pageTypeModel2.getAction().trim().isEmpty()) && (pageTypeModel2.getEvent_value() == null || pageTypeModel2.getEvent_value().trim().isEmpty()) && (pageTypeModel2.getLabel() == null || pageTypeModel2.getLabel().trim().isEmpty())) {
                        if (pageTypeModel2.getjObjCustomDimension() != null && pageTypeModel2.getjObjCustomDimension().has("cdNumber")) {
                            AnalyticsUtils.trackScreenFromJson(pageTypeModel2.getScreenName(), pageTypeModel2.getjObjCustomDimension());
                        } else {
                            AnalyticsUtils.trackScreenName(pageTypeModel2.getScreenName());
                        }
                    } else if (pageTypeModel2.getjObjCustomDimension() != null && (pageTypeModel2.getScreenName() != null && !pageTypeModel2.getScreenName().trim().isEmpty()) && (pageTypeModel2.getCategory() == null || pageTypeModel2.getCategory().trim().isEmpty())) {
                        AnalyticsUtils.trackScreenFromJson(pageTypeModel2.getScreenName(), pageTypeModel2.getjObjCustomDimension());
                    } else if (pageTypeModel2.getjObjCustomDimension() != null && (pageTypeModel2.getScreenName() != null && !pageTypeModel2.getScreenName().trim().isEmpty())) {
                        AnalyticsUtils.trackEventFromJson(pageTypeModel2.getCategory(), pageTypeModel2.getAction(), pageTypeModel2.getLabel(), pageTypeModel2.getEvent_value(), pageTypeModel2.getScreenName(), pageTypeModel2.getjObjCustomDimension());
                    } else {
                        AnalyticsUtils.sendEvent(pageTypeModel2.getCategory(), pageTypeModel2.getAction(), pageTypeModel2.getLabel(), pageTypeModel2.getEvent_value(), pageTypeModel2.getScreenName());
                    }

                } else {
                    JSONObject jsonObject1 = null;

                    if (pageTypeModel2.getjObjCustomDimension() != null) {
                        jsonObject1 = pageTypeModel2.getjObjCustomDimension();
                    }


                    // The legacy format splits on "_". "C_A_L_V" gives category, action, label and
                    // value; "C_A_L" sends an empty value; "C_A" also sends an empty label. Parts
                    // after the fourth are ignored, and the screen name is always "Product
                    // Detail".
                    if (pageTypeModel2.getGaEvent() != null && pageTypeModel2.getGaEvent().contains("_")) {

                        String gaAnalytics[] = pageTypeModel2.getGaEvent().split("_");

                        if (gaAnalytics.length > 3) {
                            if (jsonObject1 != null && jsonObject1.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(gaAnalytics[0], gaAnalytics[1], gaAnalytics[2], gaAnalytics[3], "Product Detail", jsonObject1);
                            } else {
                                AnalyticsUtils.sendEvent(gaAnalytics[0], gaAnalytics[1], gaAnalytics[2], gaAnalytics[3], "Product Detail");

                            }
                        } else if (gaAnalytics.length > 2) {
                            if (jsonObject1 != null && jsonObject1.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(gaAnalytics[0], gaAnalytics[1], gaAnalytics[2], "", "Product Detail", jsonObject1);
                            } else {
                                AnalyticsUtils.sendEvent(gaAnalytics[0], gaAnalytics[1], gaAnalytics[2], "", "Product Detail");
                            }

                        } else if (gaAnalytics.length == 2) {
                            if (jsonObject1 != null && jsonObject1.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(gaAnalytics[0], gaAnalytics[1], "", "", "Product Detail", jsonObject1);
                            } else {
                                AnalyticsUtils.sendEvent(gaAnalytics[0], gaAnalytics[1], "", "", "Product Detail");
                            }

                        }

                    }
                }

                // Each remaining tracker fires on its own whenever its JSON is present; both of
                // the next two calls receive both event objects.
                if (pageTypeModel2.getjObjAppsflyerevent() != null) {
                    AppsFlyerTracker.logWebEvent(pageTypeModel2.getjObjAppsflyerevent());
                }

                if (pageTypeModel2.getjObjWebEngageEvent() != null) {
                    AnalyticsEvents2.trackEvent(appContext, pageTypeModel2.getjObjWebEngageEvent(), pageTypeModel2.getjObjJarvisEvent());
                }

                if (pageTypeModel2.getjObjJarvisEvent() != null) {
                    AnalyticsEvents2.trackWebViewEvent(appContext, pageTypeModel2.getjObjWebEngageEvent(), pageTypeModel2.getjObjJarvisEvent());
                }

                if (pageTypeModel2.getjObjMoEngageEvent() != null) {
                    MoengageTracker.trackEventFromJson(appContext, pageTypeModel2.getjObjMoEngageEvent(), "ActivityCatLandingWebview");
                }

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("cartCount")) {

                invalidateOptionsMenu();

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("shareProduct")) {

                shareProduct(pageTypeModel2);

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                invalidateOptionsMenu();
                updateCartCount(pageTypeModel2);
                // The cast applies only to getMrp(), so an MRP of 199.9 and a quantity of "2" give
                // "398".
                String value = "" + (int) pageTypeModel2.getMrp() * parseQuantity(pageTypeModel2.getProductQuantity());
                String ga_label;
                String ga_dimension = "";
                String ga_screen_name = "";
                if (pageTypeModel2.getOfferType() != null && (!pageTypeModel2.getOfferType().trim().isEmpty()) && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
                    // Combo label shape: "\"Buynow\"|CC-<pid>|<discount>%|", with FBT or YMAL and
                    // refParam appended to the combo screen name.
                    ga_label = "\"Buynow\"|CC-" + pageTypeModel2.getPid() + "|" + pageTypeModel2.getDiscount() + "%|";
                    ga_dimension = "";
                    if (listParamType != null && !listParamType.isEmpty()) {
                        ga_dimension = listParamType;
                    }
                    String ga_label2 = "";
                    if (isFbtClick) {
                        ga_label2 = "FBT";
                    } else if (isYmalClick) {
                        ga_label2 = "YMAL";
                    }
                    isYmalClick = false;
                    isFbtClick = false;
                    ga_screen_name = "Combo Detail|ComboSKUID-CC-" + pageTypeModel2.getPid() + "|" + pageTypeModel2.getDiscount() + "%||P-|Po-|View-|Sort-|" + ga_label2 + refParam;
                    AnalyticsUtils.trackBuyNowEvent(pageTypeModel2.getPid(), pageTypeModel2.getProdName(),
                            "", "", "", value,
                            "", ga_dimension, ga_label, ga_screen_name, pageTypeModel2.getProductPosition());

                } else {

                    String discountPremium;
                    // A premium flag of "1" switches the SKU label prefix to
                    // "PremiumProductSKUID"; a null flag throws and the event is dropped by the
                    // outer catch.
                    if (pageTypeModel2.getPremium().equals("1")) {
                        discountPremium = "PremiumProductSKUID";
                    } else {
                        discountPremium = "ProductSKUID";
                    }
                    ga_label = "\"Buynow\"|" + discountPremium + "-" + pageTypeModel2.getPid()
                            + "|Cat-" + pageTypeModel2.getCatid() + "" + "|Scat-"
                            + pageTypeModel2.getSubCatId() + "|Bd-" + pageTypeModel2.getBrandId()
                            + "||" + pageTypeModel2.getDiscount() + "%" + "|" +
                            pageTypeModel2.getAgeFrom() + "#" + pageTypeModel2.getAgeTo()
                            + "|" + pageTypeModel2.getGender() + "|";
                    ga_dimension = "";
                    if (listParamType != null && !listParamType.isEmpty()) {
                        ga_dimension = listParamType;
                    }
                    String ga_label2 = "";
                    if (isFbtClick) {
                        ga_label2 = "FBT";
                    } else if (isYmalClick) {
                        ga_label2 = "YMAL";
                    }
                    isYmalClick = false;
                    isFbtClick = false;
                    String refLabel = refParam;
                    // A non-blank ref becomes "|ref2=<ref>", so ref "home" ends the screen name in
                    // "|FBT|ref2=home" after an FBT click; a blank ref is appended unchanged.
                    if (!refParam.trim().isEmpty()) {
                        refLabel = "|ref2=" + refParam;
                    }
                    ga_screen_name = "Product Detail|ProductSKUID-" + pageTypeModel2.getPid() + "|Cat-" + pageTypeModel2.getCatid()
                            + "|Scat-" + pageTypeModel2.getSubCatId() + "|Bd-" + pageTypeModel2.getBrandId() + "|" + ga_label2 + refLabel;
                    AnalyticsUtils.trackBuyNowEvent(pageTypeModel2.getPid(), pageTypeModel2.getProdName(), pageTypeModel2.getCatid(), pageTypeModel2.getSubCatId(), pageTypeModel2.getBrandId(), value, "", ga_dimension, ga_label, ga_screen_name, pageTypeModel2.getProductPosition());
                }

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("goToBack")) {

                finishOnBack = true;

                // Posted to the UI thread; with finishOnBack set, onBackPressed finishes instead
                // of sending the back press to the page.
                runOnUiThread(this::onBackPressed);

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                // Toggles the product in the local wishlist, then stores and broadcasts the count
                // and re-reads the "FC_product_saved" cookie.
                toggleShortList(pageTypeModel2);
                updateShortListCount(pageTypeModel2.getShortListCount());
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("reloadPage")) {
                // Reloads only when online; offline the request is ignored and no progress
                // indicator appears.
                if (AppUtils.isNetworkConnected(appContext)) {
                    showProgressIndicator();
                    loadUrl(pageUrl);
                }
			} else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("listingProductClicks")) {
                if (AppUtils.isNetworkConnected(appContext)) {
                    if (screenType == 1501) {
                        listingParamType = "combo-" + pageTypeModel2.getProdId();
                        gaLabel = "ListingPageView-" + "Combo Pack" + "|Cat-" + pageTypeModel2.getProdCat() + "|View-" + pageTypeModel2.getViewType();
                    } else if (screenType == 1505) {
                        // Example: subcategories "12,13", category "5" and view "grid" give
                        // "ListingPageView-Subcategory|Cat-5|Scat-12#SubCat-13|View-grid".
                        gaLabel = "ListingPageView-" + "Subcategory";
                        listingParamType = "scat-" + pageTypeModel2.getSubCatId() + "|cat-" + pageTypeModel2.getCatid() + "|subcategory";
                        gaLabel = gaLabel + "|Cat-" + pageTypeModel2.getCatid() + "|Scat-" + formatSubCatIds(pageTypeModel2.getSubCatId()) + "|View-" + pageTypeModel2.getViewType();
                    } else if (screenType == 1502) {
                        // For "freeoffer" searches neither value is reassigned, so gaLabel keeps
                        // whatever the previous click stored in the field.
                        if (!pageTypeModel2.getSearchstring().equalsIgnoreCase("freeoffer")) {
                            if (!pageTypeModel2.getMasterBrandID().equalsIgnoreCase("")) {
                                listingParamType = "bd-" + pageTypeModel2.getBrandId() + "|brand";
                                gaLabel = "ListingPageView-SearchResult-" + "Brand" + "|Bd-" + pageTypeModel2.getMasterBrandID() + "|View-" + pageTypeModel2.getViewType();
                            } else {
                                listingParamType = "onsale-" + pageTypeModel2.getSale() + "|onsale";
                                gaLabel = "ListingPageView-SearchResult-" + "On Sale" + "|Bd-" + pageTypeModel2.getMasterBrandID() + "|View-" + pageTypeModel2.getViewType();
                            }
                        }
                    } else if (screenType == 1503) {
                        listingParamType = "moid-" + pageTypeModel2.getMoid() + "|topoffers";
                        gaLabel = "ListingPageView-" + "Top Offers" + "|moid-" + pageTypeModel2.getMoid() + "|View-" + pageTypeModel2.getViewType();
                    } else {
                        listingParamType = "";
                    }
                    AnalyticsUtils.trackListingProductClickWithDimension(pageTypeModel2.getProdId(), pageTypeModel2.getProdName(),
                            pageTypeModel2.getCatid(), pageTypeModel2.getSubCatId(), pageTypeModel2.getBrandId(), pageTypeModel2.getProductPosition() + "",
                            refParam, listingParamType, gaLabel, 1, "Webview");

                }
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("placeOrder")) {
                AnalyticsEvents2.logBeginCheckout(this, pageTypeModel2.getCartFinalPayment(), pageTypeModel2.getCartitemsSize(), pageTypeModel2.getCartTax(), pageTypeModel2.getCartShippingCharges());
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("notifyNetworkState")) {

                // WebView script calls have to run on the UI thread, so this and the next handler
                // are posted there.
                runOnUiThread(this::notifyNetworkState);

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("notifyProductIdStatus")) {

                runOnUiThread(this::notifyProductIdStatus);

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("updatePincode")) {
                // "updatePincode" only changes the in-memory pincode, whereas "updateLocation"
                // writes the profile.
                setPincode(pageTypeModel2);
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("updateLocation")) {
                updatePincodeLocation(pageTypeModel2);
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("playYoutubeVideo")) {

                AppActionUtils.openYoutubeVideo(appContext, pageTypeModel2.getYoutubeUrl());

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("recentlyView")) {
                // The FBT flag is set before addRecentlyViewed so its screen-name label already
                // carries "FBT".
                if (pageTypeModel2.getIsFromFbt() == 1) {
                    isFbtClick = true;
                }
                addRecentlyViewed(pageTypeModel2.getPid(), loginSession.getMail(),
                        loginSession.getAuth(), pageTypeModel2.getDiscount(), pageTypeModel2.getSearchstring(),
                        "", "", pageTypeModel2.getProductType(), AppUtils.parseIntSafe(pageTypeModel2.getStock()), pageTypeModel2.getCatid(), pageTypeModel2.getSubCatId(), pageTypeModel2.getBrandId(), pageTypeModel2.getRefTag());
                // Only the exact text "true", ignoring case, loads the ad; fromCallable needs a
                // return value, which is why loadRecentlyViewedDfp returns true.
                if (pageTypeModel2.isShowDfp().equalsIgnoreCase("true")) {
                    Observable.fromCallable(() -> loadRecentlyViewedDfp(pageTypeModel2)).subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler()).subscribe();
                }

            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("listingDfp")) {
                loadListingDfpAd(pageTypeModel2);
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                handleDeeplink(pageTypeModel2);
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("logout")) {
                fc.admin.fcexpressadmin.utils.AppUtils.clearUserData("ActivityCatLandingWebview", appContext);
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("viewOffers")) {
                // Opens the offers guide with one tab of empty data. The share model and product
                // extras are each added in their own try, so a failure there only drops those
                // extras.
                ArrayList<DeliveryDetailsGuideModel> detailsGuideModels = new ArrayList<>();
                DeliveryDetailsGuideModel guideModel=new DeliveryDetailsGuideModel();
                guideModel.setTabTitle(AppUtils.getStringResource(self,R.string.view_offers));
                guideModel.setTabData("");
                guideModel.setWebView(0);
                guideModel.setDeliveryType(0);
                detailsGuideModels.add(guideModel);
                Intent deliveryIntnet=new Intent(self, DeliveryDetailsGuideActivity.class);
                deliveryIntnet.putExtra("DETAIL_GUIDE",detailsGuideModels);
                deliveryIntnet.putExtra("PNAME",pageTypeModel2.getProdName());
                deliveryIntnet.putExtra("CLICKED_ITEM",DeliveryGuideType.OFFERS);
                try{
                    ShareModel shareModel =buildShareModel(pageTypeModel2);
                    deliveryIntnet.putExtra("P_MODEL",shareModel);
                }catch (Exception e){

                }
                try{
                   deliveryIntnet.putExtra("productId", pageTypeModel2.getProductId());
                   deliveryIntnet.putExtra("catId",pageTypeModel2.getCatId());
                   deliveryIntnet.putExtra("subCatID",pageTypeModel2.getSubCatId());
                   deliveryIntnet.putExtra("brandID",pageTypeModel2.getBrandId());
                   deliveryIntnet.putExtra("brandName",pageTypeModel2.getBrandName());
                }catch (Exception e){

                }
                self.startActivity(deliveryIntnet);
            } else if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("getgpslocation")) {
	            runOnUiThread(this::requestLocationPopup);
            } else {
                // Any page type not matched above is treated as navigation to another screen.
                ActivityRedirectionUtils.redirectToPage(this, pageTypeModel2, pageTypeModel2.getCategoryID(), "ActivityCatLandingWebview");
            }
        } catch (Exception ex) {

        }
    }

    private void requestLocationPopup() {
        try{
            fetchCurrentLocation("AddressPopup",this);
        }catch (Exception e){

        }
    }

    /**
     * Shown only when "appurl" is a JSONArray with at least one element; a string, an empty array
     * or a missing key shows nothing.
     */
    private void showAppUrlToast(JSONObject json) {
        if (json != null && json.has("appurl")) {
            Object obj = json.opt("appurl");
            if (obj instanceof JSONArray && ((JSONArray) obj).length() > 0) {
                Toast.makeText(self, getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the count, broadcasts it on the shortlist action, then re-reads the wishlist cookie
     * on the UI thread because it needs webView.getUrl().
     */
    public void updateShortListCount(String count) {
        PrefsStore cartPreferences = new PrefsStore(this);
        cartPreferences.setShortlistProductCount(count);
        Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        intent.putExtra("count", count);
        BroadcastSender.getInstance(this).sendBroadcast(intent);
        try {
            runOnUiThread(this::syncProductSavedFromWebView);
        } catch (Exception e) {

        }
    }

    /**
     * Saves and broadcasts the page's cart count, redraws the menu, then rebuilds the local cart
     * from the page's cart cookie on the UI thread.
     */
    public void updateCartCount(PageTypeModel2 notificationModel) {
        try {
            PrefsStore cartCountHelper = new PrefsStore(this);
            cartCountHelper.setCartProductCount(notificationModel.getCartCount());
            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", notificationModel.getCartCount());
            BroadcastSender.getInstance(this).sendBroadcast(intent);
            invalidateOptionsMenu();
            runOnUiThread(this::refreshCartCookies);
        } catch (Exception e) {
        }
    }

    private void refreshCartCookies() {
        syncCartFromWebView(pageUrl);
    }

    /**
     * The whole cookie string is URL-decoded, then the cart cookie value is taken from between its
     * first and second "=". When several cookies exist but none is the cart cookie, the local cart
     * is cleared. A missing cookie string decodes to "", which reaches saveCartCookies as "" and
     * also clears the cart.
     */
    public void syncCartFromWebView(String url) {
        String cookieStr = CookieManager.getInstance().getCookie(url);
        cookieStr = decodeUrl(cookieStr);
        String cartCookieStr = "";
        if (cookieStr != null) {
            String[] cookies = cookieStr.split(";");
            if (cookies.length > 1) {
                boolean hasCartCookie = false;
                for (String cookie : cookies) {
                    if (cookie.trim().startsWith("_$FC$_cookies_for_cart_v2_")) {
                        String[] cookieKeyValue = cookie.split("=");
                        if (cookieKeyValue.length > 1) {
                            cartCookieStr = cookieKeyValue[1];
                            hasCartCookie = true;
                        }
                    }
                }
                if (!hasCartCookie) {
                    cartInteractor.clearCart("DELETE CART CartInteractor web view updateCartCookieFromWebView");
                    logCartEvent("", 0);
                }
            }
        }

        saveCartCookies(decodeUrl(cartCookieStr), url);
    }

    /**
     * When the page's pincode differs from the stored one, the stored emirate, locality and
     * coordinates are cleared, the new pincode is saved and the location update is sent; the same
     * pincode changes nothing.
     */
    public void updatePincodeLocation(PageTypeModel2 notificationModel) {
        try {
            pinCode = UserProfileManager.getInstance().getPincode();
            if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase(notificationModel.getPinCode())) {
                UserProfileManager.getInstance().setEmirates("");
                UserProfileManager.getInstance().setLocality("");
                UserProfileManager.getInstance().setLatitude("");
                UserProfileManager.getInstance().setLongitude("");
                UserProfileManager.getInstance().setPincode(notificationModel.getPinCode());
                CommonUtils.updateLocation("", "", notificationModel.getPinCode(), "", "");
            }
        } catch (Exception ex) {

        }
    }

    public void setPincode(PageTypeModel2 notificationModel) {
        pinCode = notificationModel.getPinCode();
    }

    /**
     * Saves the raw cookie string, adds each parsed product, then logs a record with the stored
     * cart count (parsed with parseIntSafe); an exception there skips only the log.
     */
    private void insertCartCookies(ArrayList<AddToCartModel> products, String cartCookieString) {
        cartInteractor.saveCookies("DELETE CART insertIntoDB CartInteractor web view insertCookie", cartCookieString);
        for (int i = 0; i < products.size(); i++) {
            cartInteractor.addToCart(products.get(i));
        }
        try {
            logCartEvent(cartCookieString, AppUtils.parseIntSafe(cartCountHelper.getCartProductCount()));
        } catch (Exception e) {
        }
    }

    /**
     * The record is always three entries: an empty first entry, the cart cookie string and the
     * count as text; it is saved on the background executor.
     */
    private void logCartEvent(String cartCookieString, int cartCount) {
        ArrayList<String> productInfoIds = new ArrayList<>();
        productInfoIds.add("");
        productInfoIds.add(cartCookieString);
        productInfoIds.add("" + cartCount);
        BackgroundExecutor.getInstance().execute(new SaveRecordTask(productInfoIds));
    }

    /**
     * API 33 and later use the Charset overload; older versions pass the app's charset name. Null
     * input or bad percent escapes give "", so "a%5Eb" gives "a^b" and "+" becomes a space.
     */
    private String decodeUrl(String url) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return URLDecoder.decode(url, StandardCharsets.UTF_8);
            } else {
                return URLDecoder.decode(url, AppConstants.utf8Charset);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Items are separated by "*" and fields by "^". Field 0 is either an offer type or a dashed
     * "type-x-id" whose third part is the product id; field 1 is the product id or product list;
     * field 2 is the quantity. "P^123^2" gives type P, id 123, quantity 2; "CC-1-77^L^1" gives
     * type CC, id 77, list L. A blank string clears the cart.
     */
    public void saveCartCookies(String cartCookieString, String url) {
        if (!cartCookieString.trim().isEmpty()) {
            ArrayList<AddToCartModel> products = new ArrayList<>();
            if (cartCookieString.contains("*")) {
                String[] cartCookies = cartCookieString.split("\\*");
                for (String item : cartCookies) {
                    AddToCartModel model = new AddToCartModel();
                    // An item without "^" still adds an empty AddToCartModel to the list.
                    if (item.contains("^")) {
                        String[] itemsList = item.split("\\^");
                        if (itemsList[0].contains("-")) {
                            String[] cartIds = itemsList[0].split("\\-");
                            model.setProductInfoId(cartIds[2]);
                            model.setProductId(cartIds[2]);
                            model.setProductOfferType(cartIds[0]);
                            model.setProductList(itemsList[1]);
                        } else {
                            model.setProductOfferType(itemsList[0]);
                            model.setProductId(itemsList[1]);
                            model.setProductInfoId(itemsList[1]);
                            model.setProductList("");
                        }
                        model.setProductQuantity(itemsList[2]);
                        // A fourth field is stored as uniqueIdGCP. When it is not "0" and the type
                        // is not CC, the offer type is replaced, and the product list becomes the
                        // matching cookie pair plus "#". So "P^555^1^abc" gives type AP and list
                        // "abc=<value>#", or "#" when no cookie matches.
                        if (itemsList.length > 3) {
                            model.setUniqueIdGCP(itemsList[3]);
                            if (!itemsList[3].equalsIgnoreCase("0") && !(itemsList[0].split("\\-")[0].equalsIgnoreCase("CC"))) {
                                if (itemsList[1].startsWith("9000009")) {
                                    model.setProductOfferType("GC");
                                } else {
                                    model.setProductOfferType("AP");
                                }
                                String infoValue = itemsList[3];
                                String cartId = findCookieValue(infoValue, url);
                                cartId = cartId + "#";
                                model.setProductList(cartId);
                            }

                        }

                    }
                    products.add(model);
                }
            } else if (cartCookieString.contains("^")) {

                String[] itemsList = cartCookieString.split("\\^");
                AddToCartModel model = new AddToCartModel();
                if (itemsList[0].contains("-")) {
                    String[] cartIds = itemsList[0].split("\\-");
                    model.setProductInfoId(cartIds[2]);
                    model.setProductId(cartIds[2]);
                    model.setProductOfferType(cartIds[0]);
                    model.setProductList(itemsList[1]);
                } else {
                    model.setProductOfferType(itemsList[0]);
                    model.setProductId(itemsList[1]);
                    model.setProductInfoId(itemsList[1]);
                    model.setProductList("");
                }
                model.setProductQuantity(itemsList[2]);
                if (itemsList.length > 3) {
                    model.setUniqueIdGCP(itemsList[3]);
                    if (!itemsList[3].equalsIgnoreCase("0") && !(itemsList[0].split("\\-")[0].equalsIgnoreCase("CC"))) {
                        if (itemsList[1].startsWith("9000009")) {
                            model.setProductOfferType("GC");
                        } else {
                            model.setProductOfferType("AP");
                        }
                        String infoValue = itemsList[3];
                        String cartId = findCookieValue(infoValue, url);
                        cartId = cartId + "#";
                        model.setProductList(cartId);
                    }


                }

                products.add(model);
            }
            insertCartCookies(products, cartCookieString);
        } else {
            cartInteractor.clearCart("DELETE CART CartInteractor web view insertCookie");
            logCartEvent("", 0);
        }


    }

    /**
     * With isReorder true, the wishlist, recently-viewed and cart keys are left out, because
     * refreshCookies writes those as separate cookies; getCartData passes false to get them all.
     * If the first block throws, the later keys are missing but the banner keys are still tried.
     * The result also replaces pageData.
     */
    public JSONObject buildPageData(boolean isReorder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageType", "LISTING");
            jsonObject.put("showLocationPopup", showLocationPopup);
            jsonObject.put("sessionId", AppManager.getInstance().getLastUpdateTime());
            jsonObject.put("param", categoryParam);
            jsonObject.put("dt", UserProfileManager.getInstance().getAuth() + "DATE");
            jsonObject.put("device_height", getScreenHeightDp());
            if (ServiceFactory.getLocalPreferences().getBoolean("ActivityCatLandingWebview", "IS_FC_CLUB_MEMBER", false)) {
                jsonObject.put("isclub", 1);

            } else {
                jsonObject.put("isclub", 0);
            }
            // Location access is reported as 1 only when both fine and coarse permissions are
            // granted.
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                jsonObject.put("locationacess", 1);
            } else {
                jsonObject.put("locationacess", 0);
            }
            jsonObject.put("network_connected", AppUtils.isNetworkConnected(this));
            if (UserProfileManager.getInstance().isLoggedIn()) {
                jsonObject.put("showordertrackingunit", UserProfileManager.getInstance().getOrderTrackingUnitStatus());
            } else {
                jsonObject.put("showordertrackingunit", 0);
            }
            // User identity keys are written only for logged-in users; guests get only an empty
            // "mobileno".
            if (loginSession.isLoggedIn()) {
                jsonObject.put("FC_AUTH", UserProfileManager.getInstance().getAuth());
                jsonObject.put("_$FC_UserInfo$_", UserProfileManager.getInstance().getUserId());
                jsonObject.put("_$FC_LoginInfo$_", UserProfileManager.getInstance().getMail());
                jsonObject.put("mobileno", UserProfileManager.getInstance().getMobile());
                jsonObject.put("_login_name_", UserProfileManager.getInstance().getFullName());

                String clubCoupon = ServiceFactory.getLocalPreferences().getString3("ActivityCatLandingWebview", "FREE_AT_THREE_COUPON", "");
                if (clubCoupon != null && !clubCoupon.trim().isEmpty()) {
                    jsonObject.put("_coupons_fc_three_", clubCoupon);
                }

            } else {
                jsonObject.put("mobileno", "");
            }
            jsonObject.put("jarvis_access_token", EngageManager.defaultKey);
            jsonObject.put("uID", EngageManager.defaultToken);
            jsonObject.put("globalPincode", UserProfileManager.getInstance().getPincode());
            jsonObject.put("FC_Locality", UserProfileManager.getInstance().getLocality());
            jsonObject.put("globalEmirate", UserProfileManager.getInstance().getEmirates());

            if (!isReorder) {
                if (UserProfileManager.getInstance().getWishlist() != null && !UserProfileManager.getInstance().getWishlist().isEmpty()) {
                    jsonObject.put("FC_product_saved", UserProfileManager.getInstance().getWishlist());
                } else {
                    jsonObject.put("FC_product_saved", "");
                }

                jsonObject.put("ProductViewed", new SearchHistoryManager(this).getRawHistory());

                // A stored cart cookie that is null or the text "null" is sent as "".
                if (getCartCookie() != null && !Objects.equals(getCartCookie(), "null")) {
                    jsonObject.put("_$FC$_cookies_for_cart_v2_", getCartCookie());
                } else {
                    jsonObject.put("_$FC$_cookies_for_cart_v2_", "");
                }
            }
            jsonObject.put("FC_TryNbuy", UserProfileManager.getInstance().getUnboxValue());
            jsonObject.put("refTag", refParam);
            jsonObject.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("ActivityCatLandingWebview", "advertising_id", ""));
            jsonObject.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("ActivityCatLandingWebview", "FC_DID", ""));
            if (ServiceFactory.getLocalPreferences().getBoolean("ActivityCatLandingWebview", "IS_FC_CLUB_MEMBER", false)) {
                jsonObject.put("isclub", 1);

            } else {
                jsonObject.put("isclub", 0);
            }
            jsonObject.put("cartcount", cartCountHelper.getCartProductCount());
            jsonObject.put("device_height", getScreenHeightDp());
            jsonObject.put("ageid", ServiceFactory.getLocalPreferences().getString3("ActivityCatLandingWebview", "personalizationAgeid", "0"));

        } catch (Exception e) {

        }
        try {
            if (pageModel != null) {

                jsonObject.put("banner_name_r", bannerName);
                jsonObject.put("banner_segment_id_r", bannerSegmentId);
                jsonObject.put("start_date_r", startDate);
                jsonObject.put("end_date_r", endDate);
                jsonObject.put("vpos_r", vpos);
                jsonObject.put("hpos_r", hpos);
                jsonObject.put("component_name_r", componentName);
                jsonObject.put("cpid_r", cpid);
                jsonObject.put("catlanding_id_r", catlandingId);
                jsonObject.put("catlanding_name_r", catlandingName);
                jsonObject.put("param11_r", param11);
            }
        }catch (Exception e){

        }
        try {
            pageData = jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Does nothing when the model has no web view URL; otherwise a RedirectionUtils instance with
     * a no-op listener handles the deep link.
     */
    private void openRedirection(PageTypeModel2 pageTypeModel2) {
        if (pageTypeModel2.getWebViewUrl() != null) {
            RedirectionUtils.getInstance(this,
                    "ActivityCatLandingWebview",
                    new RedirectionCallback(this)
            ).handleDeepLink(pageTypeModel2.getWebViewUrl());
        }
    }

    /**
     * Answers the page's "notifyNetworkState" request with internetCallBack and the current
     * connection flag.
     */
    private void notifyNetworkState() {
        if (webView != null) {
            boolean isConnected = AppUtils.isNetworkConnected(this);
            String jsFunction = isConnected ? "javascript:internetCallBack(true);" : "javascript:internetCallBack(false);";
            try {
                if (!isFinishing() && !isDestroyed()) {
                    webView.evaluateJavascript(jsFunction, null);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends setProductID a quoted JSON whose product_id is always "" together with the session
     * flag, then reloads pageUrl and shows the progress indicator.
     */
    private void notifyProductIdStatus() {
        if (webView != null) {
            String script = "javascript:setProductID(" + toJsStringLiteral(buildProductIdJson().toString()) + ");";
            try {
                if (!isFinishing() && !isDestroyed()) {
                    webView.evaluateJavascript(script, null);
                }
            } catch (Exception e) {

            }
            loadUrl(pageUrl);
            showProgressIndicator();
        }

    }

    private Boolean loadRecentlyViewedDfp(PageTypeModel2 notificationModel) {
        loadListingDfpAd(notificationModel);
        return true;
    }

    /**
     * Always tracks the product-detail screen name with FBT or YMAL. Logged-in users then add the
     * product to the server-side recently-viewed list; guests add it to local search history.
     */
    public void addRecentlyViewed(String productId, String userMail, String authToken,
                                  String offer, String keyword, String query, String fromId,
                                  String afridiRecomUpid, int afridiRecomRank, String catID,
                                  String scatId, String bid, String ref2) {
        try{
            AnalyticsUtils.trackScreenName("Product Detail" + "|ProductSKUID-" + productId + "|Cat-" + catID + "|Scat-" + scatId + "|Bd-" + bid +
                    "|" + (isFbtClick ? "FBT" : (isYmalClick ? "YMAL" : "")) + ref2);
        }catch (Exception e){

        }
        if (UserProfileManager.getInstance(appContext).isLoggedIn()) {
            ShortListController interactor = createRecentlyViewedInteractor();
            interactor.setListType(ProductListType.RECENTYL_VIEWED_LIST);
            interactor.setRequestDetails(AppUtils.parseDoubleSafe(offer), keyword, query, fromId, afridiRecomUpid, afridiRecomRank);
            interactor.addItem(productId, userMail, authToken, false);
        } else {
            SearchHistoryManager historyinteractor = new SearchHistoryManager(appContext);
            historyinteractor.addSearch(productId);
        }
    }

    /**
     * The result callback ignores the outcome, so a failed add is not reported; addRecentlyViewed
     * sets the list type again.
     */
    private ShortListController createRecentlyViewedInteractor() {
        ShortListController interactor = new ShortListController(new ShortListController.ShortListCallback() {

            @Override
            public void onResult(boolean isSuccess) {
            }

        });
        interactor.setListType(ProductListType.RECENTYL_VIEWED_LIST);
        return interactor;
    }

    /**
     * Combo offers build the URL and thumbnail from productInfoId, with "cc" prefixed to the
     * thumbnail id, and are flagged as combo; other products use prodId. The short description
     * always uses prodId.
     */
    public ShareModel buildShareModel(PageTypeModel2 pageTypeModel2) {
        String productId = pageTypeModel2.getProdId();
        String productName = pageTypeModel2.getProdName();
        String brandName = pageTypeModel2.getBrandName();
        String brandId = pageTypeModel2.getBrandId();
        String scatId = pageTypeModel2.getSubCatId();
        String outUrl;
        String imagePath;
        if (pageTypeModel2.getOfferType() != null && (!pageTypeModel2.getOfferType().trim().isEmpty()) && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
            outUrl = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(true, pageTypeModel2.getProductInfoId(), "", productName, "");
            imagePath = ShoppingUrls.getInstance().getTrimmedThumbUrl("cc" + pageTypeModel2.getProductInfoId());
        } else {
            outUrl = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(false, productId, brandName, productName, "");
            imagePath = ShoppingUrls.getInstance().getTrimmedThumbUrl(productId);
        }
        ShareModel shareModel = new ShareModel(3, outUrl, imagePath);
        shareModel.setProdName(productName);
        shareModel.setBrandName(brandName);
        if (pageTypeModel2.getOfferType() != null && (!pageTypeModel2.getOfferType().trim().isEmpty()) && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
            shareModel.setProdId(pageTypeModel2.getProductInfoId());
            shareModel.setCombo(true);
        } else {
            shareModel.setProdId(productId);
        }
        String desc = "page_type-productDetail|pid-" + productId + "|bid-" + brandId + "|scat-" + scatId;
        shareModel.setBoutiqueShortDescription(desc);
        return shareModel;
    }

    /**
     * Offline it shows the no-connection dialog instead of opening the share screen; exceptions
     * are swallowed.
     */
    private void shareProduct(PageTypeModel2 pageTypeModel2) {
        try {
            if (AppUtils.isNetworkConnected(this)) {
                if (pageTypeModel2 != null) {
                    ShareModel shareModelDetail = buildShareModel(pageTypeModel2);
                    shareModelDetail.setUtmContent(getString(R.string.native_android_listing_page));
                    Intent shareProductIntent = new Intent(this, Share.class);
                    shareProductIntent.putExtra(Share.EXTRA_SHARE_MODEL, shareModelDetail);
                    startActivity(shareProductIntent);

                }
            } else
                DialogUtils.showNoConnectionDialog(self);
        } catch (Exception e) {

        }
    }

    /**
     * Combo offers are keyed by productInfoId and other products by pid; an id already in the
     * wishlist is removed and an absent one is added.
     */
    protected void toggleShortList(PageTypeModel2 pageTypeModel2) {
        String productId = pageTypeModel2.getPid();
        if(pageTypeModel2.getOfferType()!=null && (!pageTypeModel2.getOfferType().trim().isEmpty()) && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")){
            productId=pageTypeModel2.getProductInfoId();
        }
        WishListStore interactor = new WishListStore(appContext);
        if (!interactor.containsItem(productId)) {
            interactor.addItem(productId);

        } else {
            interactor.removeItem(productId);
        }

    }

    /**
     * "12,13" becomes "12#SubCat-13", and a single id is returned unchanged.
     */
    public String formatSubCatIds(String subCatIds) {
        return subCatIds.replaceAll(",", "#SubCat-");
    }

    /**
     * Reads the "FC_product_saved" value between its first and second "="; when the cookie is
     * absent, the stored wishlist is overwritten with "".
     */
    public void readProductSavedCookie(String url){

        String cookieStr = CookieManager.getInstance().getCookie(url);
        String productSavedCookieStr = "";
        if (cookieStr != null) {
            String[] cookies = cookieStr.split(";");
            if (cookies.length > 1) {
                for (String cookie : cookies) {
                    if (cookie.trim().startsWith("FC_product_saved")) {
                        String[] cookieKeyValue = cookie.split("=");
                        if (cookieKeyValue.length > 1) {
                            productSavedCookieStr = cookieKeyValue[1];
                        }
                    }
                }
            }
        }
        UserProfileManager.getInstance().setWishlist(decodeUrl(productSavedCookieStr));
    }

    /**
     * Only runs while the activity is alive and the WebView has a loaded URL.
     */
    private void syncProductSavedFromWebView(){
        try {
            if(!isFinishing() && !isDestroyed() && (webView != null)){
                if(webView.getUrl()!=null)
                readProductSavedCookie(webView.getUrl());
            }
        }catch (Exception e){}
    }

    /**
     * screenHeightDp follows the current configuration, so it changes with orientation.
     */
    public int getScreenHeightDp() {
        Configuration configuration = getResources().getConfiguration();
        int screenHeightDp = configuration.screenHeightDp;
        return screenHeightDp;
    }

    public JSONObject buildProductIdJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", "");
            json.put("stack_status", AppManager.getInstance().isNewSession());
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Disables the exit transition, marks the activity as backgrounded and tells the page with
     * flag 1 and the device model as a single-quoted string.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        inBackground = true;
        if (webView != null) {
            try {
                if (!isFinishing() && !isDestroyed()) {
                    webView.evaluateJavascript("javascript:applicationEnteredInBackground( 1," + "'" + android.os.Build.MODEL + "'" + ");", null);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Tells the page the app is in the foreground and whether it is connected, then refreshes cart
     * state and page data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            try {
                if (!isFinishing() && !isDestroyed()) {
                    webView.evaluateJavascript("javascript:applicationEnteredInBackground(0," + "'" + android.os.Build.MODEL + "'" + ");", null);
                }
            } catch (Exception e) {

            }
        }
        inBackground = false;
        if (webView != null) {
            boolean isConnected = AppUtils.isNetworkConnected(this);
            String jsFunction = isConnected ? "javascript:internetStatus(true);" : "javascript:internetStatus(false);";
            try {
                if (!isFinishing() && !isDestroyed()) {
                    webView.evaluateJavascript(jsFunction, null);
                }
            } catch (Exception e) {

            }
        }
        resolveCartState();
        onResumeRefresh();
    }

    /**
     * The first resume after onCreate only clears firstLoad, because a load with fresh cookies is
     * already under way. Later resumes rewrite cookies and push backfromCart.
     */
    private void onResumeRefresh() {
        if (webViewImpl != null) {
            webViewImpl.setCartAndShortListData(getCartData());
        }
        if (webView != null && firstLoad) {
            firstLoad = false;
        } else {
            firstLoad = false;
            try {
                refreshCookies();
            } catch (Exception e) {

            }
            if (webView != null) {
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        webView.evaluateJavascript("javascript:backfromCart(" + toJsStringLiteral(getCartData().toString()) + ");", null);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Logs the failed response with the full page data; building it also replaces pageData.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        try {
            RequestHandler2.getInstance().logWebResourceResponse(
                    request,
                    errorResponse,
                    "ActivityCatLandingWebview",
                    buildPageData(false).toString(),
                    pageUrl
            );
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses the progress indicator and injects a check that calls MobileBridge.onBlankPageLoad
     * when the body's visible text is empty after trimming.
     */
    @Override
    public void onWebPageFinished(WebView view, String url) {
        dismissProgressIndicator();
            long endTimeNanos=System.nanoTime();
             long durationNanos=endTimeNanos-startTimeNanos;
             TimeUnit.SECONDS.convert(durationNanos, TimeUnit.NANOSECONDS);

        // Reports an empty page body back through the JS bridge
        String DOM_URL_JSON="(function() { let content = document.body.innerText.trim();" +
                "let isEmpty = content.length === 0;" +
                "let message = JSON.stringify({ isWebpageBlank: isEmpty});" +
                "if (isEmpty) { " +
                      "MobileBridge.onBlankPageLoad(); " +
                "}})()";

        webView.evaluateJavascript(DOM_URL_JSON,null);
    }

    /**
     * The incident is reported on every blank page, but the local-asset fallback runs only the
     * first time.
     */
    @Override
    public void onBlankPage(){
        AppLogger.getInstance().logTrace("ActivityCatLandingWebview", "loadPageFromLocal called");
        AndroidBridge.BridgeListener.super.onBlankPage();
        try{
            JSONObject json=new JSONObject();
            json.put("incident","blank page");
            // A null pageModel throws here, which skips both the report and the fallback.
            json.put("ref2",pageModel.getRef2Param());
            json.put("page_url",pageModel.getRequestURL());
            try{
                json.put("cdata",pageData);
            }catch (Exception e){
                e.printStackTrace();
            }
            MixpanelTracker.trackEvent("on_load_category", json, "ActivityCatLandingWebview");
            if(!blankPageShown){
                blankPageShown=true;
                loadBlankPageFallback();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Posts the redirection to the UI thread, where openRedirection starts the deep-link handling.
     */
    public void handleDeeplink(PageTypeModel2 pageTypeModel2) {
        try {
            runOnUiThread(() -> {
                openRedirection(pageTypeModel2);
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest
            request,
                                   WebResourceError error) {
    }

    @Override
    public void onReorder(String reorderJson) {

    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isGuestUserExist, int val) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    /**
     * Stops and blanks the WebView, clears its data, detaches its clients and destroys it. webView
     * is then set to null so later callbacks that check for null skip it, and the network receiver
     * is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearFocus();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * After "goToBack", back finishes the activity. Online, the page gets backPressed() and
     * decides itself, for example by sending "goToBack". Offline, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (finishOnBack) {
            finish();
        } else {
            if (AppUtils.isNetworkConnected(appContext)) {
                try {
                    if (!isFinishing() && !isDestroyed())
                        webView.evaluateJavascript("javascript:backPressed();", null);
                } catch (Exception e) {

                }
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Returns the full page data including cart, wishlist and history, or an empty object if
     * building it fails.
     */
    public JSONObject getCartData() {

        try {
            return buildPageData(false);
        } catch (Exception e) {

        }
        return new JSONObject();

    }

    private void sendBackFromCart() {
        if (webView != null) {
            try {
                if (!isFinishing() && !isDestroyed())
                    webView.evaluateJavascript("javascript:backfromCart(" + toJsStringLiteral(getCartData().toString()) + ");", null);
            } catch (Exception e) {

            }
        }
    }
    /**
     * Completion of a load is answered by pushing the cart data to the page on the UI thread.
     */
    @Override
    public void onLoaded() {
        runOnUiThread(this::sendBackFromCartOnUi);
    }

    private void sendBackFromCartOnUi() {
        try {
            if (!isFinishing() && !isDestroyed())
                webView.evaluateJavascript("javascript:backfromCart(" + toJsStringLiteral(getCartData().toString()) + ");", null);
        } catch (Exception e) {

        }
    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes, control
     * characters and "</", so {"a":1} becomes "{\"a\":1}"; the page receives a string that it has
     * to parse itself.
     */
    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
