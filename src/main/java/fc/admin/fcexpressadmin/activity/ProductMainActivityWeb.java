/*
 * Hosts a product-listing page inside a WebView and keeps native state and the page in step
 * through cookies, a JSON snapshot of user and cart data, and JavaScript calls. onCreate turns the
 * intent into a PageTypeModel2, derives listingParam and pageUrl from it, and then setupWebView
 * installs WebViewImpl, a console logger and the MobileBridge interface before the first load
 * starts. Page loads are started by loadUrl, which refreshes the cart cookie and copies
 * buildPageJson's values into the cookie jar before the URL is opened on the UI thread. Messages
 * from the page reach onNavbarChange and are dispatched by page type in handleBridgeResponse to
 * analytics, cart, wish-list, location, share and navigation handlers. Lifecycle, connectivity and
 * permission callbacks send state back to the page with evaluateJavascript, and a page that
 * renders blank gets one retry against the getListingUrl(true) address.
 */
package fc.admin.fcexpressadmin.activity;

import ads.NativeAdLoader;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.AppManager;
import eltalia.commonlibrary.app.application.AppControllerCommon;
import broadcast.BroadcastSender;
import app.callback.LoadListener;
import app.callback.SelectionListener;
import app.callback.StatusListener;
import app.config4.ApiHeaders;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.AppDataStore;
import app.config4.CommonUtils;
import config.LocalPreferences;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import delivery.DeliveryGuideType;
import app.download.FcDownloadManager;
import app.product.DeliveryDetailsGuideModel;
import listing.ListingState;
import callbacks2.ErrorCallback;
import app.logging2.RequestHandler2;
import model.KeyValueModel;
import model.ShareModel;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;
import reactive.Observable;
import shopping.AddToCartModel;
import shopping.ProductModel;
import api.request.ShortListController;
import storage.CartDao;
import app.task.SaveRecordTask;
import background.IoScheduler;
import scheduling.Schedulers;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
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
import fc.admin.fcexpressadmin.utils.CouponCodeDialog;
import fc.admin.fcexpressadmin.utils.PincodeDialogFragment;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.utils.WishListStore;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements the bridge, WebView, load and status callbacks itself, so this instance
 * is the listener handed to WebViewImpl, AndroidBridge and registerLoginCallback. Most methods
 * wrap their body in try/catch and report failures through RequestHandler2.logRequestFailure with
 * the current pageUrl, so a failing step is logged and skipped instead of ending the screen.
 */
public class ProductMainActivityWeb extends BaseActivityNew implements AndroidBridge.BridgeListener, WebViewImpl.WebViewCallback, LoadListener, StatusListener {

    /**
     * Both are static, so their values are shared by every instance of this screen. handleIntent
     * resets refParam from the model's ref2 param on each intent, and the analytics strings in
     * handleBridgeResponse and buildPageJson read it; searchTerm is only read here and adds a
     * search-term segment to combo buy-now paths when it is non-blank.
     */
    public static String refParam = "", searchTerm = "";
    /**
     * Set by resolvePageUrl: true only when the download status is "completed" and the listing
     * file exists in the public directory, which is also the only case that selects
     * getListingUrl(false).
     */
    public static boolean fcdReady;
    /**
     * trackingRef3 takes the ref3 value of each "updatecookie" message and is returned by
     * getTrackingRef3. listParamType comes from the intent extra "ListParamType" and is passed as
     * the list parameter of buy-now events when it is non-empty.
     */
    public String trackingRef3 = "", listParamType = "";
    /**
     * Empty until handleIntent sees a model with a non-empty business. The value "qwik" (any case)
     * applies the matching theme and, for deeplinked screens, routes the final back press to the
     * home screen; buildPageJson also uses it to fetch module versions.
     */
    String businessType = "";
    /**
     * Selects which PageTypeModel2 fields describe the listing in getCategoryId, listing-click
     * tracking and buildListingParams. handleIntent sets it from the KEY_SCREENTYPE extra and
     * falls back to 1505 when that extra is absent.
     */
    int screenType = 1505;
    /**
     * Listing description taken from the intent's page_type_model extra; it stays null when the
     * intent carries none, and the checks below that guard it skip their work in that case.
     */
    private PageTypeModel2 pageTypeModel;
    /**
     * One-shot flags that add an FBT or YMAL tag to the next analytics path. The addToCart branch
     * clears both after building its labels, and the recentlyView branch sets isFbtPage when
     * getIsFromFbt() returns 1.
     */
    private boolean isFbtPage, isYmalPage;
    /**
     * Set in onCreate so the first onResume after creation skips the cookie sync and the
     * backfromCart push, because setupWebView has just started a fresh load; refreshOnResume
     * clears it on that first pass.
     */
    private boolean skipResumeRefresh = false;
    private WebView webView;
    private WebViewImpl webViewImpl;
    /**
     * Self-reference used as the Context inside anonymous classes and ad callbacks, where "this"
     * would refer to the inner object.
     */
    private ProductMainActivityWeb activity;
    private ShareModel shareModel;
    private UserProfileManager loginSession;
    /**
     * Local cart storage; processCartCookie and updateCartFromWebCookie rebuild or clear it from
     * the page's cart cookie, and refreshCartCookie reads its non-login items.
     */
    private CartDao cartInteractor;
    /**
     * Preference-backed cart count; its value goes into the page JSON as "cartcount" and into each
     * saved cart record.
     */
    private PrefsStore cartCountStore;
    private RedirectionUtils redirectionUtils;
    private String pageUrl;
    private String pageViewLabel;
    /**
     * Stays true until the first connectivity broadcast that carries network info. While it is
     * true a CONNECTED broadcast does nothing at all, whereas a disconnect is still passed to the
     * page.
     */
    private boolean isFirstLoad = true;
    private final PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Set when the login state changes; the next onResume consumes it and reloads pageUrl so the
     * page picks up the new session cookies.
     */
    private boolean reloadOnResume = false;
    private int listingVisibility = 1;
    /**
     * Cart cookie value handed to the page: the "cartcookie" preference when logged in, otherwise
     * a string built from local non-login cart items by refreshCartCookie. Readers map both null
     * and the text "null" to an empty value.
     */
    private String cartCookie;
    /**
     * Pincode known to this screen; null or blank makes showLocationPopup true. updatePincode
     * stores the value read before any change, while setPincodeFromModel stores the model's value
     * directly.
     */
    private String pincode;
    private Context appContext;
    private boolean fromDeeplink;
    private String copyCouponCode;
    private String useCurrentLocationFlag;
    /**
     * Listing identifier sent to the page as "param". onCreate derives it from the request URL's
     * path or, when there is no URL, from the category, subcategory and moid ids; it stays null
     * when the URL is malformed.
     */
    private String listingParam;
    /**
     * True when no pincode is known; recomputed on setup and on each load and sent to WebViewImpl
     * and the page JSON.
     */
    private boolean showLocationPopup;
    /**
     * True between onPause and onResume; the connectivity receiver ignores broadcasts while it is
     * set.
     */
    private boolean inBackground;
    /**
     * Set by a "goToBack" message from the page; once set, onBackPressed closes the activity
     * instead of asking the page to handle back.
     */
    private boolean finishOnBack;
    private final String couponCodeKey = "coupon_code";
    private final String offerDescriptionKey = "offer_description";
    private String placeholderText = "";
    private final String unusedText = "";
    /**
     * Becomes true after the first onWebPageFinished and enables console-message logging, so
     * messages from before the first page finishes are not logged.
     */
    private boolean pageFinished = false;
    /**
     * Created and registered in registerNetworkReceiver and unregistered in onDestroy when
     * non-null.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * System.nanoTime() taken just before the first load in setupWebView; onWebPageFinished
     * subtracts it from the current time.
     */
    private Long loadStartTime;
    /**
     * Chosen in onCreate from the numeric client id; it stays COUPON_TEMPLATE_1 when the id does
     * not parse.
     */
    private CouponCodeDialog.CouponTemplate couponTemplate = CouponCodeDialog.CouponTemplate.COUPON_TEMPLATE_1;
    /**
     * Last JSON returned by buildPageJson; attached as context to console logs and to blank-page
     * reports.
     */
    private JSONObject pageData = new JSONObject();
    /**
     * Snapshot of AppConstants.emptyValue3 and emptyValue4 taken in onCreate before emptyValue3
     * may be cleared, so a later "showcouponpopup" message can restore both. lastTemplateType and
     * lastTmpType choose the "lsttmptype" value in buildPageJson.
     */
    private String lastTmpType = "", lastTemplateType = "", lastCouponSource = "";
    /**
     * Set when a "qwiklocationupdatefromaddpopup" message arrives; the next "updateLocation"
     * message is then swallowed once and the flag is cleared.
     */
    private boolean suppressLocationRefresh = false;

    /**
     * Ensures a blank page is reloaded only once per activity instance; it is never reset, so
     * later blank pages are only reported.
     */
    private boolean blankPageRetried = false;

    /**
     * Persists a cart snapshot on BackgroundExecutor as a three-item list: an empty first entry,
     * the cookie string, and the count as text. saveCartRecord("", 0) yields ["", "", "0"], which
     * is the form used whenever the cart is cleared.
     */
    private void saveCartRecord(String str, int i2) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("");
        arrayList.add(str);
        arrayList.add(i2 + "");
        BackgroundExecutor.getInstance().execute(new SaveRecordTask(arrayList));
    }

    /**
     * Picks the category field that matches screenType: 1505 and 1503 use getCatid, 1502 uses
     * getSale, 1501 uses getProdCat, and any other type returns empty, which makes
     * buildListingParams skip its gender and age rules. A null pageTypeModel throws here;
     * buildListingParams catches that.
     */
    private String getCategoryId() {
        if (screenType == 1505)
            return pageTypeModel.getCatid();
        else if (screenType == 1502)
            return pageTypeModel.getSale();
        else if (screenType == 1501)
            return pageTypeModel.getProdCat();
        else if (screenType == 1503)
            return pageTypeModel.getCatid();
        else
            return "";
    }

    /**
     * Builds a ShortListController for the recently viewed list whose result callback does
     * nothing, so trackProductView's addItem call does not wait for or act on the outcome.
     */
    private static ShortListController createRecentlyViewedHelper() {
        ShortListController recentlyViewedHelper = new ShortListController(new ShortListController.ShortListCallback() {
            @Override
            public void onResult(boolean success) {
            }
        });
        recentlyViewedHelper.setListType(ProductListType.RECENTYL_VIEWED_LIST);
        return recentlyViewedHelper;
    }

    /**
     * Called from onCreate and onNewIntent. It refreshes pageTypeModel, the theme, screenType,
     * ListingState, refParam and fromDeeplink, then resolves pageUrl; it does not start a load
     * itself.
     */
    private void handleIntent(Intent intent) {

        if (intent != null)
            pageTypeModel = (PageTypeModel2) intent.getSerializableExtra("page_type_model");

        // The theme is only changed when the model names a business; "qwik" in any case also
        // becomes the app-wide business type before its theme is applied, and any other name
        // applies the default theme.
        if (pageTypeModel != null && pageTypeModel.getBusiness() != null && !pageTypeModel.getBusiness().isEmpty()) {
            businessType = pageTypeModel.getBusiness();
            if (businessType.equalsIgnoreCase("qwik")) {
                AppControllerCommon.getInstance().setBusinessType(businessType);
                applyQwikTheme();
            } else {
                applyDefaultTheme();
            }
        }

        // A missing KEY_SCREENTYPE extra resets screenType to 1505 rather than keeping the
        // previous value, so a new intent without it reverts to the default listing type.
        if (intent != null && intent.getExtras().containsKey("KEY_SCREENTYPE"))
            screenType = intent.getExtras().getInt("KEY_SCREENTYPE");
        else
            screenType = 1505;

        // ListingState is global, so it is reset to drop the previous listing's state before this
        // screen's type is recorded.
        ListingState.reset();
        ListingState.screenType = screenType;
        pageTypeModel = (PageTypeModel2) intent.getSerializableExtra("page_type_model");
        listParamType = intent.getStringExtra("ListParamType");

        // With no model, refParam becomes empty rather than keeping a value from an earlier
        // screen.
        refParam = pageTypeModel != null ? pageTypeModel.getRef2Param() : "";
        // fromDeeplink is read from getIntent(), and only matters together with finishOnBack and
        // the "qwik" business in onBackPressed.
        fromDeeplink = getIntent().getBooleanExtra("isfromdeeplink", false);
        // resolvePageUrl(false) picks getListingUrl(false) only when the downloaded listing file
        // is present; otherwise it falls back to getListingUrl(true).
        resolvePageUrl(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupWebView, which looks up the WebView, progress bar and
        // loader views by id.
        setContentView(R.layout.activity_allinone_webview);
        AppLogger.getInstance().debug("ProductMainActivity", "ProductMainActivity #######onCreate call");
        suppressLocationRefresh = false;
        try {
            activity = this;
            appContext = getApplicationContext();
            cartInteractor = new CartDao();
            // On API level 26 only, the orientation is left unspecified (-1 is
            // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); every other level locks the screen to
            // portrait.
            if (Build.VERSION.SDK_INT == 26) {
                setRequestedOrientation(-1);
            } else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Marks the onResume that follows creation so refreshOnResume skips its sync, since
            // the load started below already syncs cookies.
            skipResumeRefresh = true;
            loginSession = UserProfileManager.from(appContext);
            cartCountStore = new PrefsStore(appContext);
            // The pincode is read before setupWebView because that method derives
            // showLocationPopup from it.
            pincode = UserProfileManager.getInstance().getPincode();
            // handleIntent must run before the URL parsing below and before setupWebView, since
            // both read pageTypeModel and pageUrl.
            handleIntent(getIntent());
            registerLoginCallback(ProductMainActivityWeb.this);
            if (pageTypeModel != null && pageTypeModel.getRequestURL() != null && !pageTypeModel.getRequestURL().trim().isEmpty()) {
                if (pageTypeModel.getRequestURL().trim().indexOf("//") == 0)
                    pageTypeModel.setRequestURL(pageTypeModel.getRequestURL().replace("//", "https://"));
                else if (pageTypeModel.getRequestURL().trim().indexOf("www") == 0)
                    pageTypeModel.setRequestURL("https://" + pageTypeModel.getRequestURL().trim());

                try {
                    // getFile() returns the path plus query. A file of "/m/toys" becomes "toys";
                    // "/toys?sort=1" with fragment "top" becomes "toys?sort=1#top"; without a
                    // fragment only the leading slash is dropped.
                    URL url = new URL(pageTypeModel.getRequestURL());
                    if (url.getFile().contains("/m/"))
                        listingParam = url.getFile().replace("/m/", "");
                    else {
                        try {
                            if (url.toString().contains("#"))
                                listingParam = url.getFile().substring(1) + "#" + url.getRef();
                            else
                                listingParam = url.getFile().substring(1);
                        } catch (Exception e) {
                        }
                    }
                } catch (MalformedURLException e2) {
                    // A malformed URL leaves listingParam null; the failure is logged and the rest
                    // of setup continues.
                    RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e2.getMessage());
                }
            } else if (pageTypeModel != null) {
                // A page type without a link (subcategory, boutique) names its listing by its ids.
                listingParam = "CatId=" + pageTypeModel.getCatid() + "&SubCatId=" + pageTypeModel.getSubCatId() + "&moid=" + pageTypeModel.getMoid();
            }
            // setupWebView runs after listingParam is known because WebViewImpl receives it at
            // construction, and it starts the first load.
            setupWebView();
            // The connectivity receiver is registered only after the WebView exists, since its
            // callbacks call into webView and webViewImpl.
            registerNetworkReceiver();
            // The listener ignores all three events; redirectionUtils is used by openWebViewUrl to
            // follow deep links.
            redirectionUtils = RedirectionUtils.getInstance(this, "ProductMainActivity", new RedirectionUtils.RedirectionListener() {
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

            setScreenName("Listing");
            initToolbar();
            // Schedules the notification permission request three seconds later rather than asking
            // during creation.
            callNotificationDialog();
            setLocationCallback(new ErrorCallback() {
                @Override
                public void onRetry() {
                    // onRetry only checks that the WebView and activity are still alive and takes
                    // no further action.
                    if (webView != null) {
                        try {
                            if (!(isFinishing()) && !isDestroyed()) {
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // Runs when the location callback delivers a message; posts to the UI thread
                // because evaluateJavascript must run there.
                @Override
                public void onMessage(String msg) {
                    AppLogger.getInstance().debug("LocationPermission", "OnUseCurrentLocationClickInSameState called in listing");
                    try {
                        runOnUiThread(() -> {
                            {
                                JSONObject jObjLoc = new JSONObject();
                                try {
                                    // Sends pincode, latitude and longitude to the page's
                                    // setlocationData, saves the pincode under KEY_QWIK_PINCODE,
                                    // and clears the selected address id and the current address
                                    // object so the new location replaces any chosen address.
                                    jObjLoc.put("pincode", UserProfileManager.getInstance().getPincode());
                                    jObjLoc.put("latitude", UserProfileManager.getInstance().getLatitude());
                                    jObjLoc.put("longitude", UserProfileManager.getInstance().getLongitude());
                                    AppDataStore.getInstance().saveQwikPincode("ProductMainActivity", "KEY_QWIK_PINCODE", UserProfileManager.getInstance().getPincode());
                                    // The JSON is placed inside single quotes, so the page
                                    // receives it as a string it must parse itself.
                                    webView.evaluateJavascript("javascript:setlocationData('" + jObjLoc + "');", null);
                                    AppDataStore.getInstance().saveQwikPincode("ProductMainActivity", "KEY_FCSELADDID", "");
                                    AppDataStore.getInstance().setCurrentAddressObject("");
                                    AppLogger.getInstance().debug("ProductMainActivity", "setlocationData called in listing : " + jObjLoc.toString());
                                } catch (JSONException e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e3) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e3.getMessage());
        }

        // The categoryviewed event is sent only when the model's page type value is non-blank; a
        // null page type value throws and is logged by the outer catch.
        try {
            if (pageTypeModel != null) {
                if (!pageTypeModel.getPageTypeValue().trim().isEmpty()) {
                    try {
                        JSONObject jObjCategoryInfo = new JSONObject();
                        jObjCategoryInfo.put("scat_id", pageTypeModel.getSubCatId());
                        jObjCategoryInfo.put("cat_id", pageTypeModel.getCatid());
                        jObjCategoryInfo.put("moid", pageTypeModel.getMoid());
                        jObjCategoryInfo.put("cpid", pageTypeModel.getCpid());
                        jObjCategoryInfo.put("brand_id", pageTypeModel.getBrandId());

                        // Combines subcategory, category, moid, cpid and brand ids into one event
                        // labelled "subcategory".
                        MixpanelTracker.trackEvent("categoryviewed", jObjCategoryInfo, "subcategory");
                    } catch (JSONException e) {
                        RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
                    }
                }

            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
        try {
            // A client id that is not an integer throws NumberFormatException; the catch then
            // leaves couponTemplate at COUPON_TEMPLATE_1 and the three last* snapshots empty.
            couponTemplate = CouponCodeDialog.CouponTemplate.fromInt(Integer.parseInt(AppManager.getInstance().getClientId()));
            lastTmpType = AppConstants.emptyValue3;
            lastTemplateType = lastTmpType;
            lastCouponSource = AppConstants.emptyValue4;
            // Templates 1 and 4 open the coupon dialog at once with isSessionExpired true; for any
            // other template the shared emptyValue3 is cleared, after its value was already saved
            // in lastTmpType.
            if (couponTemplate == CouponCodeDialog.CouponTemplate.COUPON_TEMPLATE_1 || couponTemplate == CouponCodeDialog.CouponTemplate.COUPON_TEMPLATE_4) {
                showCouponDialog("ProductMainActivity onStart", true);
            } else {
                AppConstants.emptyValue3 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and registers a receiver for CONNECTIVITY_CHANGE broadcasts that tells the page about
     * connectivity and refreshes WebViewImpl's cart and shortlist data. Registration failures are
     * logged and leave connectivityReceiver possibly null, which onDestroy checks.
     */
    private void registerNetworkReceiver() {
        try {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts are ignored while the screen is paused and when the intent has no
                    // extras.
                    if (!inBackground && intent != null && intent.getExtras() != null) {
                        // The network state arrives in the "networkInfo" extra; a broadcast
                        // without it changes nothing, not even isFirstLoad.
                        NetworkInfo ni = (NetworkInfo) intent.getExtras().getParcelable("networkInfo");
                        if (ni != null) {
                            NetworkInfo.State state = ni.getState();
                            new StringBuilder().append(ni).append(" ").append(state);
                            if (state == NetworkInfo.State.CONNECTED) {
                                // On reconnect, after the first broadcast, the page gets
                                // internetBroadCast(true) and a fresh backfromCart payload so it
                                // can redraw cart state that may have changed while offline.
                                if (webViewImpl != null && !isFirstLoad) {
                                    webViewImpl.setCartAndShortListData(getCartData());
                                    try {
                                        if (!(isFinishing()) && !isDestroyed()) {
                                            webView.evaluateJavascript("javascript:internetBroadCast(true);", null);
                                            // JSONObject.quote turns the page JSON into an escaped
                                            // JavaScript string literal, so quotes inside the JSON
                                            // cannot end the argument early.
                                            webView.evaluateJavascript("javascript:backfromCart(" + JSONObject.quote(String.valueOf(getCartData())) + ");", null);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                // Any non-CONNECTED state is sent as internetBroadCast(false),
                                // even on the first broadcast.
                                if (webViewImpl != null) {
                                    webViewImpl.setCartAndShortListData(getCartData());
                                    try {
                                        if (!(isFinishing()) && !isDestroyed()) {
                                            webView.evaluateJavascript("javascript:internetBroadCast(false);", null);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Reached for every broadcast carrying network info, so only the very
                            // first one is treated specially.
                            isFirstLoad = false;
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // From API 33 the receiver is registered with the explicit RECEIVER_EXPORTED flag;
            // earlier levels use the flagless overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else
                registerReceiver(connectivityReceiver, intentFilter);

        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Returns "" instead of throwing. A null input, which CookieManager.getCookie returns when a
     * URL has no cookies, makes URLDecoder throw and ends up as "". For example "a%3Db+c" decodes
     * to "a=b c".
     */
    private String urlDecode(String url) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return URLDecoder.decode(url, StandardCharsets.UTF_8);
            }
            return URLDecoder.decode(url, AppConstants.utf8Charset);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Asks for fine location with request code 1000, which onRequestPermissionsResult matches.
     * When the permission is already granted, the location is fetched at once, but only if
     * useCurrentLocationFlag is "1" or "2".
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        } else {

            if (useCurrentLocationFlag != null && !useCurrentLocationFlag.isEmpty() && (useCurrentLocationFlag.equalsIgnoreCase("1") || useCurrentLocationFlag.equalsIgnoreCase("2"))) {
                fetchCurrentLocation("getGPSLocation", ProductMainActivityWeb.this);
            }
        }
    }

    /**
     * Falls back to 1 for anything that does not parse, so an unreadable quantity counts as one
     * unit: "3" gives 3, while "abc" or null give 1.
     */
    private int parseIntSafe(String priceStr) {
        try {
            return Integer.parseInt(priceStr);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Dispatches one page message by its case-insensitive page type value, the first matching
     * branch winning. Branches that touch views or the WebView post their work with runOnUiThread;
     * the rest run on the calling thread. Unknown types fall through to
     * ActivityRedirectionUtils.redirectToPage, and any exception is logged.
     */
    public void handleBridgeResponse(PageTypeModel2 pageTypeModel) {
        try {
            // Analytics message: new-style events carry explicit category, action, label and value
            // fields, while older ones pack them into one underscore-separated gaEvent string.
            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                if (pageTypeModel.isNewGaEvent()) {
                    // A screen name with category, action, value and label all empty is a pure
                    // screen view; custom dimensions are attached only when the dimension JSON
                    // contains "cdNumber".
                    if (pageTypeModel.getScreenName() != null && !pageTypeModel.getScreenName().isEmpty() && pageTypeModel.getCategory().isEmpty() &&
                            pageTypeModel.getAction().isEmpty() && pageTypeModel.getEvent_value().isEmpty() && pageTypeModel.getLabel().isEmpty()) {
                        if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getjObjCustomDimension().has("cdNumber")) {
                            AnalyticsUtils.trackScreenFromJson(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else {
                            AnalyticsUtils.trackScreenName(pageTypeModel.getScreenName());
                        }
                    } else {
                        // With dimensions and a screen name, an empty category means a screen view
                        // and a non-empty one an event with dimensions; without both, a plain
                        // event is sent.
                        if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 &&
                                (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0)) {
                            AnalyticsUtils.trackScreenFromJson(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0) {
                            AnalyticsUtils.trackEventFromJson(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(), pageTypeModel.getEvent_value(),
                                    pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else {
                            AnalyticsUtils.sendEvent(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(), pageTypeModel.getEvent_value(), pageTypeModel.getScreenName());
                        }
                    }
                } else {
                    // Legacy events always report the screen "Product Detail" and attach
                    // dimensions only when the dimension object has at least one key.
                    JSONObject jObjCustomDimension = null;
                    if (pageTypeModel.getjObjCustomDimension() != null) {
                        jObjCustomDimension = pageTypeModel.getjObjCustomDimension();
                    }

                    // Examples: "Cat_Act_Lbl_5" sends all four parts, "Cat_Act_Lbl" sends three
                    // plus an empty value, and "Cat_Act" sends two. "Cat_" splits into just
                    // ["Cat"] because trailing empty strings are dropped, so nothing is sent.
                    if (pageTypeModel.getGaEvent() != null && pageTypeModel.getGaEvent().contains("_")) {
                        String gaVal = pageTypeModel.getGaEvent();
                        String[] gaArr = gaVal.split("_");
                        if (gaArr.length > 3) {
                            if (jObjCustomDimension != null && jObjCustomDimension.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(gaArr[0], gaArr[1], gaArr[2], gaArr[3],
                                        "Product Detail", jObjCustomDimension);
                            } else {
                                AnalyticsUtils.sendEvent(gaArr[0], gaArr[1], gaArr[2], gaArr[3], "Product Detail");
                            }
                        } else if (gaArr.length > 2) {
                            if (jObjCustomDimension != null && jObjCustomDimension.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(gaArr[0], gaArr[1], gaArr[2], "",
                                        "Product Detail", jObjCustomDimension);
                            } else {
                                AnalyticsUtils.sendEvent(gaArr[0], gaArr[1], gaArr[2], "", "Product Detail");
                            }
                        } else if (gaArr.length == 2) {
                            if (jObjCustomDimension != null && jObjCustomDimension.length() > 0) {
                                AnalyticsUtils.trackEventFromJson(gaArr[0], gaArr[1], "", "",
                                        "Product Detail", jObjCustomDimension);
                            } else {
                                AnalyticsUtils.sendEvent(gaArr[0], gaArr[1], "", "", "Product Detail");
                            }
                        }
                    }
                }

                // The tracker calls below are independent checks that run after either style of
                // analytics event, so one message can fan out to several trackers.
                if (pageTypeModel.getjObjWebEngageEvent() != null) {
                    AnalyticsEvents2.trackEvent(appContext, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                }

                if (pageTypeModel.getjObjJarvisEvent() != null) {
                    AnalyticsEvents2.trackWebViewEvent(appContext, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                }
                if (pageTypeModel.getjObjMoEngageEvent() != null) {
                    MoengageTracker.trackEventFromJson(appContext, pageTypeModel.getjObjMoEngageEvent(), "ProductMainActivity");
                }
                if (pageTypeModel.getjObjAppsflyerevent() != null) {
                    AppsFlyerTracker.logWebEvent(pageTypeModel.getjObjAppsflyerevent());
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                // Refreshes the toolbar cart badge, then stores and broadcasts the new count
                // before building the buy-now analytics.
                invalidateOptionsMenu();
                updateCartCount(pageTypeModel);
                // The cast applies to the MRP only, then the parsed quantity multiplies it: MRP
                // 499.5 with quantity "2" gives 499 × 2 = "998".
                String amount = (int) pageTypeModel.getMrp() * parseIntSafe(pageTypeModel.getProductQuantity()) + "";
                // Combo offers are labelled with a "CC-" prefix and no category, subcategory or
                // brand ids.
                if (pageTypeModel.getOfferType() != null && pageTypeModel.getOfferType().trim().length() > 0 &&
                        pageTypeModel.getOfferType().equalsIgnoreCase("combooffer")) {
                    // For pid 123 and discount 20 this gives "Buynow"|CC-123|20%| with literal
                    // double quotes around Buynow.
                    String buyNowVal = "\"" + "Buynow" + "\"|" + "CC" + "-" + pageTypeModel.getPid()
                            + "|" + pageTypeModel.getDiscount() + "%|";

                    String strListPram = "";
                    if (listParamType != null && listParamType.length() > 0)
                        strListPram = listParamType;
                    String strUrlAttribut = "";
                    if (isFbtPage)
                        strUrlAttribut = "FBT";
                    else if (isYmalPage)
                        strUrlAttribut = "YMAL";
                    else
                        strUrlAttribut = "";


                    // The FBT and YMAL flags are consumed here, so only one buy-now event per flag
                    // carries the tag.
                    isYmalPage = false;
                    isFbtPage = false;

                    String strRef2 = "";
                    // Only a non-blank searchTerm adds "|Search Term: as_" plus the term; refParam
                    // is appended raw after it.
                    if (searchTerm.trim().length() > 0)
                        strRef2 = "|Search Term: as_" + searchTerm;

                    String gaPath = "Combo Detail|ComboSKUID-" + "CC" + "-" + pageTypeModel.getPid()
                            + "|" + pageTypeModel.getDiscount() + "%||P-|Po-|View-|Sort-|" + strUrlAttribut + strRef2 + refParam;

                    AnalyticsUtils.trackBuyNowEvent(pageTypeModel.getPid(), pageTypeModel.getProdName(), "",
                            "", "", amount, "", strListPram, buyNowVal,
                            gaPath, pageTypeModel.getProductPosition());
                } else {
                    String prodType;
                    // Premium products use "PremiumProductSKUID" in the buy-now value;
                    // getPremium() must not be null here.
                    if (pageTypeModel.getPremium().equals("1")) {
                        prodType = "PremiumProductSKUID";
                    } else {
                        prodType = "ProductSKUID";
                    }

                    // For pid 9, category 2, subcategory 5, brand 7, discount 10, ages 0 to 24 and
                    // gender "boy" this reads
                    // "Buynow"|ProductSKUID-9|Cat-2|Scat-5|Bd-7||10%|0#24|boy|.
                    String buyNowVal = "\"" + "Buynow" + "\"|" + prodType + "-"
                            + pageTypeModel.getPid() +
                            "|Cat-" + pageTypeModel.getCatid() +
                            "|Scat-" + pageTypeModel.getSubCatId() +
                            "|Bd-" + pageTypeModel.getBrandId() +
                            "||" + pageTypeModel.getDiscount() + "%|" +
                            pageTypeModel.getAgeFrom() + "#" + pageTypeModel.getAgeTo() + "|" +
                            pageTypeModel.getGender() + "|";
                    String strListPram = "";
                    if (listParamType != null && listParamType.length() > 0)
                        strListPram = listParamType;

                    String strUrlAtribut = "";
                    if (isFbtPage)
                        strUrlAtribut = "FBT";
                    else if (isYmalPage)
                        strUrlAtribut = "YMAL";
                    else
                        strUrlAtribut = "";
                    isYmalPage = false;
                    isFbtPage = false;

                    // A non-blank ref is labelled "|ref2=" plus the ref, so "abc" becomes
                    // "|ref2=abc"; a blank ref adds nothing meaningful to the path.
                    String refLabel = refParam;
                    if (refParam.trim().length() > 0)
                        refLabel = "|ref2=" + refParam;
                    String gaPath = "Product Detail|ProductSKUID-" + pageTypeModel.getPid() + "|Cat-" + pageTypeModel.getCatid() + "|Scat-" + pageTypeModel.getSubCatId() + "|Bd-" + pageTypeModel.getBrandId()
                            + "|" + strUrlAtribut + refLabel;

                    AnalyticsUtils.trackBuyNowEvent(pageTypeModel.getPid(), pageTypeModel.getProdName(), pageTypeModel.getCatid(),
                            pageTypeModel.getSubCatId(), pageTypeModel.getBrandId(), amount,
                            "", strListPram, buyNowVal, gaPath, pageTypeModel.getProductPosition());
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("shareProduct")) {
                // Sharing needs network; shareProduct shows the no-connection dialog otherwise.
                shareProduct(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("unboxevent")) {
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("listingProductClicks")) {
                // Listing clicks are not tracked while offline.
                if (!AppUtils.isNetworkConnected(appContext))
                    return;

                try {
                    int pageType = screenType;

                    // "freeoffer" stays the category for a 1502 screen whose search string is
                    // "freeoffer"; pageViewLabel then keeps whatever value an earlier click left
                    // in the field.
                    String category = "freeoffer";

                    if (pageType == 1501) {
                        category = "combo-" + pageTypeModel.getProdId();
                        pageViewLabel = "ListingPageView-" + "Combo Pack" + "|Cat-" + pageTypeModel.getProdCat() +
                                "|View-" + pageTypeModel.getViewType();
                    } else if (pageType == 1505) {
                        // Multiple subcategories are expanded in the label: "12,34" becomes
                        // "12#SubCat-34".
                        category = "scat-" + pageTypeModel.getSubCatId() + "|cat-" + pageTypeModel.getCatid() + "|subcategory";
                        pageViewLabel = "ListingPageView-" + "Subcategory" + "|Cat-" + pageTypeModel.getCatid() +
                                "|Scat-" + replaceCommasWithSubCat(pageTypeModel.getSubCatId()) + "|View-" + pageTypeModel.getViewType();
                    } else if (pageType == 1503) {
                        category = "moid-" + pageTypeModel.getMoid() + "|topoffers";
                        pageViewLabel = "ListingPageView-" + "Top Offers" + "|moid-" + pageTypeModel.getMoid() + "|View-" + pageTypeModel.getViewType();
                    } else if (pageType == 1502) {
                        // For 1502 screens a non-empty master brand id means a brand listing;
                        // otherwise the sale id describes an on-sale listing.
                        if (!pageTypeModel.getSearchstring().equalsIgnoreCase("freeoffer")) {
                            if (!pageTypeModel.getMasterBrandID().equalsIgnoreCase("")) {
                                category = "bd-" + pageTypeModel.getBrandId() + "|brand";
                                pageViewLabel = "ListingPageView-SearchResult-" + "Brand" + "|Bd-" + pageTypeModel.getMasterBrandID() +
                                        "|View-" + pageTypeModel.getViewType();
                            } else {
                                category = "onsale-" + pageTypeModel.getSale() + "|onsale";
                                pageViewLabel = "ListingPageView-SearchResult-" + "On Sale" + "|Bd-" + pageTypeModel.getMasterBrandID() +
                                        "|View-" + pageTypeModel.getViewType();
                            }
                        }
                    } else {
                        // Unknown screen types send an empty category and reuse the previous
                        // pageViewLabel.
                        category = "";
                    }
                    AnalyticsUtils.trackListingProductClickWithDimension(pageTypeModel.getProdId(),
                            pageTypeModel.getProdName(),
                            pageTypeModel.getCatid(),
                            pageTypeModel.getSubCatId(),
                            pageTypeModel.getBrandId(),
                            pageTypeModel.getProductPosition() + "", refParam, category, pageViewLabel, 1,
                            "Webview");
                } catch (Exception e) {
                }

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("reloadPage")) {
                // The page can ask for a reload, which is ignored while offline.
                if (AppUtils.isNetworkConnected(appContext))
                    loadUrl(pageUrl);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {
                // Cookie and preference updates run on the UI thread because
                // updateCookiesFromModel copies the coupon code to the clipboard.
                runOnUiThread(() -> updateCookiesFromModel(pageTypeModel));
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                // The wish-list entry is toggled first, then the shortlist count is stored,
                // broadcast and the saved-products cookie re-read.
                updateSavedProduct(pageTypeModel);
                updateShortlistCount(pageTypeModel.getShortListCount());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("goToBack")) {
                // Setting finishOnBack before calling onBackPressed makes that call close the
                // screen instead of asking the page again.
                finishOnBack = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updatecartfromwebcookie")) {
                // Rereads the web cart cookie and rebuilds the local cart from it, after storing
                // and broadcasting the count.
                updateCartCount(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("placeOrder")) {
                AnalyticsEvents2.logBeginCheckout(this, pageTypeModel.getCartFinalPayment(), pageTypeModel.getCartitemsSize(), pageTypeModel.getCartTax(), pageTypeModel.getCartShippingCharges());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("notifyNetworkState")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            boolean isNetworkOn = AppUtils.isNetworkConnected(ProductMainActivityWeb.this);
                            try {
                                if (isNetworkOn) {
                                    if (!isFinishing() && !isDestroyed()) {
                                        // Answers the page's network-state query with
                                        // internetCallBack(true) or internetCallBack(false),
                                        // skipped once the activity is finishing or destroyed.
                                        webView.evaluateJavascript("javascript:internetCallBack(true);", null);
                                    }
                                } else {
                                    if (!isFinishing() && !isDestroyed())
                                        webView.evaluateJavascript("javascript:internetCallBack(false);", null);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updateLocation")) {
                // A location update right after the add-address popup message is swallowed once,
                // so that popup's own update is not applied a second time here.
                if (suppressLocationRefresh) {
                    suppressLocationRefresh = false;
                } else
                    updatePincode(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updatePincode")) {
                // Only the cached pincode field changes; the user profile is left as it is.
                setPincodeFromModel(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("playYoutubeVideo")) {
                AppActionUtils.openYoutubeVideo(appContext, pageTypeModel.getYoutubeUrl());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("recentlyView")) {
                // Records a product view: the product type "combo" marks a combo, and
                // getIsFromFbt() of 1 arms the FBT tag for the next buy-now event.
                boolean is_combo = false;
                if (pageTypeModel.getProductType().equalsIgnoreCase("combo")) {
                    is_combo = true;
                }
                if (pageTypeModel.getIsFromFbt() == 1) {
                    isFbtPage = true;
                }
                try {
                    trackProductView(pageTypeModel.getPid(), loginSession.getLoginInfo(), loginSession.getAuthToken(),
                            pageTypeModel.getDiscount(),
                            pageTypeModel.getSearchstring(), "", "",
                            pageTypeModel.getProductType(),
                            AppUtils.parseIntSafe(pageTypeModel.getStock()), pageTypeModel.getProdName(),
                            pageTypeModel.getCatid(), pageTypeModel.getSubCatId(), pageTypeModel.getBrandId(),
                            AppUtils.parseDoubleSafe(pageTypeModel.getPrice()),
                            is_combo, pageTypeModel.getAgeFrom(), pageTypeModel.getAgeTo(),
                            pageTypeModel.getPackSize(), pageTypeModel.getAge(),
                            pageTypeModel.getGender(), pageTypeModel.getCatName(),
                            pageTypeModel.getScatName(), pageTypeModel.getBrandName(),
                            pageTypeModel.getItemSize(), pageTypeModel.getProductType(),
                            pageTypeModel.getRetailPrice(), pageTypeModel.getOfferCodes(),
                            pageTypeModel.getRefTag(),
                            pageTypeModel.getBannerNameR(),
                            pageTypeModel.getBannerSegmentIdR(),
                            pageTypeModel.getStartDateR(),
                            pageTypeModel.getEndDateR(),
                            pageTypeModel.getVposR(),
                            pageTypeModel.getHposR(),
                            pageTypeModel.getComponentNameR(),
                            pageTypeModel.getCpidR(),
                            pageTypeModel.getCatlandingIdR(),
                            pageTypeModel.getCatlandingNameR(),
                            pageTypeModel.getParam11R(),
                            pageTypeModel.getTrending_message(),
                            pageTypeModel.getMrp(),
                            pageTypeModel.discount_percent,
                            pageTypeModel.getItem_price(),
                            pageTypeModel.getClub_price(),
                            pageTypeModel.getNon_club_price());

                    // When the page asks for a listing ad, loading is started on the IO scheduler;
                    // getListingDfpIndex must parse as an integer or the ad is not requested.
                    if (pageTypeModel.isShowDfp().equalsIgnoreCase("true")) {
                        Observable.fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                loadNativeListingAd(pageTypeModel);
                                return true;
                            }
                        }).subscribeOn(IoScheduler.io())

                                .observeOn(Schedulers.getScheduler()).subscribe();

                    }
                } catch (Exception e) {
                    RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("cartCount")) {
                // Only the menu is rebuilt so the cart badge redraws; the stored count is not
                // changed here.
                invalidateOptionsMenu();
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("listingDfp")) {
                // Unlike the recentlyView path, this loads the ad on the calling thread.
                loadNativeListingAd(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("orderconfirmation")) {
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                // The deep link is followed on the UI thread through redirectionUtils, and only
                // when the model carries a web view URL.
                openWebViewUrl(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("home") || pageTypeModel.getPageTypeValue().equalsIgnoreCase("tryNBuy")) {
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("logout")) {
                // Logout clears stored user data but leaves the page and this activity as they
                // are.
                fc.admin.fcexpressadmin.utils.AppUtils.clearUserData("ProductMainActivity", appContext);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("viewOffers")) {
                // Opens DeliveryDetailsGuideActivity on the offers entry with a single tab whose
                // data is empty; product ids, brand and a share model go along as extras, and
                // failures while adding them are tolerated so the screen still opens.
                try {
                    ArrayList<DeliveryDetailsGuideModel> cardsData = new ArrayList<>();


                    DeliveryDetailsGuideModel star = new DeliveryDetailsGuideModel();
                    star.setTabTitle(AppUtils.getStringResource(activity, R.string.shopping_mvtload_offers));
                    star.setTabData("");
                    star.setWebView(0);
                    star.setDeliveryType(0);
                    cardsData.add(star);

                    Intent intent = new Intent(activity, DeliveryDetailsGuideActivity.class);
                    intent.putExtra("DETAIL_GUIDE", cardsData);
                    intent.putExtra("PNAME", pageTypeModel.getProdName());
                    intent.putExtra("CLICKED_ITEM", DeliveryGuideType.OFFERS);
                    try {
                        intent.putExtra("P_MODEL", buildShareModel(pageTypeModel));
                    } catch (Exception e) {
                    }
                    try {
                        intent.putExtra("productId", pageTypeModel.getProductId());
                        intent.putExtra("catId", pageTypeModel.getCatId());
                        intent.putExtra("subCatID", pageTypeModel.getSubCatId());
                        intent.putExtra("brandID", pageTypeModel.getBrandId());
                        intent.putExtra("brandName", pageTypeModel.getBrandName());
                    } catch (Exception e) {
                        if (e.getMessage() != null) {
                            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
                        }
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("getgpslocation")) {
                // The GPS fetch is started from the UI thread with the source label
                // "AddressPopup".
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fetchCurrentLocation("AddressPopup", ProductMainActivityWeb.this);
                        } catch (Exception e) {
                            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
                        }
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("handleappdailog")) {
                // The page controls the native progress indicator: display "0" hides it, any other
                // value or null shows it and logs a listing-load event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pageTypeModel.getDisplay() != null && pageTypeModel.getDisplay().equalsIgnoreCase("0")) {
                            dismissProgressIndicator();
                        } else {
                            showProgress();
                        }
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("gpsLocation")) {
                // Stores the use-current-location flag so the location is fetched after permission
                // is granted; an empty flag does nothing.
                if (pageTypeModel.getIsfromusemycurrentloc() != null && !pageTypeModel.getIsfromusemycurrentloc().isEmpty()) {
                    useCurrentLocationFlag = pageTypeModel.getIsfromusemycurrentloc();
                    checkLocationPermission();
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updatecookie")) {
                // The ref3 value is kept for getTrackingRef3; buildPageJson reads ref3 from
                // preferences instead.
                AppLogger.getInstance().debug("ProductMainActivity", "Updatecookie updatecookieref3" + pageTypeModel.getRef3());
                trackingRef3 = pageTypeModel.getRef3();
            } else {
                // Any other page type is treated as navigation and handed to the shared redirect
                // logic with the model's category id.
                ActivityRedirectionUtils.redirectToPage(this, pageTypeModel, pageTypeModel.getCategoryID(), "ProductMainActivity");
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Replaces the local cart with the parsed entries: clears it, stores the raw cookie, adds each
     * item in order, then saves a record whose count comes from cartCountStore rather than the
     * list size.
     */
    private void insertCartItems(ArrayList<AddToCartModel> elements, String cookie) {
        try {
            cartInteractor.clearCart("DELETE CART insertIntoDB CartInteractor web view insertCookie");
            cartInteractor.updateCartCookies(cookie);
            for (int i2 = 0; i2 < elements.size(); i2++) {
                cartInteractor.addToCart(elements.get(i2));
            }
            saveCartRecord(cookie, AppUtils.parseIntSafe(cartCountStore.getCartProductCount()));
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Parses the web cart cookie into AddToCartModel entries. Entries are separated by "*" and
     * fields by "^"; a non-empty cookie with neither separator yields an empty list, so the local
     * cart is just cleared. An empty cookie clears the cart and saves an empty record.
     */
    public void processCartCookie(String finalPathUrl, String webViewUrl) {
        AppLogger.getInstance().debug("ProductMainActivity", "cookie come " + finalPathUrl + "web url:" + webViewUrl);
        try {
            if (finalPathUrl.trim().length() > 0) {
                ArrayList<AddToCartModel> cartListL = new ArrayList<AddToCartModel>();

                String[] yyyyArr;
                // Example "A^5^2*P-a-9^L^1^7": the first entry has no dash, so type "A", id "5",
                // empty list and quantity "2"; the second is handled as below, with unique id "7".
                if (finalPathUrl.contains("*")) {
                    yyyyArr = finalPathUrl.split("\\*");
                    for (int u = 0; u < yyyyArr.length; u++) {

                        AddToCartModel cartListModel = new AddToCartModel();
                        String allcookiesInfo = yyyyArr[u];
                        String[] propArr = null;

                        // An entry without "^" is still added, as an AddToCartModel with no fields
                        // set.
                        if (allcookiesInfo.contains("^")) {
                            propArr = allcookiesInfo.split("\\^");
                            // A dashed first field is split as type-x-id: "P-a-9" gives type "P"
                            // and id "9", and the second field becomes the product list. Fewer
                            // than three dash parts throws, and the outer catch skips the whole
                            // update, leaving the local cart untouched.
                            if (propArr[0].contains("-")) {
                                String[] storeArr = propArr[0].split("\\-");
                                cartListModel.setProductId(storeArr[2]);
                                cartListModel.setProductInfoId(storeArr[2]);
                                cartListModel.setProductType(storeArr[0]);
                                cartListModel.setProductList(propArr[1]);
                            } else {
                                cartListModel.setProductType(propArr[0]);
                                cartListModel.setProductInfoId(propArr[1]);
                                cartListModel.setProductId(propArr[1]);
                                cartListModel.setProductList("");
                            }

                            // Quantity needs a third field in this loop; the unique id needs a
                            // fourth.
                            if (propArr.length > 2) {
                                cartListModel.setProductQuantity(propArr[2]);
                            }

                            if (propArr.length > 3) {
                                cartListModel.setUniqueIdGCP(propArr[3]);


                                // A fourth field of "0", or a first field starting with "CC-",
                                // keeps the parsed type; any other value turns the entry into a GW
                                // or GC item.
                                if (propArr[3].equalsIgnoreCase("0") || propArr[0].split("\\-")[0].equalsIgnoreCase("CC")) {

                                } else {
                                    // The literal 1234567890 marks a GW item and is copied as its
                                    // product list; any other value makes a GC item whose list is
                                    // the matching cookie pair plus "#".
                                    if (propArr[3].equalsIgnoreCase("1234567890")) {
                                        cartListModel.setProductType("GW");
                                    } else {
                                        cartListModel.setProductType("GC");
                                    }
                                    if (propArr[3].equalsIgnoreCase("1234567890")) {
                                        cartListModel.setProductList("1234567890");
                                    } else {
                                        // With unique id "7", a jar entry "7=abc" gives the list
                                        // "7=abc#"; with no such cookie the list is just "#".
                                        String giftCartIdiidsCookies = getCookieWithKey3(propArr[3], webViewUrl) + "#";
                                        cartListModel.setProductList(giftCartIdiidsCookies);
                                    }
                                }
                            }
                        }

                        cartListL.add(cartListModel);
                    }

                } else if (finalPathUrl.contains("^")) {
                    // A single entry follows the same field rules, except that the quantity is
                    // read only when a fourth field is also present.
                    String[] propArr = finalPathUrl.split("\\^");

                    AddToCartModel cartListModel = new AddToCartModel();
                    if (propArr[0].contains("-")) {

                        String[] storeArr = propArr[0].split("\\-");
                        cartListModel.setProductId(storeArr[2]);

                        cartListModel.setProductInfoId(storeArr[2]);

                        cartListModel.setProductType(storeArr[0]);

                        cartListModel.setProductList(propArr[1]);
                    } else {
                        cartListModel.setProductType(propArr[0]);

                        cartListModel.setProductInfoId(propArr[1]);

                        cartListModel.setProductId(propArr[1]);

                        cartListModel.setProductList("");
                    }

                    if (propArr.length > 3) {
                        cartListModel.setProductQuantity(propArr[2]);
                        cartListModel.setUniqueIdGCP(propArr[3]);

                        if (propArr[3].equalsIgnoreCase("0") || propArr[0].split("\\-")[0].equalsIgnoreCase("CC")) {

                        } else {
                            if (propArr[3].equalsIgnoreCase("1234567890")) {
                                cartListModel.setProductType("GW");
                            } else {
                                cartListModel.setProductType("GC");
                            }

                            if (propArr[3].equalsIgnoreCase("1234567890")) {
                                cartListModel.setProductList("1234567890");
                            } else {
                                String giftCartIdiidsCookies = getCookieWithKey3(propArr[3], webViewUrl) + "#";
                                cartListModel.setProductList(giftCartIdiidsCookies);
                            }
                        }
                    }


                    cartListL.add(cartListModel);
                }
                // insertCartItems receives the raw cookie as well, which it stores and saves with
                // the record.
                insertCartItems(cartListL, finalPathUrl);
            } else {

                cartInteractor.clearCart("DELETE CART CartInteractor web view insertCookie");
                saveCartRecord("", 0);
            }

        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Only refreshCartCookie writes this field.
     */
    private void setCartCookie(String arrString) {
        cartCookie = arrString;
    }

    /**
     * Logged-in users take the cookie the page last reported (saved by updateCookiesFromModel);
     * guests get one built from local non-login cart items, and their badge is refreshed from the
     * stored count.
     */
    public void refreshCartCookie() {
        if (loginSession.isLoggedIn()) {
            String getCookie = AppUtils.getStringPref(appContext, "cartcookie");
            setCartCookie(getCookie);
        } else {
            setCartCookie(fc.admin.fcexpressadmin.utils.AppUtils.buildPaymentSummary(cartInteractor.getAllNonLoginCartItems()));
            updateCartBadge(cartCountStore.getCartProductCount());
        }
    }

    /**
     * Rebuilds the menu so the badge redraws and broadcasts the count to other screens.
     */
    public void updateCartBadge(String bdVal) {
        invalidateOptionsMenu();
        broadcastCartCount(bdVal);
    }

    /**
     * Stores the page-reported count, broadcasts it on the cart intent, rebuilds the menu, then
     * posts a rebuild of the local cart from the current cookie jar.
     */
    public void updateCartCount(PageTypeModel2 pageTypeModel) {
        try {
            PrefsStore prefsStore = new PrefsStore(this);

            prefsStore.setCartProductCount(pageTypeModel.getCartCount());
            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", pageTypeModel.getCartCount());
            BroadcastSender.getInstance(this).sendBroadcast(intent);
            invalidateOptionsMenu();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCartFromWebCookie(pageUrl);
                }
            });
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Rebuilds the local cart from the page's cart cookie. The whole cookie header is URL-decoded,
     * split on ";", and the value of the entry containing "_$FC$_cookies_for_cart_v2_" is decoded
     * again and parsed. No cookies at all decode to "" and clear the cart through
     * processCartCookie.
     */
    public void updateCartFromWebCookie(String webCookieUrl) {
        try {
            String cartCookie;
            String cookieVal = CookieManager.getInstance().getCookie(webCookieUrl);
            boolean isCookiesUpdateNeed = false;
            cookieVal = urlDecode(cookieVal);
            if (cookieVal != null) {
                String[] ary = cookieVal.split(";");
                // A header with a single cookie is not scanned and counts as an empty cart.
                if (ary.length > 1) {
                    cartCookie = "";
                    for (String str : ary) {
                        // For "x=1; _$FC$_cookies_for_cart_v2_=P-a-9^L^1^0" the value
                        // "P-a-9^L^1^0" is taken; a value that itself contains "=" keeps only the
                        // part before its second "=".
                        if (str.contains("_$FC$_cookies_for_cart_v2_") && str.split("=").length > 1) {
                            cartCookie = str.split("=")[1];
                            isCookiesUpdateNeed = true;
                        }
                    }

                    // With no cart entry among several cookies, the local cart is cleared here and
                    // again in processCartCookie, which then receives "".
                    if (!isCookiesUpdateNeed) {
                        cartInteractor.clearCart("DELETE CART CartInteractor web view updateCartCookieFromWebView");
                        saveCartRecord("", 0);
                    }
                    cartCookie = urlDecode(cartCookie);
                } else {
                    cartCookie = "";
                }
            } else {
                cartCookie = "";
            }
            processCartCookie(cartCookie, webCookieUrl);

        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Applies cookie-like values from the page: the cart cookie goes to preferences for
     * refreshCartCookie, a copied coupon code is saved with its timestamp and put on the
     * clipboard, and the OSI feed-attempt value is saved when non-empty.
     */
    private void updateCookiesFromModel(PageTypeModel2 pageTypeModel) {
        if (pageTypeModel.getCmcartcookie() != null) {
            AppUtils.saveStringPref(appContext, "cartcookie", pageTypeModel.getCmcartcookie());
        }
        copyCouponCode = pageTypeModel.getCopycouponcode();
        // The text "null" from the page counts as no coupon code.
        if (copyCouponCode != null && !copyCouponCode.equalsIgnoreCase("null") && !copyCouponCode.isEmpty()) {
            LocalPreferences.getInstance().putString("ProductMainActivity", "FC_coupon_saved", copyCouponCode);
            Date dt = Calendar.getInstance().getTime();
            LocalPreferences.getInstance().putLong("ProductMainActivity", "APP_CLEAR_COPY_COUPON_COOKIES_START_TIME", dt.getTime());
            AppLogger.getInstance().debug("ProductMainActivity", "COUPON Reform updated:" + copyCouponCode);
            try {
                CommonUtils.copyText(this, copyCouponCode);
            } catch (Exception e) {
            }
        }
        if (pageTypeModel.getFC_Osi_Feedattempt() != null && !pageTypeModel.getFC_Osi_Feedattempt().isEmpty()) {
            AppUtils.saveStringPref(appContext, "FC_Osi_Feedattempt", pageTypeModel.getFC_Osi_Feedattempt());
            AppLogger.getInstance().debug("ProductMainActivity", " FC_Osi_Feedattempt Cookie updated:" + pageTypeModel.getFC_Osi_Feedattempt());
        } else {
            AppLogger.getInstance().debug("ProductMainActivity", " FC_Osi_Feedattempt not updated:" + pageTypeModel.getFC_Osi_Feedattempt());
        }
    }

    /**
     * A pincode that differs from the profile clears the address lines, city and state before
     * storing the new pincode and location. The location status and address are written either
     * way, and any exception is logged.
     */
    public void updatePincode(PageTypeModel2 pageTypeModel) {
        try {
            pincode = UserProfileManager.getInstance().getPincode();
            if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase(pageTypeModel.getPinCode())) {
                UserProfileManager.getInstance().setAddressLine1("");
                UserProfileManager.getInstance().setAddressLine2("");
                UserProfileManager.getInstance().setCity("");
                UserProfileManager.getInstance().setState("");
                UserProfileManager.getInstance().setPincode(pageTypeModel.getPinCode());
                CommonUtils.updateLocation("", "", pageTypeModel.getPinCode(), "", "");
            }
            AppDataStore.getInstance().setLocationStatus("1");

            AppDataStore.getInstance().updateAddress("", "", pageTypeModel.getPinCode(), "", "");
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    public void setPincodeFromModel(PageTypeModel2 pageTypeModel) {
        pincode = pageTypeModel.getPinCode();
    }

    /**
     * Reads FC_product_saved from the WebView's cookies for the given URL and stores its decoded
     * value. When the jar has no such entry, or only one cookie, "" is stored, which clears the
     * saved products.
     */
    public void updateProductSaved(String webCookieUrl) {
        try {
            String cookieVal = CookieManager.getInstance().getCookie(webCookieUrl);
            String pId = "";
            if (cookieVal != null) {
                String[] ary = cookieVal.split(";");
                if (ary.length > 1) {
                    for (String str : ary) {
                        if (str.contains("FC_product_saved") && str.split("=").length > 1) {
                            pId = str.split("=")[1];
                        }
                    }
                }
            }
            UserProfileManager.getInstance().setSavedProducts(urlDecode(pId));
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Stores and broadcasts the shortlist count, then re-reads saved products from the cookies of
     * the URL currently shown, only while the WebView is alive and has a URL.
     */
    public void updateShortlistCount(String bdVal) {
        PrefsStore prefs = new PrefsStore(this);
        prefs.setShortlistProductCount(bdVal);
        Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        intent.putExtra("count", bdVal);
        BroadcastSender.getInstance(this).sendBroadcast(intent);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isFinishing() && !isDestroyed() && (webView != null) && (webView.getUrl() != null)) {
                            updateProductSaved(webView.getUrl());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Sends the count on the same cart intent action that updateCartCount uses, without storing
     * it.
     */
    public void broadcastCartCount(String bdVal) {
        try {
            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", bdVal);
            BroadcastSender.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Opens the home screen through BootHelper; onBackPressed calls this for deeplinked screens of
     * the "qwik" business.
     */
    private void openHomeScreen() {
        PageTypeModel2 pageTypeModel = new PageTypeModel2();
        pageTypeModel.setRequestURL(ShoppingUrls.getInstance().getHomeUrl());
        BootHelper.openHome(this, false, "");
    }

    /**
     * Toggles the product in WishListStore: an id that is present is removed and one that is
     * absent is added. Combo offers use the product info id, other products the pid.
     */
    protected void updateSavedProduct(PageTypeModel2 pageTypeModel) {
        try {
            ProductModel productModel = null;
            String prodName = pageTypeModel.getProdName();
            String prodShortDesc = pageTypeModel.getProductDesc();
            String price = String.valueOf(pageTypeModel.getMrp());
            String discount = pageTypeModel.getDiscount();
            String pId;
            if (pageTypeModel.getOfferType() != null && pageTypeModel.getOfferType().trim().length() > 0 && pageTypeModel.getOfferType().equalsIgnoreCase("combooffer")) {
                pId = pageTypeModel.getProductInfoId();
                productModel = new ProductModel(pId, prodName, prodShortDesc, price, discount, true, null, false);
            } else {
                pId = pageTypeModel.getPid();
                productModel = new ProductModel(pId, prodName, prodShortDesc, price, discount, false, null, false);
            }
            WishListStore shDB = new WishListStore(appContext);

            // Toggle the product in the wish list
            if (!shDB.containsItem(pId)) {
                shDB.addItem(pId);
            } else {
                shDB.removeItem(pId);
            }

        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Builds a share model for the product and opens the Share activity; offline it shows the
     * no-connection dialog, and a null model does nothing.
     */
    private void shareProduct(PageTypeModel2 pageTypeModel) {
        try {
            if (AppUtils.isNetworkConnected(this)) {
                if (pageTypeModel != null) {
                    shareModel = buildShareModel(pageTypeModel);
                    shareModel.setSharetext(getString(R.string.sharepopup_share_message));
                    Intent intent = new Intent(this, Share.class);
                    intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
                    startActivity(intent);
                }
            } else
                DialogUtils.showNoConnectionDialog(activity);
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Builds a ShareModel with product URL and share text; combo offers use the product info id
     * with a "cc" prefix for the share text and are flagged as combo. If building throws, the
     * field's previous value is returned, which may be null or belong to another product.
     */
    public ShareModel buildShareModel(PageTypeModel2 m) {
        try {
            String pid = m.getProdId();

            String name = m.getProdName();
            String brand = m.getBrandName();
            String brandID = m.getBrandId();
            String mCatId = m.getSubCatId();
            String url;
            String message;
            if (m.getOfferType() != null && !m.getOfferType().isEmpty() && m.getOfferType().equalsIgnoreCase("combooffer")) {
                url = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(true, m.getProductInfoId(), "", name, m.getCouponCode());
                message = ShoppingUrls.getInstance().getShareText("cc" + m.getProductInfoId());
            } else {
                url = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(false, pid, brand, name, m.getCouponCode());
                message = ShoppingUrls.getInstance().getShareText(pid);
            }
            shareModel = new ShareModel(3, url, message);

            shareModel.setProdName(name);
            shareModel.setBrandName(brand);
            if (m.getOfferType() != null && !m.getOfferType().isEmpty() && m.getOfferType().equalsIgnoreCase("combooffer")) {
                shareModel.setProdId(m.getProductInfoId());
                shareModel.setCombo(true);
            } else {
                shareModel.setProdId(pid);
            }

            // Uses pid, brand id and subcategory even for combos, e.g.
            // "page_type-productDetail|pid-9|bid-7|scat-5".
            shareModel.setBoutiqueShortDescription("page_type-productDetail|pid-" + pid + "|bid-" + brandID + "|scat-" + mCatId);

        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
        return shareModel;
    }

    /**
     * Rebuilds the page JSON only to refresh pageData; the returned object is discarded.
     */
    public void buildPageJsonSilently() {
        buildPageJson(false);
    }

    /**
     * Returns the whole page JSON, not only cart fields, with an empty object as a fallback.
     */
    public JSONObject getCartData() {
        try {
            return buildPageJson(false);
        } catch (Exception ignored) {
        }
        return new JSONObject();
    }

    public String getCartCookie() {
        return cartCookie;
    }

    /**
     * Builds the snapshot of user, cart, location and session state that the page receives as JSON
     * and as cookies, and stores it in pageData. isBlank true leaves out saved products, viewed
     * history and the cart cookie, which syncCookies sets as separate cookies.
     */
    public JSONObject buildPageJson(boolean isBlank) {
        JSONObject jObjPageMain = new JSONObject();
        try {
            jObjPageMain.put("pageType", "LISTING");
            jObjPageMain.put("showLocationPopup", showLocationPopup);
            // sessionId and dt match the values passed to WebViewImpl in setupWebView.
            jObjPageMain.put("sessionId", AppManager.getInstance().getLastUpdateTime());
            jObjPageMain.put("param", listingParam);
            // The auth token with "DATE" appended; a null token yields "nullDATE" through string
            // concatenation.
            jObjPageMain.put("dt", UserProfileManager.getInstance().getAuthToken() + "DATE");
            if (LocalPreferences.getInstance().getBoolean("ProductMainActivity", "IS_FC_CLUB_MEMBER", false)) {
                jObjPageMain.put("isclub", 1);
            } else {
                jObjPageMain.put("isclub", 0);
            }
            // "locationacess" is 1 only when both fine and coarse location are granted.
            if (ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION")
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ProductMainActivityWeb.this, "android.permission.ACCESS_COARSE_LOCATION")
                    == PackageManager.PERMISSION_GRANTED) {
                jObjPageMain.put("locationacess", 1);
            } else {
                jObjPageMain.put("locationacess", 0);
            }

            jObjPageMain.put("network_connected", AppUtils.isNetworkConnected(ProductMainActivityWeb.this));
            // Auth, profile and login fields are sent only for logged-in users; guests get an
            // empty mobile number.
            if (loginSession.isLoggedIn()) {
                jObjPageMain.put("FC_AUTH", UserProfileManager.getInstance().getAuthToken());
                jObjPageMain.put("_$FC_UserInfo$_", UserProfileManager.getInstance().getUserInfo());
                jObjPageMain.put("_$FC_LoginInfo$_", UserProfileManager.getInstance().getLoginInfo());
                jObjPageMain.put("mobileno", UserProfileManager.getInstance().getMobileNumber());

                jObjPageMain.put("_login_name_", UserProfileManager.getInstance().getLoginName());

                String freeAtThree = LocalPreferences.getInstance().getString("ProductMainActivity", "FREE_AT_THREE_COUPON", "");
                if (freeAtThree != null && freeAtThree.trim().length() > 0) {
                    jObjPageMain.put("_coupons_fc_three_", freeAtThree);
                }

            } else {

                jObjPageMain.put("mobileno", "");
            }
            jObjPageMain.put("globalPincode", UserProfileManager.getInstance().getPincode());
            jObjPageMain.put("FC_Locality", UserProfileManager.getInstance().getLocality());
            jObjPageMain.put("globalEmirate", UserProfileManager.getInstance().getEmirate());
            jObjPageMain.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());
            jObjPageMain.put("isLoadUnBox", AppManager.getInstance().getZeroString());
            jObjPageMain.put("requestId", UserProfileManager.getInstance().getRequestId());
            jObjPageMain.put("visitId", UserProfileManager.getInstance().getVisitId());
            jObjPageMain.put("verName", "9.9.97");
            jObjPageMain.put("query", UserProfileManager.getInstance().getQuery());
            jObjPageMain.put("unbxdkey", ShoppingUrls.getInstance().getUnbxdKey());
            jObjPageMain.put("active_profile", LocalPreferences.getInstance().getString("ProductMainActivity", "selectedChildProfile", ""));
            jObjPageMain.put("isVectorSearch", AppManager.getInstance().getUserId());
            // A non-empty lastTemplateType sends the client id; otherwise template 4 with a
            // non-empty lastTmpType sends that value; in any other case the field is empty.
            if (!lastTemplateType.isEmpty()) {
                jObjPageMain.put("lsttmptype", AppManager.getInstance().getClientId());
            } else if (!lastTmpType.isEmpty() && couponTemplate == CouponCodeDialog.CouponTemplate.COUPON_TEMPLATE_4) {
                jObjPageMain.put("lsttmptype", lastTmpType);
            } else {
                jObjPageMain.put("lsttmptype", "");
            }

            if (pageTypeModel != null) {
                jObjPageMain.put("page_url", pageTypeModel.getRequestURL());
            }

            if (!isBlank) {
                if (UserProfileManager.getInstance().getSavedProducts() != null && UserProfileManager.getInstance().getSavedProducts().length() > 0) {
                    // A trailing comma is appended, so saved products "11,12" become "11,12,".
                    jObjPageMain.put("FC_product_saved", UserProfileManager.getInstance().getSavedProducts() + ",");
                } else {
                    jObjPageMain.put("FC_product_saved", "");
                }

                SearchHistoryManager dbManager = new SearchHistoryManager(ProductMainActivityWeb.this);
                jObjPageMain.put("ProductViewed", dbManager.getRawHistory());

                // A null or "null" cart cookie is sent as empty.
                if (getCartCookie() != null && !Objects.equals(getCartCookie(), "null")) {
                    jObjPageMain.put("_$FC$_cookies_for_cart_v2_", getCartCookie());
                } else {
                    jObjPageMain.put("_$FC$_cookies_for_cart_v2_", "");
                }
            }

            jObjPageMain.put("FC_Osi_Feedattempt", AppUtils.getStringPref(appContext, "FC_Osi_Feedattempt"));
            jObjPageMain.put("FC_TryNbuy", UserProfileManager.getInstance().getTryNBuy());
            jObjPageMain.put("refTag", refParam);
            // ApiHeaders is refreshed before the advertising and device ids are read from
            // preferences.
            ApiHeaders.refresh();
            jObjPageMain.put("FC_ADV_ID", LocalPreferences.getInstance().getString("ProductMainActivity", "advertising_id", ""));
            jObjPageMain.put("FC_DID", LocalPreferences.getInstance().getString("ProductMainActivity", "FC_DID", ""));
            if (LocalPreferences.getInstance().getBoolean("ProductMainActivity", "IS_FC_CLUB_MEMBER", false)) {
                jObjPageMain.put("isclub", 1);
            } else {
                jObjPageMain.put("isclub", 0);
            }

            jObjPageMain.put("cartcount", cartCountStore.getCartProductCount());

            try {
                jObjPageMain.put("ageid", LocalPreferences.getInstance().getString("ProductMainActivity", "personalizationAgeid", "0"));
            } catch (Exception e) {
            }

            try {
                if (UserProfileManager.getInstance() != null && UserProfileManager.getInstance().getYoungestChild() != null) {
                    jObjPageMain.put("youngestchildId", UserProfileManager.getInstance().getYoungestChild().getChildId());
                    jObjPageMain.put("youngestchildDob", UserProfileManager.getInstance().getYoungestChild().getDateOfBirth());
                    jObjPageMain.put("youngestGender", UserProfileManager.getInstance().getYoungestChild().getGender());
                }
            } catch (Exception e) {
            }

            try {
                jObjPageMain.put("deeplinkStatus", getIntent().getBooleanExtra("isfromdeeplink", false));
            } catch (Exception e) {
            }

            try {
                String PseudoId = LocalPreferences.getInstance().getString("ProductMainActivity", "Pseudo_ID", "");
                jObjPageMain.put("PseudoId", PseudoId);
                AppLogger.getInstance().debug("ProductMainActivity", "### PseudoId Listing : " + PseudoId);
            } catch (Exception e) {

                AppLogger.getInstance().debug("ProductMainActivity", "Error :" + e.getMessage());
            }

            // Module-version keys for the current business are merged last, so a key that matches
            // one added above replaces it.
            try {
                JSONObject jObjQwikModuleVersion = AppDataStore.getInstance().getModuleVersions(businessType);
                if (jObjQwikModuleVersion != null) {

                    for (Iterator<String> it = jObjQwikModuleVersion.keys(); it.hasNext(); ) {
                        String key = it.next();
                        jObjPageMain.put(key, jObjQwikModuleVersion.get(key));
                    }
                }
            } catch (Exception e) {
                AppLogger.getInstance().debug("ProductMainActivity", "Error in adding qwik commerce data :" + e.getMessage());
            }
        } catch (JSONException e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }

        // The ref3 value is added only when a page model exists.
        try {
            if (pageTypeModel != null) {
                jObjPageMain.put("_$FC_TrackingMkt3$", LocalPreferences.getInstance().getString("getRef3", "ref3", ""));
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }

        try {
            // The latest snapshot is kept for console logging and blank-page reports.
            pageData = jObjPageMain;
        } catch (Exception e) {
        }

        return jObjPageMain;
    }

    /**
     * Logs webcallhompage when this screen's own model has the page type "homepage"; a
     * JSONException is rethrown unchecked.
     */
    @Override
    public void onReorder(String response) {
        AppLogger.getInstance().debug("ProductMainActivity", "onAndroidBridgeSuccess response :" + response);
        if (pageTypeModel != null) {
            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("homepage")) {

                JSONObject jObjLabel;
                try {
                    jObjLabel = new JSONObject();
                    jObjLabel.put("page", "ProductMainActivity");
                    MixpanelTracker.trackEvent("webcallhompage", jObjLabel, "ProductMainActivity");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Receives a message from the page and routes it. Offline, only a toast is shown when "appurl"
     * is a non-empty array. Online, messages with "communityAppUrl" go to the community parser and
     * the rest to NotificationParser, whose result is tracked, handled here or redirected.
     */
    @Override
    public void onNavbarChange(JSONObject jObj) {
        try {
            AppLogger.getInstance().debug("ProductMainActivity", "onAndroidBridgeSuccess response :" + jObj);


            if (!AppUtils.isNetworkConnected(appContext)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jObj != null && jObj.has("appurl")) {
                            Object appUrl = jObj.opt("appurl");
                            if (appUrl instanceof JSONArray && ((JSONArray) appUrl).length() > 0) {
                                Toast.makeText(activity, getString(R.string.shopping_something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } else {
                // Community links are resolved into their own redirect.
                if (jObj.has("communityAppUrl")) {
                    CommunityAppUrlParser communityAppUrlParser = new CommunityAppUrlParser();
                    communityAppUrlParser.parse(jObj, new CommunityAppUrlParser.Callback2() {
                        @Override
                        public void onSuccess(CommunityNotificationModel communityNotificationModel) {
                            ActivityRedirectionUtils.resolveRedirectUrl(ProductMainActivityWeb.this, communityNotificationModel, "ProductMainActivity");
                        }

                        @Override
                        public void onError(int errorCode) {
                            onError8("Error While Parsing.", errorCode);
                        }
                    });
                } else {
                    // Parse failures from either parser end in onError8, which does nothing.
                    new NotificationParser().parse(jObj, new NotificationParser.NotificationListener() {
                        @Override
                        public void onSuccess(PageTypeModel2 pageTypeModel2) {
                            if (pageTypeModel2 != null && pageTypeModel2.getPageTypeValue().equalsIgnoreCase("homepage")) {

                                JSONObject jObjLabel;
                                try {
                                    jObjLabel = new JSONObject();
                                    jObjLabel.put("page", "ProductMainActivity");
                                    MixpanelTracker.trackEvent("webcallhompage", jObjLabel, "ProductMainActivity");
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // Extended web events stay on this screen and go through
                            // handleBridgeResponse.
                            if (CommonUtils.isExtendedWebEvent(pageTypeModel2.getPageTypeValue())) {
                                handleBridgeResponse(pageTypeModel2);
                            } else if (pageTypeModel2.getPageTypeValue().equals("showcouponpopup")) {
                                AppConstants.emptyValue3 = lastTmpType;
                                AppConstants.emptyValue4 = lastCouponSource;
                                showCouponDialog("ProductMainActivity onAndroidBridgeSuccess", false);
                            } else {
                                // Arms suppressLocationRefresh so the "updateLocation" message
                                // that follows is ignored once.
                                if (pageTypeModel2.getPageTypeValue().equalsIgnoreCase("qwiklocationupdatefromaddpopup")) {
                                    AppLogger.getInstance().debug("ProductMainActivity", "Location Update Popup Recived");
                                    suppressLocationRefresh = true;
                                }
                                // Marked as coming from redirection utilities before the shared
                                // redirect handles it.
                                pageTypeModel2.setFromRedirectionUtils(true);
                                ActivityRedirectionUtils.redirectToPage(ProductMainActivityWeb.this, pageTypeModel2, pageTypeModel2.getCategoryID(), "ProductMainActivity");
                            }

                        }

                        @Override
                        public void onError(int errorCode) {
                            onError8("Error While Parsing.", errorCode);
                        }
                    });
                }

            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Asks the page to start its own listing share flow while the activity is alive.
     */
    public void triggerListingShare() {
        if (webView != null) {
            if (!(isFinishing()) && !isDestroyed()) {
                webView.evaluateJavascript("javascript:onListingShare();", null);
            }
        }
    }

    @Override
    public void onError8(String message, int errCode) {

    }

    /**
     * The Handler uses the looper of the calling thread, which is the main thread when onCreate
     * calls this; the request runs three seconds later.
     */
    public void callNotificationDialog() {
        new Handler().postDelayed(() -> {
            requestNotificationPermission();
        }, 3000);
    }

    /**
     * Requested only on API 33 and above, when notifications are not granted and PermissionsUtils
     * has not already asked in this process; the category is set to "shopping" first.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!permissionHelper.isPermissionGranted(ProductMainActivityWeb.this, Manifest.permission.POST_NOTIFICATIONS) && !PermissionsUtils.notificationRequested) {
                AppManager.getInstance().setCategory("shopping");
                permissionHelper.requestNotificationPermission(this);
            }
        }
    }

    /**
     * Example: "12,34,56" becomes "12#SubCat-34#SubCat-56".
     */
    public String replaceCommasWithSubCat(String subCat) {
        return subCat.replaceAll(",", "#SubCat-");
    }

    /**
     * Records a product view from a page message: a screen-name hit, a detailed product view
     * event, then a recently viewed entry, stored on the server for logged-in users and in the
     * local search history otherwise. Failures in the first step do not stop the others.
     */
    public void trackProductView(String productId, String loginInfo, String authToken, String discount, String searchString,
                                 String sourceName, String sourceValue, String productType, int stock,
                                 String productName, String catId, String subCatId, String brandId,
                                 double price, boolean isCombo, String ageFrom, String ageTo,
                                 String packSize, String age, String gender, String catName,
                                 String subCatName, String brandName, String itemSize, String itemType,
                                 String retailPrice, String offerCodes, String refTag,
                                 String bannerName, String bannerSegmentId, String startDate,
                                 String endDate, String vPos, String hPos, String componentName,
                                 String cpid, String catLandingId, String catLandingName,
                                 String param11, String trendingMessage, double mrp,
                                 int discountPercent, double itemPrice, double clubPrice, double nonClubPrice
    ) {
        String childName = "";
        try {

            // Tags the screen name with FBT or YMAL but does not clear the flags; only addToCart
            // does.
            String fbtTag;
            if (isFbtPage)
                fbtTag = "FBT";
            else if (isYmalPage)
                fbtTag = "YMAL";
            else
                fbtTag = "";
            childName = LocalPreferences.getInstance().getString("ProductMainActivity", "selectedChildProfile", "");
            // For pid 9, category 2, subcategory 5, brand 7 and no tag the name is "Product
            // Detail|ProductSKUID-9|Cat-2|Scat-5|Bd-7|" followed by refTag.
            AnalyticsUtils.trackScreenName("Product Detail|ProductSKUID-" + productId + "|Cat-" + catId + "|Scat-" + subCatId + "|Bd-" + brandId + "|" + fbtTag + "" + refTag);
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
        try {
            AnalyticsEvents2.sendProductDetailView(appContext,
                    productId, productName, catId, subCatId, brandId, price,
                    stock, ShoppingUrls.buildProductUrl(productId, isCombo), ageFrom, ageTo,
                    packSize, discount, age, gender, catName, subCatName, brandName,
                    itemType, itemSize, retailPrice, offerCodes, "", "", refTag, "", "", "",
                    bannerName, bannerSegmentId, startDate, endDate, vPos, hPos,
                    componentName, cpid, catLandingId, catLandingName, param11, isCombo,
                    "", "", trendingMessage, "", "", "NA", "NA", "NA", "", "",
                    "", "", mrp, discountPercent, itemPrice, clubPrice, nonClubPrice, childName, "",
                    "", "NA", "");

            // The local history written for guests is what buildPageJson and syncCookies later
            // send to the page as ProductViewed.
            if (UserProfileManager.from(appContext).isLoggedIn()) {
                ShortListController recentlyViewedHelper = createRecentlyViewedHelper();
                recentlyViewedHelper.setRequestDetails(AppUtils.parseDoubleSafe(discount), searchString, sourceName, sourceValue, productType, stock);
                recentlyViewedHelper.addItem(productId, loginInfo, authToken, false);

            } else {
                SearchHistoryManager dbManager = new SearchHistoryManager(appContext);
                dbManager.addSearch(productId);
            }

        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Resource load errors are not handled here; HTTP errors are logged in onReceivedHttpError.
     */
    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    /**
     * Marks the page finished, which enables console logging, hides the progress indicator,
     * refreshes pageData, and then checks for a blank page. An exception in the first steps is
     * logged with the finished URL, and the blank check still runs.
     */
    @Override
    public void onWebPageFinished(WebView view, String url) {
        AppLogger.getInstance().debug("ProductMainActivity", "onPageFinished url :" + url);
        try {
            pageFinished = true;
            dismissProgressIndicator();
            long diff = System.nanoTime() - loadStartTime;
            TimeUnit.SECONDS.convert(diff, TimeUnit.NANOSECONDS);
            buildPageJsonSilently();
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", url, "", "Native Error", e.getMessage());
        }
        // Inject JavaScript to detect if the page is blank
        String jsCode = "(function() { " +
                "let content = document.body.innerText.trim();" +
                "let isEmpty = content.length === 0;" +
                "let message = JSON.stringify({ isWebpageBlank: isEmpty});" +
                "if (isEmpty) { MobileBridge.onBlankPageLoad(); }" +
                "})()";

        // The script calls MobileBridge.onBlankPageLoad only when the body has no visible text
        // after trimming.
        webView.evaluateJavascript(jsCode, null);
    }

    /**
     * Reports the blank page with the listing ids and the last page JSON, then reloads once from
     * the getListingUrl(true) address; later blank pages are only reported.
     */
    @Override
    public void onBlankPage() {
        AppLogger.getInstance().debug("ProductMainActivity", "EMPTY PAGE onWebPageFinishedBlank :" + blankPageRetried);
        AndroidBridge.BridgeListener.super.onBlankPage();
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("incident", "blank page");
            jObj.put("ref2", pageTypeModel.getRef2Param());
            jObj.put("moid", pageTypeModel.getMoid());
            jObj.put("cpid", pageTypeModel.getCpid());
            jObj.put("page_url", pageTypeModel.getRequestURL());
            try {
                jObj.put("cdata", pageData);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            MixpanelTracker.trackEvent("on_load_listing", jObj, "ProductMainActivity");

            // The flag is set before the reload so a second blank render cannot start another
            // retry.
            if (!blankPageRetried) {
                blankPageRetried = true;
                loadPageFromLocal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches pageUrl to getListingUrl(true), reports the retry, reloads through loadUrl and
     * hides the refresh screen; any exception is dropped.
     */
    private void loadPageFromLocal() {
        AppLogger.getInstance().debug("ProductMainActivity", "EMPTY PAGE loadPageFromLocal called:" + getTitle());
        try {
            resolvePageUrl(true);

            JSONObject jObj = new JSONObject();
            jObj.put("incident", "blank page");
            jObj.put("ref2", pageTypeModel.getRef2Param());
            jObj.put("moid", pageTypeModel.getMoid());
            jObj.put("cpid", pageTypeModel.getCpid());
            jObj.put("page_url", pageTypeModel.getRequestURL());
            try {
                jObj.put("cdata", pageData);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            MixpanelTracker.trackEvent("on_load_listing_local", jObj, "ProductMainActivity");
            loadUrl(pageUrl);
            hideRefreshScreen();
        } catch (Exception e) {
        }
    }

    /**
     * Pushes the current page JSON to the page's backfromCart once loading is reported done.
     */
    @Override
    public void onLoaded() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                webView.evaluateJavascript("javascript:backfromCart(" + JSONObject.quote(String.valueOf(getCartData())) + ");", null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStarted() {
        listingVisibility = 1;
    }

    @Override
    public void onFinished() {
        listingVisibility = 0;
    }

    @Override
    public void onCloseRequested() {

    }

    /**
     * Configures the WebView and starts the first load. The order matters: settings and clients
     * are installed and MobileBridge is added before loadUrl, so the first page can call the
     * bridge and its events reach WebViewImpl.
     */
    private void setupWebView() {
        try {
            CircularProgressBar progressBar = findViewById(R.id.progressBar);
            LayoutUtils.setWidthAndHeightByRatio(this, findViewById(R.id.fl_loader_root), 7.5f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(this, progressBar, 14f, 1.0f);
            showProgress();

            webView = findViewById(R.id.allinonewebview);
            webView.getSettings().setJavaScriptEnabled(true);
            // Web view mode 0 uses the full setup; any other mode uses the restricted one.
            if (AppConfig.getInstance().getWebViewMode() == 0) {
                AppUtils.setupWebView(webView);
            } else {
                AppUtils.setupRestrictedWebView(webView);
            }
            // Caching follows the app config: LOAD_DEFAULT when enabled, LOAD_NO_CACHE otherwise.
            if (AppConfig.getInstance().isWebViewCacheEnabled()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                AppLogger.getInstance().debug("ProductMainActivity", "WebView Caching is Enabled");
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                AppLogger.getInstance().debug("ProductMainActivity", "WebView Caching is Disable");
            }
            AppUtils.setWebViewUserAgent(webView);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // No known pincode means the page should show its location popup.
            showLocationPopup = pincode == null || pincode.trim().length() == 0;
            // WebViewImpl receives the same listing param, popup flag, session id and dt string
            // that buildPageJson sends, plus the current cart and shortlist data.
            webViewImpl = new WebViewImpl(ProductMainActivityWeb.this, ProductMainActivityWeb.this, listingParam, showLocationPopup,
                    AppManager.getInstance().getLastUpdateTime(), UserProfileManager.getInstance().getAuthToken() + "DATE");
            webViewImpl.setCartAndShortListData(getCartData());
            webView.setWebViewClient(webViewImpl);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage cm) {
                    if (cm != null) {
                        try {
                            // Console messages are logged only after the first page has finished,
                            // together with the last page JSON and the current URL.
                            if (pageFinished && !isFinishing() && !isDestroyed() && pageData != null) {
                                RequestHandler2.getInstance().logConsoleMessage(cm, "ProductMainActivity", "", "", "Console WV listing", pageData.toString(), webView.getUrl(), "", "");
                            }
                        } catch (Exception e) {
                        }
                    }
                    return super.onConsoleMessage(cm);
                }
            });
            // The bridge is exposed to page scripts under the name MobileBridge, the name the
            // blank-page check calls.
            webView.addJavascriptInterface(new AndroidBridge(ProductMainActivityWeb.this), "MobileBridge");
            loadStartTime = System.nanoTime();
            loadUrl(pageUrl);
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Starts a plain thread so the cookie and cart preparation in prepareAndLoad runs off the UI
     * thread; the load itself is posted back.
     */
    public void loadUrl(String url) {
        try {
            new Thread(() -> {
                prepareAndLoad(url);
            }).start();
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Refreshes the cart cookie and schedules the cookie sync before the load is posted to the UI
     * thread.
     */
    private void prepareAndLoad(String url) {
        refreshCartCookie();
        syncCookies();
        runOnUiThread(() -> loadUrlInWebView(url));
    }

    /**
     * Clears the cache, including disk files, before each load while the activity is alive,
     * recomputes the location popup flag and loads the URL; exceptions are dropped.
     */
    private void loadUrlInWebView(String url) {
        try {
            if (!(isFinishing()) && !(isDestroyed())) {
                webView.clearCache(true);
            }
            showLocationPopup = (pincode == null || pincode.trim().isEmpty());
            webView.loadUrl(url);
        } catch (Exception e) {
        }
    }

    /**
     * Always refreshes WebViewImpl's data. The first call after creation only clears
     * skipResumeRefresh; later calls sync cookies and push the page JSON to backfromCart.
     */
    private void refreshOnResume() {
        if (webViewImpl != null) {
            webViewImpl.setCartAndShortListData(getCartData());
        }
        if (webView != null && skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {
            skipResumeRefresh = false;
            syncCookies();
            if (webView != null) {
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        webView.evaluateJavascript("javascript:backfromCart(" + JSONObject.quote(String.valueOf(getCartData())) + ");", null);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes the page JSON and three large values into the cookie jar for pageUrl. The cookies are
     * set after a background CookieManager flush, in the UI callback; a null saved-products value
     * throws before scheduling and the whole sync is skipped.
     */
    private void syncCookies() {
        try {
            String arrString = getCartCookie() != null ? getCartCookie() : "";
            String savedProducts = !UserProfileManager.getInstance().getSavedProducts().isEmpty() ? UserProfileManager.getInstance().getSavedProducts() : "";
            String stringArrayList = "";
            try {
                stringArrayList = new SearchHistoryManager(ProductMainActivityWeb.this).getRawHistory();
            } catch (Exception e) {
            }

            // Cookies are scoped to ".androidplatform.net" with path "/"; a null cart cookie
            // becomes "_$FC$_cookies_for_cart_v2_=; domain=.androidplatform.net; path=/".
            String saveProductCookie = "FC_product_saved=" + savedProducts + "; domain=.androidplatform.net; path=/";
            String cartCookie = "_$FC$_cookies_for_cart_v2_=" + arrString + "; domain=.androidplatform.net; path=/";
            String productViewedCookie = "ProductViewed=" + stringArrayList + "; domain=.androidplatform.net; path=/";
            BackgroundExecutor.getInstance().execute(new AsyncWorker() {
                @Override
                protected Object doWork() {
                    CookieManager.getInstance().flush();
                    return null;
                }

                @Override
                protected void thenDoUiRelatedWork(Object o) {
                    try {
                        if (CookieManager.getInstance() != null && pageUrl != null) {
                            // The isBlank snapshot sets every other key first, then the three
                            // values it leaves out are set explicitly.
                            setCookiesFromJson(pageUrl, buildPageJson(true));
                            CookieManager.getInstance().setCookie(pageUrl, saveProductCookie);
                            CookieManager.getInstance().setCookie(pageUrl, cartCookie);
                            CookieManager.getInstance().setCookie(pageUrl, productViewedCookie);
                            if (webView != null && !(isFinishing()) && !(isDestroyed())) {
                                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Turns each JSON key into one cookie, with values stringified by optString: "isclub" 1
     * becomes "isclub=1; domain=.androidplatform.net; path=/".
     */
    private void setCookiesFromJson(String url, JSONObject json) {
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.optString(key, "");
                String cookieString = key + "=" + value + "; domain=.androidplatform.net; path=/";
                CookieManager.getInstance().setCookie(url, cookieString);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the trimmed "key=value" entry of the last cookie whose text contains the key
     * followed by "=", or "" when none matches or the URL has at most one cookie. With key "7" and
     * cookies "a=1; 7=abc", the result is "7=abc".
     */
    public String getCookieWithKey3(String cookieKey, String webViewURL) {
        String fcCartCookie = "";
        try {

            new StringBuilder().append("getCookieWithKey() called with: cookieKey = [").append(cookieKey).append("], webViewURL = [").append(webViewURL).append("]");

            String cookieVal = CookieManager.getInstance().getCookie(webViewURL);

            if (cookieVal != null) {
                String[] ary = cookieVal.split(";");

                if (ary.length > 1) {
                    for (String str : ary) {
                        if (str.contains(cookieKey + "=") && str.split("=").length > 1) {
                            fcCartCookie = str.trim();
                        }
                    }
                }
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
        return fcCartCookie;
    }

    public String getTrackingRef3() {
        return trackingRef3;
    }

    /**
     * forceFallback true always uses getListingUrl(true). Otherwise getListingUrl(false) is used
     * only when the stored download status is "completed" and the listing file is present; a
     * missing status defaults to "failed", and an exception during the check also falls back.
     */
    private void resolvePageUrl(boolean forceFallback) {
        if (forceFallback) {
            pageUrl = ShoppingUrls.getInstance().getListingUrl(true);
            return;
        }

        String fcdStatus = FcDownloadManager.getInstance()
                .getString("ProductMainActivity",
                        "fcd_status",
                        "failed");

        if (fcdStatus.equalsIgnoreCase("completed")) {
            try {
                fcdReady = FcDownloadManager.isFileInPublicDir(this, ShoppingUrls.getInstance().getListingFilePath());

                pageUrl = fcdReady
                        ? ShoppingUrls.getInstance().getListingUrl(false)
                        : ShoppingUrls.getInstance().getListingUrl(true);

            } catch (Exception e) {
                pageUrl = ShoppingUrls.getInstance().getListingUrl(true);
                RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
            }
        } else {
            pageUrl = ShoppingUrls.getInstance().getListingUrl(true);
        }
    }

    /**
     * Follows the model's web view URL as a deep link on the UI thread; a null URL is skipped.
     */
    public void openWebViewUrl(PageTypeModel2 pageTypeModel) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageTypeModel.getWebViewUrl() != null) {
                        redirectionUtils.handleDeepLink(pageTypeModel.getWebViewUrl());
                    }
                }
            });
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Before the page sends "goToBack", an online back press is passed to the page's backPressed
     * script and the activity stays; offline it takes the default back behaviour. Once
     * finishOnBack is set, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (finishOnBack) {
                // A deeplinked "qwik" screen opens the home screen first so the user does not
                // leave the app.
                if (fromDeeplink && AppDataStore.getInstance().isQwikActive() && businessType.equalsIgnoreCase("qwik")) {
                    runOnUiThread(() -> openHomeScreen());
                    finish();
                    return;
                }
                finish();
            } else {
                if (AppUtils.isNetworkConnected(appContext)) {
                    try {
                        if (!(isFinishing()) && !(isDestroyed())) {
                            webView.evaluateJavascript("javascript:backPressed();", null);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * After the base menu is built, one item is shown and another hidden, both looked up by raw
     * resource id and skipped when absent.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        MenuItem hiddenItem = menu.findItem(2131364124);
        MenuItem visibleItem = menu.findItem(2131364123);
        if (visibleItem != null) {
            visibleItem.setVisible(true);
        }
        if (hiddenItem != null) {
            hiddenItem.setVisible(false);
        }
        return created;
    }

    /**
     * Tears down the WebView, loading about:blank and detaching its clients before destroy, then
     * nulls the field so later callbacks that check webView skip their work.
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
            try {
                webView.destroy();
            } catch (Exception e) {
            }
            webView = null;
        }
        // The receiver exists only if registration succeeded.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Re-reads the new intent's model, screen type and ref, and re-resolves pageUrl, but starts no
     * load.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Disables the transition animation, stops connectivity updates and tells the page it is in
     * the background, passing the device model.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        inBackground = true;
        if (webView != null) {
            webView.evaluateJavascript("javascript:applicationEnteredInBackground( 1,'" + Build.MODEL + "');", null);
        }
    }

    /**
     * Logs the failing request and response together with the full page JSON.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        try {
            RequestHandler2.getInstance().logWebResourceResponse(request, response, "ProductMainActivity", buildPageJson(false).toString(), "");
        } catch (Exception e) {
        }
    }

    /**
     * Forwards notification-permission results to PermissionsUtils. For location (code 1000) a
     * grant tells the page through setIspermissionAllowed("1") and fetches the location when the
     * flag is "1" or "2"; the asked-once preference is saved whatever the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == PermissionsUtils.permissionRequestCode) {
                permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
            }
            if (requestCode == 1000) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:setIspermissionAllowed(\"1\");", null);
                        if (useCurrentLocationFlag != null && (useCurrentLocationFlag.equalsIgnoreCase("1") || useCurrentLocationFlag.equalsIgnoreCase("2"))) {
                            fetchCurrentLocation("onRequestPermissionsResult", this);
                        }
                    }
                }
                AppUtils.saveBooleanPref(appContext, "is_permisiion_asked_once_for_gps", Boolean.TRUE);
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    /**
     * Reloads after a login change, reports network status and foreground state to the page, then
     * refreshes the cart cookie before refreshOnResume syncs it into cookies.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            inBackground = false;
            // Consumed before loading so one login change causes one reload.
            if (reloadOnResume) {
                reloadOnResume = false;
                try {
                    loadUrl(pageUrl);
                } catch (Exception e) {
                    RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
                }
            }
            if (webView != null) {
                boolean isNetworkOn = AppUtils.isNetworkConnected(this);
                try {
                    if (isNetworkOn) {
                        if (!isFinishing() && !isDestroyed()) {
                            webView.evaluateJavascript("javascript:internetStatus(true);", null);
                        }
                    } else if (!isFinishing() && !isDestroyed()) {
                        webView.evaluateJavascript("javascript:internetStatus(false);", null);
                    }
                } catch (Exception e) {
                }
            }
            if (webView != null) {
                webView.evaluateJavascript("javascript:applicationEnteredInBackground(0,'" + Build.MODEL + "');", null);
            }
            // The cookie is refreshed first because refreshOnResume's sync writes getCartCookie()
            // into the jar.
            refreshCartCookie();
            refreshOnResume();
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MoengageTracker.showInAppMessage(this);
    }

    /**
     * Shows the loader and logs a listing-load event for the current pageUrl with the
     * "listingProductClicks" type.
     */
    public void showProgress() {
        showProgressIndicator();
        AnalyticsEvents2.trackListingLoad(this, pageUrl, "listingProductClicks", "ProductMainActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        ProductMainActivityWeb owner;

        /**
         * True only when the active network exists and is connected; a null system service ends in
         * the NullPointerException catch and yields false.
         */
        private boolean isNetworkConnected(Context context) {
            boolean networkAvailable = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                networkAvailable = networkInfo != null && networkInfo.isConnected();
            } catch (NullPointerException ignored) {
            }
            return networkAvailable;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                isNetworkConnected(context);
            } catch (NullPointerException e) {
                RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", owner.pageUrl, "", "Native Error", e.getMessage());
            }

        }
    }

    /**
     * Any login status change triggers a reload on the next onResume.
     */
    @Override
    public void onUserLoginStatusChange(boolean b, boolean b1, int tryNbuyValue) {
        reloadOnResume = true;
    }

    /**
     * Shows the coupon dialog only when online and the pincode dialog is cancelable, using the
     * listing's request URL and page type. Afterwards the pincode-submitting and first-run flags
     * are cleared in every case.
     */
    public void showCouponDialog(String commingFrom, boolean isSessionExpired) {
        if (AppUtils.isNetworkConnected(ProductMainActivityWeb.this) && PincodeDialogFragment.isCancelable) {
            try {
                fc.admin.fcexpressadmin.utils.AppUtils.showCouponDialog("", couponTemplate, ProductMainActivityWeb.this,
                        dialog -> onDialogDismiss(dialog), new SelectionListener() {
                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onItemSelected(int index) {
                            }
                        }, pageTypeModel.getRequestURL(), pageTypeModel.pageTypeValue, isSessionExpired);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (PincodeDialogFragment.isSubmitting) {
            PincodeDialogFragment.isSubmitting = false;
        }
        if (AppManager.isFirstRun) {
            AppManager.isFirstRun = false;
        }
    }

    private static void onDialogDismiss(DialogInterface dialog) {
    }

    /**
     * Requests a native ad with the model's ad unit, template and index plus the listing targeting
     * from buildListingParams. A loaded ad's "json" text, with the listing index added, is passed
     * to the page's dfpListing as a quoted string; an ad without that text is ignored.
     */
    private void loadNativeListingAd(PageTypeModel2 pageTypeModel) {
        NativeAdLoader nativeLoader = new NativeAdLoader(pageTypeModel.getAdUnit(), pageTypeModel.getDfpTemplateId(), buildListingParams(), Integer.parseInt(pageTypeModel.getListingDfpIndex()));
        nativeLoader.loadAd2(activity, new NativeAdLoader.AdLoadCallback() {
            @Override
            public void onAdClick(NativeCustomFormatAd ad, String s, String activityName, int categoryID) {

            }

            @Override
            public void onAdLoaded(NativeCustomFormatAd ad) {
                if (ad != null && webView != null) {
                    JSONObject dfpData;
                    try {
                        if (ad.getText("json") != null) {
                            dfpData = new JSONObject(ad.getText("json").toString());
                            dfpData.put("index", pageTypeModel.getListingDfpIndex());

                        } else
                            return;
                    } catch (JSONException e) {
                        RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
                        return;
                    }
                    try {
                        if (!(isFinishing()) && !isDestroyed()) {
                            // Skipped once the activity is finishing or destroyed; errors are
                            // dropped.
                            webView.evaluateJavascript("javascript:dfpListing(" + JSONObject.quote(String.valueOf(dfpData)) + ");", null);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onAdFailed(int error) {
            }
        });
    }

    /**
     * Builds ad targeting for the listing. The screen type picks the id fields (1502 uses brand
     * ids when the sale id is "" or "0", otherwise the sale id); when getCategoryId returns "6",
     * gender and age hints are added. "app_version" is always appended last.
     */
    public ArrayList buildListingParams() {
        ArrayList<KeyValueModel> params = new ArrayList<>();
        try {
            if (screenType == 1505) {
                params.add(new KeyValueModel("CatIds", pageTypeModel.getCatid()));
                params.add(new KeyValueModel("SubCatIds", pageTypeModel.getSubCatId()));
                params.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

            } else if (screenType == 1501) {
                params.add(new KeyValueModel("ComboListingId", pageTypeModel.getProdCat()));
                params.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

            } else if (screenType == 1502) {
                if (pageTypeModel.getSale().equals("") || pageTypeModel.getSale().equals("0")) {
                    params.add(new KeyValueModel("BrandIds", pageTypeModel.getMasterBrandID()));
                    params.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

                } else {
                    params.add(new KeyValueModel("OnsaleIdApp", pageTypeModel.getSale()));
                    params.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

                }

            } else if (screenType == 1503) {

                params.add(new KeyValueModel("MOIDApp", pageTypeModel.getMoid()));
                params.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

            } else if (screenType == 1506) {

                // Search screens send only the search term, with no Pagetype.
                params.add(new KeyValueModel("searchterm", pageTypeModel.getSearchstring()));
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }

        try {
            if (getCategoryId().equals("6")) {
                // A single gender value maps to girl or boy by substring, girl checked first; two
                // values map the same way only if they contain the boy_girl resource text or
                // "unisex". Any other count sends unisex, and a single value matching neither word
                // sends no gender.
                String[] genderArr = pageTypeModel.getGender().split(",");
                if (genderArr.length == 1) {
                    if (pageTypeModel.getGender().toLowerCase().contains("girl") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.girl_only))) {
                        params.add(new KeyValueModel("gender", "girl"));
                    } else if (pageTypeModel.getGender().toLowerCase().contains("boy") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.boy_only))) {
                        params.add(new KeyValueModel("gender", "boy"));
                    }
                } else if (genderArr.length == 2 && (pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.boy_girl)) || pageTypeModel.getGender().toLowerCase().contains("unisex"))) {
                    if (pageTypeModel.getGender().toLowerCase().contains("girl") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.girl_only))) {
                        params.add(new KeyValueModel("gender", "girl"));
                    } else if (pageTypeModel.getGender().toLowerCase().contains("boy") || pageTypeModel.getGender().toLowerCase().contains(activity.getString(R.string.boy_only))) {
                        params.add(new KeyValueModel("gender", "boy"));
                    }
                } else {
                    params.add(new KeyValueModel("gender", "unisex"));
                }


                boolean isKidsAge = false;
                boolean isBabyAge = false;
                // Ages 0 to 5 mark baby and 6 to 11 mark kids; "2,3" sends "baby", "7,9" sends
                // "kids", and a mix like "4,7" or no match sends no age.
                String[] strAgeArr = pageTypeModel.getAge().split(",");
                if (strAgeArr.length > 0) {
                    for (int a = 0; a < strAgeArr.length; a++) {
                        if (strAgeArr[a].equals("0") ||
                                strAgeArr[a].equals("1") ||
                                strAgeArr[a].equals("2") ||
                                strAgeArr[a].equals("3") ||
                                strAgeArr[a].equals("4") ||
                                strAgeArr[a].equals("5")) {
                            isBabyAge = true;
                        }
                        if ((strAgeArr[a].equals("6") ||
                                strAgeArr[a].equals("7") ||
                                strAgeArr[a].equals("8") ||
                                strAgeArr[a].equals("9") ||
                                strAgeArr[a].equals("10") ||
                                strAgeArr[a].equals("11"))) {
                            isKidsAge = true;
                        }
                    }
                }
                if (isKidsAge && !isBabyAge)
                    params.add(new KeyValueModel("age", "kids"));
                else if (!isKidsAge && isBabyAge)
                    params.add(new KeyValueModel("age", "baby"));
            }
        } catch (Exception e) {
            RequestHandler2.getInstance().logRequestFailure("ProductMainActivity", pageUrl, "", "Native Error", e.getMessage());
        }
        params.add(new KeyValueModel("app_version", "196"));

        return params;
    }
}
