package fc.admin.fcexpressadmin.bottomnavigation;

import app.product.DeliveryDetailsGuideModel;

import shopping.AddToCartModel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.model4.GenCartModel;
import app.model4.ShoppingCartMaster;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.WishListStore;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;

import eltalia.commonlibrary.app.application.AppControllerCommon;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.debug.AppLogger;

import app.AppManager;

import storage.CartCookieDbHelper;
import reactive.Observable;
import scheduling.Schedulers;
import background.IoScheduler;
import storage.CartDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.FcDownloadManager;

import ads.NativeAdLoader;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;

import model.ShareModel;
import model.KeyValueModel;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;

import delivery.DeliveryGuideType;

import app.callback.LoadListener;

import app.analytics2.AnalyticsTracker;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import helpers.ViewSizeUtils;

import app.config4.AppConfig;
import yc.ExceptionUtils;
import yc.LocationCache;
import yc.PreferenceStore;
import yc.UserSession;

import api.request.GenerateCartRequestHelper;
import api.request.GetCartRequestHelper;
import api.request.ShortListController;

/**
 * Acts as both the bridge listener for JSON messages from page script and the WebViewImpl callback
 * for page-finished and error events; several of those callbacks have empty bodies here.
 */
public class ActivityBottomProfileAndMenu extends BaseActivity implements AndroidBridge.BridgeListener, WebViewImpl.WebViewCallback {
    private static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    /**
     * These public static fields belong to the class, not to an instance, so a value set by any
     * other screen carries into this one; searchTerm and refTag feed the tracking labels, and
     * refTag is also sent to the page in the cookie JSON.
     */
    public static String storedText = "";
    public static boolean isFlagOne = false;
    public static boolean isFlagTwo = false;
    public static String storedKey = "";
    public static boolean isFlagThree = false;
    public static boolean isFlagFour = false;
    public static boolean isFlagFive = false;
    public static String searchTerm = "";
    public static String refTag = "";
    public static String storedTag = "";
    /**
     * Written by the page's selectedtab event, sent back to the page as profileback in
     * buildCookieJson and cleared in onDestroy; being static, it survives from one instance to the
     * next until then.
     */
    private static String selectedProfileTab = "";
    private final String couponCodeKey = "coupon_code";
    private final String offerDescriptionKey = "offer_description";
    public String trackingSource = "";
    float lastX = 0, lastY = 0;
    int lastIndex = 0;
    boolean isScrolling = false;
    private String pendingTag = "";
    private int closeResultCode = 10001;
    private boolean isPendingReload = false;
    private String pendingUrl = "";
    /**
     * Set in onCreate; the first refreshWebViewCart call consumes it to send syncAppData, and
     * every later call sends backfromCart instead.
     */
    private boolean needsSync = false;
    /**
     * goBackPending is set by the page's goToBack event and makes onBackPressed broadcast
     * ActivityFinish instead of asking the page to go back; isPaused makes the connectivity
     * receiver ignore broadcasts between onPause and onResume.
     */
    private boolean loggedInFlag, isPaused, goBackPending;
    private String urlParam;
    private String defaultSource;
    private String pinCode;
    /**
     * True when no pincode is stored; sent as locationpopup in the page URL, the listingUrlparams
     * cookie and the JSON bundle.
     */
    private boolean locationPopupShown;
    private boolean visibleFlag;
    private LinearLayout webViewContainer;
    private CircularProgressBar progressBar;
    private boolean isCreateCalled;
    private RelativeLayout progressLayout;
    private UserSession userProfile;
    private String sortValue;
    private boolean isYmlItem;
    private boolean isFbtItem;
    private boolean isYmalItem;
    private boolean isComboProduct;
    private Context appContext;
    private BroadcastReceiver networkReceiver;
    private ActivityBottomProfileAndMenu selfActivity;
    private String pageProductId;
    private String listingView;
    private String gaScreenName;
    private String listingPage;
    private String listingSort;
    private String pageUrl;
    private RedirectionUtils pageTypeLoader;
    private PageTypeModel2 pageTypeModel;
    private String listingPosition;
    private Long startTime, endTime, elapsedTime;
    private ActivityFinish finishReceiver;
    // listing types: 1501 combo, 1502 brand / on sale, 1503 top offers, 1505 category
    int listingType = 1505;
    private String storedCookieText = "";
    /**
     * Gate for deeplinkdata events: cleared when a deep link is opened and restored three seconds
     * later, so repeats inside that window are dropped.
     */
    private boolean isDeeplinkPending = true;
    /**
     * When true, buildCookieJson sends youngestChildId as childId instead of the stored
     * preference; set after a login and reset when the shared WebView is re-attached in
     * initProfileWebView.
     */
    private boolean isChildChanged = false;
    private long youngestChildId;
    private CartDao cartStore;
    private PrefsStore cartCounter;
    /**
     * isPageReady goes false and isPageLoading true when loadProfileUrl starts a load;
     * onWebPageFinished sets isPageReady back to true.
     */
    private boolean isPageReady = true;
    private boolean isPageLoading;
    /**
     * This instance's number from the global instance counter; onResume compares it with the
     * current count to tell whether a newer instance has taken the shared WebView.
     */
    private int instanceNumber = 0;
    /**
     * Cart cookie string sent to the page: a summary of local cart rows for guests, or the
     * server-generated cookie when logged in. Until one path sets it, it is null, which
     * buildCookieJson sends as an empty string.
     */
    private String cartCookies;
    private WebView webView;
    private WebViewImpl webClient;
    /**
     * Personalisation age id, default "0"; read by loadPreferences and again on every
     * buildCookieJson, and used in the page URL and cookie.
     */
    String ageId;
    /**
     * Club flag read once in loadPreferences; used in the URL, the cookie and the WebViewImpl
     * constructor, while buildCookieJson reads the preference afresh.
     */
    boolean isClubMember;

    /**
     * visibleFlag is true from onResume until onPause and false again after onDestroy, so only a
     * resumed instance reports itself visible.
     */
    public boolean isActivityVisible() {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "isActivityVisible isActivityVisible return " + visibleFlag);
        return visibleFlag;
    }

    public void onFilterReset() {

    }

    /**
     * Registered on the local action ActivityFinish in onCreate; onBackPressed sends that action
     * after a goToBack event. Every registered instance receives it, but only one that is
     * currently visible closes.
     */
    public class ActivityFinish extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isActivityVisible())
                finish();
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Returns true only when an active network exists and reports connected; a null
         * ConnectivityManager raises a NullPointerException that is caught, leaving the result
         * false.
         */
        private boolean isNetworkConnected(Context context) {
            boolean isConnected = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                if (activeNetwork != null && activeNetwork.isConnected())
                    isConnected = true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return isConnected;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                isNetworkConnected(context);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    public void onPageIdle() {

    }

    public void onPageRefreshed() {

    }

    /**
     * Both parsers in onNavbarChange report failures here with their error code; the message is
     * only logged, so a malformed bridge message is dropped without any reply to the page.
     */
    @Override
    public void onError8(String message, int httpCode) {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "onAndroidBridgeFailure response :" + message);
    }

    /**
     * When offline, nothing is routed. A toast is shown only if "appurl" is a non-empty JSON
     * array. When online, "communityAppUrl" is checked first. Any other response is parsed into a
     * PageTypeModel2. Page types the WebView handles itself go to handlePageType; the rest are
     * flagged setFromRedirectionUtils(true) and routed to native screens.
     */
    @Override
    public void onNavbarChange(final JSONObject response) {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "onAndroidBridgeSuccess response :" + response);
        // Offline messages are never parsed or routed; at most the user sees the no-connection
        // toast.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            // runOnUiThread lets this run from whatever thread delivered the bridge message, since
            // the toast is shown from the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.has("appurl")) {
                            Object jsonElement = response.opt("appurl");
                            if (jsonElement instanceof JSONArray) {
                                if (((JSONArray) jsonElement).length() > 0) {
                                    Toast.makeText(selfActivity, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // A communityAppUrl key takes priority: when present the NotificationParser path is
            // not tried, even if the community parse fails.
            if (response.has("communityAppUrl")) {
                CommunityAppUrlParser communityUrlParser = new CommunityAppUrlParser();
                communityUrlParser.parse(response, new CommunityAppUrlParser.Callback2() {
                    @Override
                    public void onSuccess(CommunityNotificationModel pageTypeBase) {
                        ActivityRedirectionUtils.resolveRedirectUrl(ActivityBottomProfileAndMenu.this, pageTypeBase, "BottomProfileActivity");
                    }

                    @Override
                    public void onError(int errorCode) {
                        onError8("Error While Parsing.", errorCode);
                    }
                });
            } else {
                NotificationParser pageTypeParser = new NotificationParser();
                pageTypeParser.parse(response, new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageTypeModel) {
                        // ExceptionUtils decides from the page type value whether the event is one
                        // the WebView handles itself; those go to handlePageType without the
                        // redirection flag.
                        if (ExceptionUtils.isWebViewPageType(pageTypeModel.getPageTypeValue())) {
                            handlePageType(pageTypeModel);
                        } else {
                            pageTypeModel.setFromRedirectionUtils(true);
                            ActivityRedirectionUtils.redirectToPage(ActivityBottomProfileAndMenu.this, pageTypeModel, pageTypeModel.getCategoryID(), "BottomProfileActivity");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        onError8("Error While Parsing.", errorCode);
                    }
                });
            }
        }
    }

    @Override
    public void onReorder(String bridgeName) {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "response :" + bridgeName);
    }

    /**
     * Sends a product-detail screen view, then records the product as recently viewed. Logged-in
     * users are recorded on the server through ShortListController; guests are recorded in the
     * local SearchHistoryManager. For source, FBT wins over YMAL, and YMAL wins over defaultSource.
     * Example: pId 123, catId 4, subCatId 5, brandId 6, defaultSource "Listing", no search term,
     * empty productRefTag gives "Product Detail|ProductSKUID-123|Cat-4|Scat-5|Bd-6|Listing".
     */
    public void trackProductView(String pId, String fcUserId, String fcAuth, String discount, String searchString, String geoLoc, String sortOrder, String productType, int stockStatus, String productName, String catId, String subCatId, String brandId, double productPrice, boolean comboProdFlag, String ageFrom, String ageTo, String packSize, String age, String gender, String catName, String sCatName, String brandName, String itemSize, String productTypeName, String retailPrice, String offerCodes, String productRefTag, String bannerName, String bannerSegmentId, String startDate, String endDate, String vpos, String hpos, String componentName, String cpid, String catlandingId, String catlandingName, String param11) {


        // The label is built inside its own try, so a failure there still lets the recently-viewed
        // recording below run.
        try {
            String search;

            // These flags are not reset here; handlePageType clears isFbtItem and isYmalItem only
            // after an add-to-cart event.
            if (isFbtItem)
                search = "FBT";
            else if (isYmalItem)
                search = "YMAL";
            else
                search = defaultSource;

            String trackerProductType;

            // A search term adds a suffix, e.g. searchTerm "shoes" appends "|Search Term:
            // as_shoes" before productRefTag.
            if (searchTerm.trim().length() > 0)
                trackerProductType = "|" + "Search Term: as_" + searchTerm;
            else
                trackerProductType = "";
            String tarckerLabel = "Product Detail|ProductSKUID-" + pId + "|Cat-" + catId + "|Scat-" + subCatId + "|Bd-" + brandId + "|" + search + trackerProductType + productRefTag;
            AnalyticsTracker.sendScreenView(tarckerLabel);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ShortListController result callback does nothing, so a failed server write is not
        // retried or reported.
        if (UserSession.getInstance(appContext).isLoggedIn()) {
            ShortListController recentlyViewedManager = new ShortListController(new ShortListController.ShortListCallback() {
                @Override
                public void onResult(boolean success) {
                }
            });
            recentlyViewedManager.setListType(ProductListType.RECENTYL_VIEWED_LIST);
            recentlyViewedManager.setRequestDetails(NetworkUtils.toDouble(discount), searchString, geoLoc, sortOrder, productType, stockStatus);
            recentlyViewedManager.addItem(pId, fcUserId, fcAuth, false);
        } else {
            SearchHistoryManager recentlyViewedStore = new SearchHistoryManager(appContext);
            recentlyViewedStore.addSearch(pId);
        }
    }

    /**
     * Persists the shortlist count, broadcasts it locally on the shortlistIntent action with extra
     * "count", then re-reads the page cookies so UserSession picks up the saved-products list the
     * page just changed.
     */
    public void broadcastShortlistCount(String count) {

        PrefsStore cartCountTracker = new PrefsStore(this);
        cartCountTracker.setShortlistProductCount(count);

        Intent i = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        i.putExtra("count", count);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);


        try {
            // WebView methods such as getUrl are called on the UI thread, so the cookie read is
            // posted there; it is skipped while no page URL exists.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && webView.getUrl() != null) {
                        saveCookiesFromUrl(webView.getUrl());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is concatenated into a string, so a null count is broadcast as the text "null".
     */
    public void broadcastCartCount(String count) {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "broadcatCartCount");
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", "" + count);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * progressLayout is assigned in initProfileWebView; the catch absorbs calls made while it is
     * still null.
     */
    public void dismissProgressIndicator() {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "dismissProgressIndicator");
        try {
            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds key/value targeting for the listing ad: id keys chosen by listingType, each with
     * Pagetype, optional gender and age entries only when the primary id is "6", and app_version
     * appended in every case. For a listingType outside the four handled values, only the optional
     * entries and app_version are added.
     */
    public ArrayList buildListingParams() {
        ArrayList<KeyValueModel> paramArrayList = new ArrayList<>();
        if (listingType == 1505) {
            paramArrayList.add(new KeyValueModel("CatIds", pageTypeModel.getCatid()));
            paramArrayList.add(new KeyValueModel("SubCatIds", pageTypeModel.getSubCatId()));
            paramArrayList.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));
        } else if (listingType == 1501) {
            paramArrayList.add(new KeyValueModel("ComboListingId", pageTypeModel.getProdCat()));
            paramArrayList.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

        } else if (listingType == 1502) {

            // An empty or "0" sale value means a brand listing, e.g. sale "0" adds BrandIds with
            // the master brand id; sale "12" instead adds OnsaleIdApp "12".
            if (pageTypeModel.getSale().equals("") || pageTypeModel.getSale().equals("0")) {
                paramArrayList.add(new KeyValueModel("BrandIds", pageTypeModel.getMasterBrandID()));
                paramArrayList.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

            } else {
                paramArrayList.add(new KeyValueModel("OnsaleIdApp", pageTypeModel.getSale()));
                paramArrayList.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));

            }

        } else if (listingType == 1503) {

            paramArrayList.add(new KeyValueModel("MOIDApp", pageTypeModel.getMoid()));
            paramArrayList.add(new KeyValueModel("Pagetype", pageTypeModel.getPageTypeValue()));
        }
        // The gender and age block sits in its own try, so an exception there (a null gender or
        // age, say) drops only these entries and app_version is still appended.
        try {
            if (getListingPrimaryId().equals("6")) {

                String _gender[] = pageTypeModel.getGender().split(",");
                // Several comma-separated genders are reduced to one value: exactly two are
                // checked against the both and unisex strings, while three or more, e.g.
                // "boy,girl,unisex", always give "unisex".
                if (_gender == null || _gender.length == 0 || _gender.length > 1) {
                    if (_gender.length == 2) {
                        if ((pageTypeModel.getGender().toLowerCase().contains(selfActivity.getString(R.string.fc_filter_both)) || pageTypeModel.getGender().toLowerCase().contains("unisex"))) {

                            if (!pageTypeModel.getGender().toLowerCase().contains("girl") && !pageTypeModel.getGender().toLowerCase().contains(selfActivity.getString(R.string.fc_filter_female))) {
                                if (pageTypeModel.getGender().toLowerCase().contains("boy") || pageTypeModel.getGender().toLowerCase().contains(selfActivity.getString(R.string.fc_filter_male))) {
                                    paramArrayList.add(new KeyValueModel("gender", "boy"));
                                }
                            } else {
                                paramArrayList.add(new KeyValueModel("gender", "girl"));
                            }
                        } else {
                            paramArrayList.add(new KeyValueModel("gender", "unisex"));
                        }
                    } else {
                        paramArrayList.add(new KeyValueModel("gender", "unisex"));
                    }

                } else if (_gender.length == 1) {
                    if (pageTypeModel.getGender().toLowerCase().contains("girl") || pageTypeModel.getGender().toLowerCase().contains(selfActivity.getString(R.string.fc_filter_female))) {
                        paramArrayList.add(new KeyValueModel("gender", "girl"));
                    } else if (pageTypeModel.getGender().toLowerCase().contains("boy") || pageTypeModel.getGender().toLowerCase().contains(selfActivity.getString(R.string.fc_filter_male))) {
                        paramArrayList.add(new KeyValueModel("gender", "boy"));
                    }
                }

                // Ages 0 to 5 count as baby and 6 to 11 as kids: "0,3" gives age "baby", "6,8"
                // gives "kids", "3,7" sets both flags and adds nothing, and values outside 0 to 11
                // are ignored.
                String _age[] = pageTypeModel.getAge().split(",");

                boolean boolKids = false;
                boolean boolBaby = false;
                if (_age != null && _age.length > 0) {
                    for (int i = 0; i < _age.length; i++) {
                        if (_age[i].equals("0") || _age[i].equals("1") || _age[i].equals("2") || _age[i].equals("3") || _age[i].equals("4") || _age[i].equals("5")) {
                            boolBaby = true;
                        }

                        if (_age[i].equals("6") || _age[i].equals("7") || _age[i].equals("8") || _age[i].equals("9") || _age[i].equals("10") || _age[i].equals("11")) {
                            boolKids = true;
                        }
                    }
                    if (boolKids == true && boolBaby == false) {
                        paramArrayList.add(new KeyValueModel("age", "kids"));
                    } else if (boolKids == false && boolBaby == true) {
                        paramArrayList.add(new KeyValueModel("age", "baby"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        paramArrayList.add(new KeyValueModel("app_version", String.valueOf("183")));
        return paramArrayList;
    }

    /**
     * Requests one native ad for a listing slot with the targeting from buildListingParams.
     * Integer.parseInt on the listing index throws for a non-numeric value before any request is
     * made; the callers' try blocks catch it.
     */
    private void loadDfpAd(final PageTypeModel2 pageTypeModel) {
        NativeAdLoader dfpListingAdLoader = new NativeAdLoader(pageTypeModel.getAdUnit(), pageTypeModel.getDfpTemplateId(), buildListingParams(), Integer.parseInt(pageTypeModel.getListingDfpIndex()));

        dfpListingAdLoader.loadAd2(selfActivity, new NativeAdLoader.AdLoadCallback() {
            @Override
            public void onAdClick(NativeCustomFormatAd ad, String adUnitId, String adTemplateId, int position) {
            }

            @Override
            public void onAdLoaded(NativeCustomFormatAd ad) {

                // The ad is only forwarded while a WebView is still attached; after onDestroy
                // clears webView, a late ad is dropped.
                if (ad != null && webView != null) {
                    AppLogger.getInstance().logDebug("BottomProfileActivity", " NativeCustomFormatAd==> " + ad.getText("json").toString());
                    JSONObject data = null;
                    try {
                        // The ad's "json" text asset must be a JSON object; a JSONException is
                        // caught and logged and nothing is sent to the page.
                        data = new JSONObject(ad.getText("json").toString());

                        data.put("index", pageTypeModel.getListingDfpIndex());
                        AppLogger.getInstance().logDebug("BottomProfileActivity", " NativeCustomFormatAd==> " + ad.getText("json").toString());

                        // The page receives the ad JSON inside a quoted JavaScript string literal.
                        webView.evaluateJavascript("javascript:dfpListing(" + JSONObject.quote(String.valueOf(data)) + ");", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onAdFailed(int errorCode) {
                AppLogger.getInstance().logDebug("BottomProfileActivity", " NativeCustomFormatAd==> error >> " + errorCode);
                // On failure the slot index is passed to handleListingDfpError so the slot can be
                // handled separately.
                handleListingDfpError(pageTypeModel.getListingDfpIndex());
            }
        });
    }

    /**
     * Callers that push JSON to the page use this wrapper: it returns buildCookieJson's object, or
     * an empty object if that call throws.
     */
    public JSONObject getSafeCookieJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = buildCookieJson();
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Collects everything the page reads from native code into one flat JSON object. Every key is
     * written on every call, with guest blanks where needed, so the page always sees the same
     * keys; any exception stops filling and returns what was built so far.
     */
    public JSONObject buildCookieJson() {
        JSONObject cookiesjSon = new JSONObject();

        try {

            // A null cart cookie, or the literal text "null", is sent as an empty string.
            if (getCartCookies() != null && !Objects.equals(getCartCookies(), "null")) {
                cookiesjSon.put("_$FC$_cookies_for_cart_v2_", getCartCookies());
            } else {
                cookiesjSon.put("_$FC$_cookies_for_cart_v2_", "");
            }

            // Logged-in users get their auth and profile fields; guests get the same keys set to
            // empty strings, so page code can read them without checking for presence.
            if (userProfile.isLoggedIn()) {
                cookiesjSon.put("FC_AUTH", UserSession.getInstance().getFcAuth());
                cookiesjSon.put("_$FC_UserInfo$_", UserSession.getInstance().getUserInfo());
                cookiesjSon.put("_$FC_LoginInfo$_", UserSession.getInstance().getLoginInfo());
                cookiesjSon.put("mobileno", UserSession.getInstance().getMobileNo());
                cookiesjSon.put("_login_name_", UserSession.getInstance().getLoginName());
                // The coupon key is only added for logged-in users whose stored coupon value is
                // non-blank.
                String couponsold = PreferenceStore.getInstance().getString("BottomProfileActivity", "FREE_AT_THREE_COUPON", "");
                if (couponsold != null && couponsold.trim().length() > 0) {
                    cookiesjSon.put("_coupons_fc_three_", couponsold);
                }

            } else {
                cookiesjSon.put("mobileno", "");
                cookiesjSon.put("FC_AUTH", "");
                cookiesjSon.put("_$FC_UserInfo$_", "");
                cookiesjSon.put("_$FC_LoginInfo$_", "");
                cookiesjSon.put("mobileno", "");
                cookiesjSon.put("_login_name_", "");

            }

            cookiesjSon.put("globalPincode", UserSession.getInstance().getPincode());
            cookiesjSon.put("FC_Locality", UserSession.getInstance().getLocality());
            cookiesjSon.put("globalEmirate", UserSession.getInstance().getEmirate());
            cookiesjSon.put("profileback", selectedProfileTab);


            // Saved products are sent with a trailing comma, e.g. "12,34" becomes "12,34,"; an
            // empty or null list is sent as "".
            if (UserSession.getInstance().getSavedProducts() != null && UserSession.getInstance().getSavedProducts().length() > 0) {
                cookiesjSon.put("FC_product_saved", UserSession.getInstance().getSavedProducts() + ",");
            } else {
                cookiesjSon.put("FC_product_saved", "");
            }

            cookiesjSon.put("FC_TryNbuy", UserSession.getInstance().getTryNBuy());
            cookiesjSon.put("refTag", refTag);

            // The address header is only added when LocationCache returns a map; the map becomes a
            // nested JSON object.
            HashMap locationCache = LocationCache.getAddressHeader();
            if (locationCache != null) {
                cookiesjSon.put("Addres_header", new JSONObject(locationCache));
            }


            cookiesjSon.put("FC_ADV_ID", PreferenceStore.getInstance().getString("BottomProfileActivity", "advertising_id", ""));
            cookiesjSon.put("FC_DID", PreferenceStore.getInstance().getString("BottomProfileActivity", "FC_DID", ""));

            // Club membership is sent as 1 or 0 rather than a boolean.
            boolean IS_FC_CLUB_MEMBER = PreferenceStore.getInstance().getBoolean("BottomProfileActivity", "IS_FC_CLUB_MEMBER", false);
            if (IS_FC_CLUB_MEMBER) {
                cookiesjSon.put("isclub", 1);
            } else {
                cookiesjSon.put("isclub", 0);
            }

            cookiesjSon.put("cartcount", cartCounter.getCartProductCount());


            // ProductViewed is the same local history that trackProductView writes for guests.
            SearchHistoryManager recentlyViewedStore = new SearchHistoryManager(this);
            AppLogger.getInstance().logDebug("BottomProfileActivity", "UserProfileData.getInstance().getRecentlyViewedPref()" + recentlyViewedStore.getRawHistory());
            cookiesjSon.put("ProductViewed", recentlyViewedStore.getRawHistory());

            // This also updates the ageId field, so the next loadProfileUrl uses the latest stored
            // age id.
            ageId = PreferenceStore.getInstance().getString("BottomProfileActivity", "personalizationAgeid", "0");
            cookiesjSon.put("ageid", ageId);
            // After a login the child id chosen then is sent; otherwise the stored
            // selectedChildID, default 0.
            if (isChildChanged) {
                AppLogger.getInstance().logDebug("BottomProfileActivity", "youngest child " + youngestChildId);
                cookiesjSon.put("childId", youngestChildId);
            } else {
                AppLogger.getInstance().logDebug("BottomProfileActivity", "yong normal  child " + PreferenceStore.getInstance().getLong("BottomProfileActivity", "selectedChildID", 0L));
                cookiesjSon.put("childId", PreferenceStore.getInstance().getLong("BottomProfileActivity", "selectedChildID", 0L));
            }
            cookiesjSon.put("isRefreshButton", false);
            // completeRefresh is one-shot: the stored flag is copied here and then reset to false,
            // so only the first bundle built after it was set reports true.
            cookiesjSon.put("completeRefresh", PreferenceStore.getInstance().getBoolean("BottomProfileActivity", "iscompleterefresh", false));
            cookiesjSon.put("PageType", "profile");
            PreferenceStore.getInstance().putBoolean("BottomProfileActivity", "iscompleterefresh", false);
            try {
                // Mirrors the query string of loadProfileUrl and setProfileCookies, but takes its
                // club value from the preference just read instead of isClubMember; keep the three
                // formats in step when changing one.
                cookiesjSon.put("listingUrlparams", "myprofile" + "?ageid=" + ageId + "&pageType=LISTING&locationpopup=" + locationPopupShown + "&sessionId=" + AppControllerCommon.getInstance().getStartTimeSeconds() + "&dt=" + UserSession.getInstance().getFcAuth() + "DATE&isclub=" + IS_FC_CLUB_MEMBER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.getInstance().logDebug("BottomProfileActivity", "Created Cookie json Object for implementation that need to be hit to webview");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cookiesjSon;
    }

    /**
     * Example: "10,11" becomes "10#SubCat-11"; a value with no comma is returned unchanged.
     */
    public String replaceCommaWithSubCat(String value) {
        String str = value.replaceAll(",", "#SubCat-");
        return str;
    }

    /**
     * Sends product_id from pageProductId and stack_status from AppManager's new-session flag; a
     * failure leaves whatever keys were already put.
     */
    public JSONObject buildStackStatusJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", pageProductId);
            jsonObject.put("stack_status", AppManager.getInstance().isNewSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void trackScreenView(String screenName) {
        AnalyticsTracker.trackScreenView(screenName);
    }

    /**
     * Decodes a URL-encoded value, e.g. "12%2C34" gives "12,34"; any failure, including a null
     * input, returns "".
     */
    private String decodeUrlValue(String encodedValue) {
        try {
            String decodedValue = URLDecoder.decode(encodedValue, "utf8");
            return decodedValue;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back to 1 on any failure, e.g. "abc" or null gives 1, so a missing quantity counts as
     * one item.
     */
    private int parseIntSafe(String value) {
        try {
            int num = Integer.parseInt(value);
            return num;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Returns the id that buildListingParams compares with "6": catid for category and top-offer
     * listings, sale for brand or sale listings, prodCat for combos, and "" for any other type.
     */
    private String getListingPrimaryId() {
        if (listingType == 1505) {
            return pageTypeModel.getCatid();
        } else if (listingType == 1502) {
            return pageTypeModel.getSale();
        } else if (listingType == 1501) {
            return pageTypeModel.getProdCat();
        } else if (listingType == 1503) {

            return pageTypeModel.getCatid();
        }
        return "";
    }

    /**
     * Creates the connectivity receiver and registers it for CONNECTIVITY_ACTION. Each call
     * replaces the networkReceiver field, and onDestroy unregisters the receiver held in that
     * field.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignored while paused; the broadcast extras must carry a NetworkInfo under
                // "networkInfo", which is read without a null check.
                if (!isPaused) {
                    Bundle bundle = intent.getExtras();
                    NetworkInfo networkInfo = (NetworkInfo) bundle.getParcelable("networkInfo");
                    NetworkInfo.State state = networkInfo.getState();
                    StringBuilder sb = new StringBuilder();
                    sb.append(networkInfo.toString()).append(" ").append(state.toString());
                    // On reconnect the client's cookie data is refreshed, the page is told it is
                    // online, and backfromCart delivers a freshly built bundle; on disconnect only
                    // the client data and the offline flag are updated.
                    if (state == NetworkInfo.State.CONNECTED) {
                        if (webClient != null) {
                            webClient.setCartAndShortListData(getSafeCookieJson());
                            webView.evaluateJavascript("javascript:internetBroadCast(true);", null);
                            webView.evaluateJavascript("javascript:backfromCart(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
                        }
                    } else {
                        if (webClient != null) {
                            webClient.setCartAndShortListData(getSafeCookieJson());
                            webView.evaluateJavascript("javascript:internetBroadCast(false);", null);
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the flag form of registerReceiver is used with RECEIVER_EXPORTED; older
        // levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkReceiver, intentFilter);
        }
    }

    public String getCartCookies() {
        return cartCookies;
    }

    private void setCartCookies(String cartCookies) {
        this.cartCookies = cartCookies;
    }

    /**
     * Two-step cart refresh for logged-in users: generateCart returns a cart cookie; if it differs
     * from the one in CartDao it is stored and a GetCart request follows, whose onCartItems saves
     * the server cart count and refreshes the menu.
     */
    public void fetchCartCookies() {
        final GetCartRequestHelper.CartCallback cartListener = new GetCartRequestHelper.CartCallback() {
            @Override
            public void onSuccess(JSONObject cartResponse, String initResponse, String refId2, String error_code) {

            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                AppLogger.getInstance().logError("BottomProfileActivity", "onGetCartFailure . Error Message is " + errorMessage);
            }

            // A fresh PrefsStore on the application context stores the server count as a string,
            // then the menu is rebuilt to show it.
            @Override
            public void onCartItems(ShoppingCartMaster result, boolean feature_flag_val) {
                PrefsStore cartCounter = new PrefsStore(appContext.getApplicationContext());
                cartCounter.setCartProductCount("" + result.getServerCartCount());
                ActivityBottomProfileAndMenu.this.invalidateOptionsMenu();


            }
        };

        GenerateCartRequestHelper.GenerateCartCallback cartCookieListener = new GenerateCartRequestHelper.GenerateCartCallback() {
            @Override
            public void onError(String mes, int errorCode) {

            }

            @Override
            public void onSuccess(GenCartModel result) {
                // An empty cookie string means an empty cart: the count is set to "0", the empty
                // cookie is stored in both stores, and the method returns before refreshing the
                // page or requesting the cart.
                if (result != null && result.getCookieString() != null && result.getCookieString().equals("")) {
                    setCartCookies(result.getCookieString());
                    PrefsStore cartCounter = new PrefsStore(appContext.getApplicationContext());
                    cartCounter.setCartProductCount("0");
                    ActivityBottomProfileAndMenu.this.invalidateOptionsMenu();
                    CartCookieDbHelper cartCountDb = new CartCookieDbHelper(appContext);
                    cartCountDb.storeCookie(result.getCookieString());
                    new CartDao().updateCartCookies(result.getCookieString());
                    return;
                }
                if (result != null && result.getCookieString() != null) {
                    setCartCookies(result.getCookieString());
                }
                // The page gets the new cookie before the GetCart decision, so it updates even
                // when no request follows.
                refreshWebViewCart();
                CartDao cartStore = new CartDao();
                // Identical cookies mean the cart has not changed, so the GetCart request is
                // skipped.
                if (cartStore.getCookies().equals(result.getCookieString())) {
                    AppLogger.getInstance().logDebug("BottomProfileActivity", "Do Not Hit Request To GetCart!!!");
                } else {
                    CartCookieDbHelper cartCountDb = new CartCookieDbHelper(appContext);
                    cartCountDb.storeCookie(result.getCookieString());
                    cartStore.updateCartCookies(result.getCookieString());
                    AppLogger.getInstance().logDebug("BottomProfileActivity", "Hit Request To GetCart!!!");
                    GetCartRequestHelper cartLoader = new GetCartRequestHelper(ActivityBottomProfileAndMenu.this, cartListener, result.getGcDataModels(), false);
                    cartLoader.requestCart(userProfile.getPincode(), result.getCookieString(), userProfile.getFcAuth(), result.getCartId());
                }
            }
        };

        // The request starts from the login info, the current cartcookie cookie value and the auth
        // token; all results arrive through the callbacks above.
        GenerateCartRequestHelper cartCookieLoader = new GenerateCartRequestHelper(appContext, cartCookieListener);
        String cartCookie = NetworkUtils.getCookieValue(appContext, "cartcookie");
        cartCookieLoader.generateCart(userProfile.getLoginInfo(), cartCookie, userProfile.getFcAuth());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in_bottom_menu, R.anim.fade_out_bottom_menu);
        setContentView(R.layout.activity_bottom_profile);
        initToolbar();
        showBottomBar("BottomProfileActivity");
        initBaseViews();

        // The screen view is sent as "homepage" on every create.
        trackScreenView("homepage");
        selfActivity = this;
        appContext = getApplicationContext();
        cartStore = new CartDao();
        // API 26 leaves orientation unspecified; all other levels lock the screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Makes the first refreshWebViewCart after creation send syncAppData.
        needsSync = true;

        userProfile = UserSession.getInstance(appContext);
        cartCounter = new PrefsStore(appContext);
        pinCode = UserSession.getInstance().getPincode();
        // pageUrl must be set before initProfileWebView, which loads it and sets cookies for it.
        initPageUrl();

        // The RedirectionUtils instance is kept for openDeeplink; its listener only logs bad
        // responses.
        pageTypeLoader = RedirectionUtils.getInstance(this, "BottomProfileActivity", new RedirectionUtils.RedirectionListener() {

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                AppLogger.getInstance().logDebug("BottomProfileActivity", "onPageTypeBadResponse");
            }
        });
        initToolbar();
        // Tab index 3 marks this screen in the shared controller; onResume sets it again.
        AppControllerCommon.getInstance().setSelectedTabIndex(3);

        if (pageTypeModel != null && pageTypeModel.getRequestURL() != null && pageTypeModel.getRequestURL().trim().length() > 0) {

            AppLogger.getInstance().logDebug("BottomProfileActivity", "pageTypeModel.getRequestURL()--> before " + pageTypeModel.getRequestURL());

            if (pageTypeModel.getRequestURL().trim().indexOf("//") == 0) {
                pageTypeModel.setRequestURL(pageTypeModel.getRequestURL().replace("//", "https://"));
            } else if (pageTypeModel.getRequestURL().trim().indexOf("www") == 0) {
                pageTypeModel.setRequestURL("https://" + pageTypeModel.getRequestURL().trim());
            }

            AppLogger.getInstance().logDebug("BottomProfileActivity", "pageTypeModel.getRequestURL()--> after   " + pageTypeModel.getRequestURL());

            try {
                URL aURL = new URL(pageTypeModel.getRequestURL());

                AppLogger.getInstance().logDebug("BottomProfileActivity", "aURL.getFile()-->  " + aURL.getFile());

                if (aURL.getFile().contains("/m/")) {
                    urlParam = aURL.getFile().replace("/m/", "");
                    AppLogger.getInstance().logDebug("BottomProfileActivity", "aURL.getFile() urlParam-->  " + urlParam);
                } else {
                    // Without "/m/", only the leading slash is dropped, and getFile keeps any
                    // query, e.g. "/profile?a=1" gives "profile?a=1".
                    urlParam = aURL.getFile().substring(1, aURL.getFile().length());
                    AppLogger.getInstance().logDebug("BottomProfileActivity", "aURL.getFile() urlParam-->  " + urlParam);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setGravity(Gravity.CENTER);

        setupToolbar(false, "BottomProfileActivity", null);
        // When the shared cart-refresh hook fires, the page receives backfromCart with a freshly
        // built bundle; onDestroy clears the hook.
        setCartRefreshListener(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("javascript:backfromCart(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
                }
            }
        });
        // Each create takes the next instance number and stores it as the current count, so the
        // newest instance always matches the count until onDestroy resets it to 0.
        instanceNumber = AppControllerCommon.getInstance().getInstanceCount() + 1;
        AppControllerCommon.getInstance().setInstanceCount(instanceNumber);
        finishReceiver = new ActivityFinish();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("ActivityFinish"));
        // loadPreferences must come first: initProfileWebView and setupWebViewClient build the URL
        // and cookie from ageId and isClubMember.
        loadPreferences();
        initProfileWebView();
        registerNetworkReceiver();
        // Tells the first onResume that creation already prepared the page, so it only clears this
        // flag.
        isCreateCalled = true;
        registerLoginCallback(this);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "OnCeate Called");
    }

    /**
     * Visibility is posted to the UI thread, but setClickable runs on the calling thread; a
     * clickable overlay consumes touches instead of passing them to the WebView beneath.
     */
    public void showProgressIndicator() {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "showProgressIndicator");
        try {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.VISIBLE);
                }
            });
            progressLayout.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the page's cart count, broadcasts it on cartIntent and rebuilds the menu, then writes
     * the product rows to the local cart database on the UI thread.
     */
    public void onAddedToCart(final PageTypeModel2 pageTypeModel) {
        try {
            PrefsStore cookies = new PrefsStore(this);
            cookies.setCartProductCount(pageTypeModel.getCartCount());

            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", pageTypeModel.getCartCount());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            invalidateOptionsMenu();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveProductToCartDb(pageTypeModel);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts an add-to-cart event into local cart rows: an optional sub-product row first, then
     * the main product.
     */
    private void saveProductToCartDb(PageTypeModel2 pageTypeModel) {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD");
        ArrayList<AddToCartModel> productList = new ArrayList<>();
        AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : getSubproductid" + pageTypeModel.getSubproductid());
        // The sub-product row is added only when both its id and random id are non-empty; its
        // product list has the form randomId=info#, e.g. "r1=x#", with offer type GC.
        if (pageTypeModel.getSubproductid() != null && pageTypeModel.getSubproductid().length() > 0 && pageTypeModel.getSubproductrandomid() != null && pageTypeModel.getSubproductrandomid().length() > 0) {
            AddToCartModel subAddToCartModel = new AddToCartModel();
            subAddToCartModel.setProductId(pageTypeModel.getSubproductid());
            subAddToCartModel.setProductQuantity(pageTypeModel.getProductQuantity());
            subAddToCartModel.setProductList(pageTypeModel.getSubproductrandomid() + "=" + pageTypeModel.getSubproductinfo() + "#");
            subAddToCartModel.setProductInfoId(pageTypeModel.getSubproductid());
            subAddToCartModel.setUniqueIdGCP(pageTypeModel.getSubproductrandomid());
            subAddToCartModel.setProductOfferType("GC");
            AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : sub product added in list ");
            productList.add(subAddToCartModel);
        }
        AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : addToCartModel " + pageTypeModel.getPid());
        AddToCartModel addToCartModel = new AddToCartModel();
        addToCartModel.setProductInfoId(pageTypeModel.getPid());
        addToCartModel.setProductId(pageTypeModel.getPid());
        addToCartModel.setProductQuantity(pageTypeModel.getProductQuantity());
        // "combooffer" or "CC" rows keep the page's product list and unique id under type CC; any
        // other product is stored as type NO with an empty list and unique id "0".
        if (pageTypeModel.getOfferType().equalsIgnoreCase("combooffer") || pageTypeModel.getOfferType().equalsIgnoreCase("CC")) {
            AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : Combo product  " + pageTypeModel.getPid());
            addToCartModel.setProductList(pageTypeModel.getProductList());
            addToCartModel.setProductOfferType("CC");
            addToCartModel.setUniqueIdGCP(pageTypeModel.getUniqueId());
        } else {
            AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : Normal product  " + pageTypeModel.getPid());
            addToCartModel.setProductList("");
            addToCartModel.setUniqueIdGCP("0");
            addToCartModel.setProductOfferType("NO");
        }
        productList.add(addToCartModel);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : total product for insert   " + productList.size());
        // Rows are inserted in list order; an exception stops the remaining inserts without
        // undoing earlier ones.
        try {
            for (int i = 0; i < productList.size(); i++) {
                long id = cartStore.addToCart(productList.get(i));
                AppLogger.getInstance().logDebug("BottomProfileActivity", "PDP INSERT PROD : product inserted in db: id " + id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either builds a new profile WebView or adopts the one kept in AppControllerCommon. The new
     * path configures it, sets up cart data and loads the page through setupWebViewClient; the
     * reuse path moves the existing view into this layout and sends onResume with fresh data
     * instead of reloading.
     */
    private void initProfileWebView() {

        webViewContainer = (LinearLayout) findViewById(R.id.linLayProfileWeb);
        progressBar = (CircularProgressBar) findViewById(R.id.materialProgressProfile);
        ViewSizeUtils.setViewSize(appContext, findViewById(R.id.imageViewbacgroundProfile), 7.5f, 1);
        ViewSizeUtils.setViewSize(appContext, progressBar, 14, 1);
        progressLayout = (RelativeLayout) findViewById(R.id.relativeLayoutProgressbarProfile);


        if (AppControllerCommon.getInstance().getSecondaryWebView() == null) {
            webView = new WebView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);
            webViewContainer.removeAllViews();
            webViewContainer.addView(webView);

            webView.getSettings().setJavaScriptEnabled(true);
            NetworkUtils.applyWebViewSettings(webView);
            NetworkUtils.applyWebViewCacheSettings(webView);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // The location popup is requested only when no pincode is stored.
            if (pinCode != null && pinCode.trim().length() > 0)
                locationPopupShown = false;
            else
                locationPopupShown = true;

            AppLogger.getInstance().logDebug("BottomProfileActivity", "userProfile.isLoggedIn() >>" + userProfile.isLoggedIn() + " >>isLoggedIn " + loggedInFlag);
            if (webView != null) {
                // This status call runs before any page has been loaded into the new WebView.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    webView.evaluateJavascript("javascript:internetStatus(true);", null);
                } else {
                    webView.evaluateJavascript("javascript:internetStatus(false);", null);
                }
            }

            AppLogger.getInstance().logDebug("BottomProfileActivity", "On Resume Resume");

            // Logged-in users get their cart cookie from the server asynchronously; guests get a
            // summary built from local cart rows and the stored count right away.
            if (userProfile.isLoggedIn()) {
                fetchCartCookies();
            } else {
                String cookies = AppUtils.buildPaymentSummary(cartStore.getAllNonLoginCartItems());
                setCartCookies(cookies);
                setCartCountValue(cartCounter.getCartProductCount());
                refreshWebViewCart();
            }
            // setupWebViewClient loads the page and stores this WebView as the shared instance, so
            // it must run last on this path.
            setupWebViewClient();
        } else {
            setProfileCookies();
            dismissProgressIndicator();
            webView = AppControllerCommon.getInstance().getSecondaryWebView();
            // A view can only have one parent, so the shared WebView is detached from the previous
            // screen's layout before being added here.
            if (webView != null && webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webViewContainer.removeView(webView);
            webViewContainer.addView(AppControllerCommon.getInstance().getSecondaryWebView());

            if (webView != null) {
                // Fresh data is pushed with onResume instead of reloading the page, and
                // isChildChanged is reset so later bundles read the stored child id.
                webView.evaluateJavascript("javascript:onResume(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
                isChildChanged = false;
            }
        }
    }

    /**
     * Starts a full reload: marks the page as loading, clears the WebView cache, recomputes the
     * location flag, sets the matching cookie, then loads the URL.
     */
    private void loadProfileUrl(String baseUrl) {
        isPageReady = false;
        isPageLoading = true;
        webView.clearCache(true);
        if (pinCode != null && pinCode.trim().length() > 0)
            locationPopupShown = false;
        else
            locationPopupShown = true;
        AppLogger.getInstance().logDebug("BottomProfileActivity", "Oncreate calles:" + isCreateCalled);
        setProfileCookies();
        webView.loadUrl(baseUrl + "?param=myprofile?" + "ageid=" + ageId + "&pageType=LISTING&locationpopup=" + locationPopupShown + "&sessionId=" + AppControllerCommon.getInstance().getStartTimeSeconds() + "&dt=" + UserSession.getInstance().getFcAuth() + "DATE&isclub=" + isClubMember);
    }

    /**
     * The download status preference, default "failed", chooses between two profile URLs:
     * "completed" (any case) passes false to getProfileUrl, any other value passes true.
     */
    private void initPageUrl() {

        String key = FcDownloadManager.getInstance().getString("BottomProfileActivity", "fcd_status", "failed");
        if (key.equalsIgnoreCase("completed")) {
            pageUrl = AppConfig.getInstance().getProfileUrl(false);
        } else {
            pageUrl = AppConfig.getInstance().getProfileUrl(true);
        }
        AppLogger.getInstance().logInfo("BottomProfileActivity", pageUrl);
    }

    /**
     * Shows the progress overlay, installs the page client with the same URL pieces as
     * loadProfileUrl, hooks console logging and the MobileBridge interface, starts the load timer,
     * loads pageUrl and stores this WebView as the shared instance.
     */
    private void setupWebViewClient() {
        showProgressIndicator();
        webClient = new WebViewImpl(this, this, "myprofile?" + "ageid=" + ageId, locationPopupShown, AppControllerCommon.getInstance().getStartTimeSeconds(), UserSession.getInstance().getFcAuth() + "DATE&isclub=" + isClubMember);
        webClient.setCartAndShortListData(getSafeCookieJson());
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                AppLogger.getInstance().logDebug("BottomProfileActivity", "Console Message:" + cm);
                if (cm != null) {
                    try {
                        // Console messages are checked against WebViewImpl's tag list; the result
                        // is only logged.
                        boolean isTag = webClient.checkMessageContainConsoleTags(cm.message());
                        AppLogger.getInstance().logDebug("BottomProfileActivity", "OVER Console isTAG contian:" + isTag);
                        if (!cm.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR) && !isTag) {
                            AppLogger.getInstance().logDebug("BottomProfileActivity", "OVER Console request not fire:" + cm.messageLevel());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.onConsoleMessage(cm);
            }
        });
        // Page script reaches native code as window.MobileBridge, backed by an AndroidBridge with
        // this activity as listener.
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        // startTime is read by onWebPageFinished to log how long the load took.
        startTime = System.nanoTime();
        loadUrl(pageUrl);
        // The shared WebView stays inactive until onWebPageFinished; onResume only re-attaches an
        // active one and otherwise rebuilds it.
        AppControllerCommon.getInstance().setActive(false);
        AppControllerCommon.getInstance().setSecondaryWebView(webView);
    }

    /**
     * Posts the load to the UI thread, so it can be called from any thread.
     */
    public void loadUrl(final String url) {
        runOnUiThread(() -> loadProfileUrl(url));
    }

    /**
     * Reads the values the URL and cookie are built from; reloadAll calls it again so a changed
     * age or club setting is picked up.
     */
    private void loadPreferences() {
        progressBar = (CircularProgressBar) findViewById(R.id.materialProgressProfile);
        ViewSizeUtils.setViewSize(this, findViewById(R.id.imageViewbacgroundProfile), 7.5f, 1);
        ViewSizeUtils.setViewSize(this, progressBar, 14, 1);
        ageId = PreferenceStore.getInstance().getString("BottomProfileActivity", "personalizationAgeid", "0");
        isClubMember = PreferenceStore.getInstance().getBoolean("BottomProfileActivity", "IS_FC_CLUB_MEMBER", false);
    }

    /**
     * Clearing the shared WebView forces initProfileWebView down its create path; the connectivity
     * receiver is registered again for the new page.
     */
    private void reloadAll() {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "Complete Reload Called");
        AppControllerCommon.getInstance().setSecondaryWebView(null);
        loadPreferences();
        initProfileWebView();
        registerNetworkReceiver();

    }

    /**
     * Hands the client a fresh bundle, then sends syncAppData if this is the first sync after
     * onCreate, or backfromCart otherwise; needsSync is cleared on both paths.
     */
    private void refreshWebViewCart() {
        if (webClient != null) {
            webClient.setCartAndShortListData(getSafeCookieJson());
        }
        if (webView != null && needsSync) {
            needsSync = false;
            AppLogger.getInstance().logDebug("BottomProfileActivity", "On Resume javascript:syncAppData CART COUNT :" + cartCounter.getCartProductCount());
            webView.evaluateJavascript("javascript:syncAppData(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
        } else {
            needsSync = false;
            AppLogger.getInstance().logDebug("BottomProfileActivity", "On Resume javascript:backfromCart CART COUNT :" + cartCounter.getCartProductCount());
            if (webView != null) {
                webView.evaluateJavascript("javascript:backfromCart(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
            }
        }
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        dismissProgressIndicator();
        isPageReady = true;
        endTime = System.nanoTime();
        elapsedTime = endTime - startTime;
        AppLogger.getInstance().logDebug("BottomProfileActivity", "onPageFinished:==> " + url + " Time Ended:==>" + endTime);
        // Timing example: 2,700,000,000 ns elapsed logs 2.7 seconds as a double, and the TimeUnit
        // conversion truncates it to 2.
        double elapsedTimeInSecond = (double) elapsedTime / 1000000000.0;
        long elapsedTimeInMillis = TimeUnit.SECONDS.convert(elapsedTime, TimeUnit.NANOSECONDS);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "Total Time Required:==>" + elapsedTimeInMillis + "elapsedTimeInSecond:" + elapsedTimeInSecond);
        // Marks the shared WebView active only after the load completes, so onResume can reuse it.
        syncCookiesAfterLoad();
        AppControllerCommon.getInstance().setActive(true);
    }

    public void syncCookiesAfterLoad() {
        // The built object is discarded; building it still reads and resets the stored
        // completeRefresh flag and refreshes the ageId field.
        buildCookieJson();
    }

    /**
     * Handles page events from the WebView. Page type names are compared ignoring case, and
     * unknown types go to ActivityRedirectionUtils. The whole body is in one try, so an exception in any
     * branch is swallowed and nothing else runs for that event.
     */
    public void handlePageType(final PageTypeModel2 pageTypeModel) {

        AppLogger.getInstance().logDebug("BottomProfileActivity", "Callback PageType:" + pageTypeModel.toString());
        try {
            // Analytics events come in two shapes: new-style events with separate fields and
            // old-style events packed into one underscore string.
            if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {

                if (pageTypeModel.isNewGaEvent()) {

                    // A screen name with empty category, action, value and label is a screen view,
                    // with its dimensions only when they include cdNumber.
                    if (pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 && (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0) && (pageTypeModel.getAction() == null || pageTypeModel.getAction().trim().length() == 0) && (pageTypeModel.getEvent_value() == null || pageTypeModel.getEvent_value().trim().length() == 0) && (pageTypeModel.getLabel() == null || pageTypeModel.getLabel().trim().length() == 0)) {
                        if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getjObjCustomDimension().has("cdNumber")) {
                            AnalyticsTracker.sendScreenViewWithDimension(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                        } else {
                            AnalyticsTracker.sendScreenView(pageTypeModel.getScreenName());
                        }
                    } else if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0 && (pageTypeModel.getCategory() == null || pageTypeModel.getCategory().trim().length() == 0)) {
                        AnalyticsTracker.sendScreenViewWithDimension(pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                    } else if (pageTypeModel.getjObjCustomDimension() != null && pageTypeModel.getScreenName() != null && pageTypeModel.getScreenName().trim().length() > 0) {
                        AnalyticsTracker.sendEventWithDimension(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(), pageTypeModel.getEvent_value(), pageTypeModel.getScreenName(), pageTypeModel.getjObjCustomDimension());
                    } else {
                        AnalyticsTracker.sendEvent(pageTypeModel.getCategory(), pageTypeModel.getAction(), pageTypeModel.getLabel(), pageTypeModel.getEvent_value(), pageTypeModel.getScreenName());
                    }
                } else {
                    JSONObject jObjCustomVairable = null;
                    if (pageTypeModel.getjObjCustomDimension() != null) {
                        jObjCustomVairable = pageTypeModel.getjObjCustomDimension();
                    }

                    // Old-style events are split on underscores, e.g. "PDP_Click_Size_M" gives
                    // category, action, label and value; parts after the fourth are ignored,
                    // missing label and value become "", and strings without an underscore send
                    // nothing.
                    if (pageTypeModel.getGaEvent() != null && pageTypeModel.getGaEvent().contains("_")) {
                        String[] gaEvents;
                        gaEvents = pageTypeModel.getGaEvent().split("_");
                        if (gaEvents.length > 3) {
                            AnalyticsTracker.sendEvent(gaEvents[0], gaEvents[1], gaEvents[2], gaEvents[3], "Product Detail");

                            if (jObjCustomVairable != null && jObjCustomVairable.length() > 0) {
                                AnalyticsTracker.sendEventWithDimension(gaEvents[0], gaEvents[1], gaEvents[2], gaEvents[3], "Product Detail", jObjCustomVairable);
                            } else {
                                AnalyticsTracker.sendEvent(gaEvents[0], gaEvents[1], gaEvents[2], gaEvents[3], "Product Detail");
                            }

                        } else if (gaEvents.length > 2) {
                            AnalyticsTracker.sendEvent(gaEvents[0], gaEvents[1], gaEvents[2], "", "Product Detail");
                            if (jObjCustomVairable != null && jObjCustomVairable.length() > 0) {
                                AnalyticsTracker.sendEventWithDimension(gaEvents[0], gaEvents[1], gaEvents[2], "", "Product Detail", jObjCustomVairable);
                            } else {
                                AnalyticsTracker.sendEvent(gaEvents[0], gaEvents[1], gaEvents[2], "", "Product Detail");
                            }

                        } else if (gaEvents.length == 2) {
                            AnalyticsTracker.sendEvent(gaEvents[0], gaEvents[1], "", "", "Product Detail");
                            if (jObjCustomVairable != null && jObjCustomVairable.length() > 0) {
                                AnalyticsTracker.sendEventWithDimension(gaEvents[0], gaEvents[1], "", "", "Product Detail", jObjCustomVairable);
                            } else {
                                AnalyticsTracker.sendEvent(gaEvents[0], gaEvents[1], "", "", "Product Detail");
                            }
                        }

                    }
                }


                // The three extra analytics payloads are checked and sent independently of the
                // screen or event branches above.
                if (pageTypeModel.getjObjWebEngageEvent() != null) {
                    AnalyticsEvents2.trackEvent(appContext, pageTypeModel.getjObjWebEngageEvent(), pageTypeModel.getjObjJarvisEvent());
                }

                if (pageTypeModel.getjObjJarvisEvent() != null) {
                    AnalyticsEvents2.trackWebViewEvent(appContext, pageTypeModel.getjObjJarvisEvent(), pageTypeModel.getjObjJarvisEvent());
                }

                if (pageTypeModel.getjObjAppsflyerevent() != null) {
                    AppsFlyerTracker.sendEvent(pageTypeModel.getjObjAppsflyerevent());
                }

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("cartCount")) {
                // Only rebuilds the menu; the stored count is not changed by this event.
                invalidateOptionsMenu();
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("shareProduct")) {
                shareProduct(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("addToCart")) {
                invalidateOptionsMenu();
                onAddedToCart(pageTypeModel);
                // The cast applies to the MRP only, e.g. MRP 499.9 and quantity "2" give amount
                // "998"; an unparsable quantity counts as 1.
                String amount = "" + (int) pageTypeModel.getMrp() * parseIntSafe(pageTypeModel.getProductQuantity());
                String search;
                if (pageTypeModel.getOfferType() != null && pageTypeModel.getOfferType().trim().length() > 0 && pageTypeModel.getOfferType().equalsIgnoreCase("combooffer")) {
                    // Example: pid 55 and discount 20 give "\"Buynow\"|CC-55|20%|".
                    String comboTracker = "\"Buynow\"|" + "CC" + "-" + pageTypeModel.getPid() + "|" + pageTypeModel.getDiscount() + "%|";
                    String sep;
                    if (trackingSource != null && trackingSource.length() > 0)
                        sep = trackingSource;
                    else
                        sep = "";

                    if (isFbtItem)
                        search = "FBT";
                    else if (isYmalItem)
                        search = "YMAL";
                    else search = defaultSource;

                    // The FBT and YMAL flags apply to one add-to-cart event only and are cleared
                    // here after choosing the source.
                    isYmalItem = false;
                    isFbtItem = false;
                    String searchCas;
                    if (searchTerm.trim().length() > 0) {
                        searchCas = "|" + "Search Term: as_" + searchTerm;
                    } else
                        searchCas = "";
                    String comboTrackerNew = "Combo Detail|ComboSKUID-" + "CC" + "-" + pageTypeModel.getPid() + "|" + pageTypeModel.getDiscount() + "%|" + defaultSource + "|P-" + listingPage + "|Po-" + listingPosition + "|View-" + listingView + "|Sort-" + listingSort + "|" + search + searchCas + refTag;
                    AnalyticsTracker.sendAddToCartEvent(pageTypeModel.getPid(), pageTypeModel.getProdName(), "", "", "", amount, "", sep, comboTracker, comboTrackerNew, pageTypeModel.getProductPosition());
                } else {
                    // Premium "1" switches the prefix to PremiumProductSKUID; the age range is
                    // joined with "#", e.g. ageFrom 0 and ageTo 2 give "0#2".
                    String usualTrack = "\"Buynow\"|" + (pageTypeModel.getPremium().equals("1") ? "PremiumProductSKUID" : "ProductSKUID") + "-" + pageTypeModel.getPid() + "|" + "Cat-" + pageTypeModel.getCatid() + "|Scat-" + pageTypeModel.getSubCatId() + "|Bd-" + pageTypeModel.getBrandId() + "||" + pageTypeModel.getDiscount() + "%|" + pageTypeModel.getAgeFrom() + "#" + pageTypeModel.getAgeTo() + "|" + pageTypeModel.getGender() + "|";
                    String sep;
                    if (trackingSource != null && trackingSource.length() > 0)
                        sep = trackingSource;
                    else
                        sep = "";

                    if (isFbtItem)
                        search = "FBT";
                    else if (isYmalItem)
                        search = "YMAL";
                    else search = defaultSource;

                    isYmalItem = false;
                    isFbtItem = false;
                    String searchCas;
                    if (searchTerm.trim().length() > 0) {
                        searchCas = "|" + "Search Term: as_" + searchTerm;
                    } else
                        searchCas = "";
                    // refTag is a static field, so the prefixed value replaces it and is what
                    // later labels and the page JSON receive.
                    if (refTag.trim().length() > 0) {
                        refTag = "|ref2=" + refTag;
                    }
                    String usualTrackNew = "Product Detail|ProductSKUID-" + pageTypeModel.getPid() + "|" + "Cat-" + pageTypeModel.getCatid() + "|Scat-" + pageTypeModel.getSubCatId() + "|Bd-" + pageTypeModel.getBrandId() + "|" + search + searchCas + refTag;
                    AnalyticsTracker.sendAddToCartEvent(pageTypeModel.getPid(), pageTypeModel.getProdName(), pageTypeModel.getCatid(), pageTypeModel.getSubCatId(), pageTypeModel.getBrandId(), amount, "", sep, usualTrack, usualTrackNew, pageTypeModel.getProductPosition());
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("goToBack")) {
                // Setting the flag first makes onBackPressed broadcast ActivityFinish instead of
                // passing back to the page.
                goBackPending = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("shortListCount")) {
                // The shortlist is toggled locally before the count is stored and broadcast.
                addToShortlist(pageTypeModel);
                broadcastShortlistCount(pageTypeModel.getShortListCount());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("reloadPage")) {
                // Reloads only when online; offline the event is dropped.
                if (NetworkUtils.isNetworkAvailable(appContext))
                    loadUrl(this.pageUrl);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("listingProductClicks")) {
                if (NetworkUtils.isNetworkAvailable(appContext)) {
                    try {
                        // "freeoffer" stays as the value for a 1502 listing whose search string is
                        // freeoffer, and gaScreenName then keeps whatever it held before.
                        String listingValue = "freeoffer";
                        if (listingType == 1501) {
                            listingValue = "combo-" + pageTypeModel.getProdId();
                            gaScreenName = "ListingPageView-" + "Combo Pack" + "|Cat-" + pageTypeModel.getProdCat() + "|View-" + pageTypeModel.getViewType();
                        } else if (listingType == 1505) {
                            listingValue = "scat-" + pageTypeModel.getSubCatId() + "|cat-" + pageTypeModel.getCatid() + "|subcategory";
                            // Example: subcategory "10,11" in category 2 gives listingValue
                            // "scat-10,11|cat-2|subcategory" and a screen name containing
                            // "Scat-10#SubCat-11".
                            gaScreenName = "ListingPageView-" + "Subcategory" + "|Cat-" + pageTypeModel.getCatid() + "|Scat-" + replaceCommaWithSubCat(pageTypeModel.getSubCatId()) + "|View-" + pageTypeModel.getViewType();
                        } else if (listingType == 1502) {
                            if (!pageTypeModel.getSearchstring().equalsIgnoreCase("freeoffer")) {
                                if (!pageTypeModel.getMasterBrandID().equalsIgnoreCase("")) {
                                    listingValue = "bd-" + pageTypeModel.getBrandId() + "|brand";
                                    gaScreenName = "ListingPageView-SearchResult-" + "Brand" + "|Bd-" + pageTypeModel.getMasterBrandID() + "|View-" + pageTypeModel.getViewType();
                                } else {
                                    listingValue = "onsale-" + pageTypeModel.getSale() + "|onsale";
                                    gaScreenName = "ListingPageView-SearchResult-" + "On Sale" + "|Bd-" + pageTypeModel.getMasterBrandID() + "|View-" + pageTypeModel.getViewType();
                                }
                            }

                        } else if (listingType == 1503) {
                            listingValue = "moid-" + pageTypeModel.getMoid() + "|topoffers";
                            gaScreenName = "ListingPageView-" + "Top Offers" + "|moid-" + pageTypeModel.getMoid() + "|View-" + pageTypeModel.getViewType();
                        } else {
                            listingValue = "";
                        }


                        AnalyticsTracker.sendListingProductClick(pageTypeModel.getProdId(), pageTypeModel.getProdName(), pageTypeModel.getCatid(), pageTypeModel.getSubCatId(), pageTypeModel.getBrandId(), "" + pageTypeModel.getProductPosition(), refTag, listingValue, gaScreenName, 1, "Webview");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("placeOrder")) {
                AppLogger.getInstance().logDebug("BottomProfileActivity", "place order event fired:");
                // Only the cart totals sent by the page are passed to the begin-checkout event.
                AnalyticsEvents2.logBeginCheckout(this, pageTypeModel.getCartFinalPayment(), pageTypeModel.getCartitemsSize(), pageTypeModel.getCartTax(), pageTypeModel.getCartShippingCharges());

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("notifyNetworkState")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            if (NetworkUtils.isNetworkAvailable(ActivityBottomProfileAndMenu.this)) {
                                webView.evaluateJavascript("javascript:internetCallBack(true);", null);
                            } else {
                                webView.evaluateJavascript("javascript:internetCallBack(false);", null);
                            }
                        }
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("notifyProductIdStatus")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            // Sends the product id and new-session flag to the page, then reloads
                            // the profile URL with the progress overlay shown.
                            webView.evaluateJavascript("javascript:setProductID(" + JSONObject.quote(String.valueOf(buildStackStatusJson())) + ");", null);
                            loadUrl(pageUrl);
                            showProgressIndicator();
                        }
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updatePincode")) {
                updatePincode(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updateLocation")) {
                updateLocation(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("playYoutubeVideo")) {

                AppLogger.getInstance().logDebug("BottomProfileActivity", "Constants.PT_PLAY_YOUTUBE_VIDEO:" + pageTypeModel.getYoutubeUrl());
                AppActionUtils.openYoutubeVideo(appContext, pageTypeModel.getYoutubeUrl());
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("recentlyView")) {

                // Combo status and the FBT or YML origin are recorded before trackProductView
                // builds its label.
                if (pageTypeModel.getProductType().equalsIgnoreCase("combo")) {
                    isComboProduct = true;
                } else {
                    isComboProduct = false;
                }

                if (pageTypeModel.getIsFromFbt() == 1) {
                    isFbtItem = true;
                } else if (pageTypeModel.getIsFromYml() == 1)
                    isYmlItem = true;

                trackProductView(pageTypeModel.getPid(), userProfile.getLoginInfo(), userProfile.getFcAuth(), pageTypeModel.getDiscount(), pageTypeModel.getSearchstring(), "", sortValue, pageTypeModel.getProductType(), NetworkUtils.toInt(pageTypeModel.getStock()), pageTypeModel.getProdName(), pageTypeModel.getCatid(), pageTypeModel.getSubCatId(), pageTypeModel.getBrandId(), NetworkUtils.toDouble(pageTypeModel.getPrice()), isComboProduct, pageTypeModel.getAgeFrom(), pageTypeModel.getAgeTo(), pageTypeModel.getPackSize(), pageTypeModel.getAge(), pageTypeModel.getGender(), pageTypeModel.getCatName(), pageTypeModel.getScatName(), pageTypeModel.getBrandName(), pageTypeModel.getItemSize(), pageTypeModel.getProductType(), pageTypeModel.getRetailPrice(), pageTypeModel.getOfferCodes(), pageTypeModel.getRefTag(), pageTypeModel.getBannerNameR(), pageTypeModel.getBannerSegmentIdR(), pageTypeModel.getStartDateR(), pageTypeModel.getEndDateR(), pageTypeModel.getVposR(), pageTypeModel.getHposR(), pageTypeModel.getComponentNameR(), pageTypeModel.getCpidR(), pageTypeModel.getCatlandingIdR(), pageTypeModel.getCatlandingNameR(), pageTypeModel.getParam11R());

                // The string "true", in any case, triggers an ad load; the Observable moves
                // loadDfpAd onto the IO scheduler and the empty subscribe only starts it.
                if (pageTypeModel.isShowDfp().equalsIgnoreCase("true")) {
                    try {
                        Observable.fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                loadDfpAd(pageTypeModel);
                                return Boolean.TRUE;
                            }
                        }).subscribeOn(IoScheduler.io()).observeOn(Schedulers.getScheduler()).subscribe();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("listingDfp")) {
                loadDfpAd(pageTypeModel);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("orderconfirmation")) {

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("deeplinkdata")) {
                try {
                    // The first deep link opens and blocks repeats for 3000 ms, after which the
                    // gate reopens.
                    if (isDeeplinkPending) {
                        isDeeplinkPending = false;
                        openDeeplink(pageTypeModel);
                        Handler deeplinkHandler = new Handler();
                        deeplinkHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isDeeplinkPending = true;
                            }
                        }, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("home") || pageTypeModel.getPageTypeValue().equalsIgnoreCase("tryNBuy")) {

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("logout")) {
                // Clears stored user data; this screen is closed through onUserLoginStatusChange
                // when the login state changes.
                AppUtils.clearUserData("BottomProfileActivity", appContext);
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("viewOffers")) {
                try {
                    // Opens the delivery guide with one offers tab; the share model and product
                    // ids are attached in separate try blocks so a failure in one still starts the
                    // screen.
                    ArrayList<DeliveryDetailsGuideModel> arrayList = new ArrayList<DeliveryDetailsGuideModel>();
                    DeliveryDetailsGuideModel deliveryGuideItem = new DeliveryDetailsGuideModel();
                    deliveryGuideItem.setTabTitle(NetworkUtils.getLocalizedString(selfActivity, R.string.offers_delivery));
                    deliveryGuideItem.setTabData("");
                    deliveryGuideItem.setWebView(0);
                    deliveryGuideItem.setDeliveryType(0);
                    arrayList.add(deliveryGuideItem);
                    Intent offerIntent = new Intent(selfActivity, DeliveryDetailsGuideActivity.class);
                    offerIntent.putExtra("DETAIL_GUIDE", arrayList);
                    offerIntent.putExtra("PNAME", pageTypeModel.getProdName());
                    offerIntent.putExtra("CLICKED_ITEM", DeliveryGuideType.OFFERS);
                    try {
                        offerIntent.putExtra("P_MODEL", buildShareModel(pageTypeModel));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        offerIntent.putExtra("productId", pageTypeModel.getProductId());
                        offerIntent.putExtra("catId", pageTypeModel.getCatId());
                        offerIntent.putExtra("subCatID", pageTypeModel.getSubCatId());
                        offerIntent.putExtra("brandID", pageTypeModel.getBrandId());
                        offerIntent.putExtra("brandName", pageTypeModel.getBrandName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selfActivity.startActivity(offerIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("getgpslocation")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fetchCurrentLocation("AddressPopup", new LoadListener() {
                                @Override
                                public void onLoaded() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {

            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("handleappdailog")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Display "0" hides the progress overlay; any other value, including null,
                        // shows it.
                        if (pageTypeModel.getDisplay() != null && pageTypeModel.getDisplay().equalsIgnoreCase("0")) {
                            dismissProgressIndicator();
                        } else
                            showProgressIndicator();
                    }
                });
            } else if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("selectedtab")) {
                // The chosen tab is returned to the page as profileback in every later bundle.
                selectedProfileTab = pageTypeModel.getOnLoadProfilePage();
                AppLogger.getInstance().logDebug("BottomProfileActivity", "Current Tab Selected " + pageTypeModel.getOnLoadProfilePage());
            } else {
                // Any page type not matched above is treated as navigation and routed by
                // ActivityRedirectionUtils.
                ActivityRedirectionUtils.redirectToPage(this, pageTypeModel, pageTypeModel.getCategoryID(), "BottomProfileActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleListingDfpError(String index) {

    }

    /**
     * Sets the listingUrlparams cookie for pageUrl in the same format as the load URL, after
     * flushing the cookie store, and allows third-party cookies for the WebView; exceptions are
     * logged and the load goes ahead.
     */
    private void setProfileCookies() {

        try {
            String cookieUrl = "listingUrlparams=myprofile" + "?ageid=" + ageId + "&pageType=LISTING&locationpopup=" + locationPopupShown + "&sessionId=" + AppControllerCommon.getInstance().getStartTimeSeconds() + "&dt=" + UserSession.getInstance().getFcAuth() + "DATE&isclub=" + isClubMember + "; domain=.androidplatform.net; path=/";
            // API 22 and later flush through CookieManager; older levels use CookieSyncManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
            CookieManager.getInstance().setCookie(pageUrl, cookieUrl);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pincode from the page that differs from the stored one clears the stored address,
     * locality, emirate and area code, saves the new pincode and updates the location; the same
     * pincode changes nothing.
     */
    public void updateLocation(PageTypeModel2 pageType) {
        try {
            // pinCode holds the session value read before any change, so the new pincode reaches
            // the location flag only after a later read.
            pinCode = UserSession.getInstance().getPincode();
            if (!UserSession.getInstance().getPincode().equalsIgnoreCase(pageType.getPinCode())) {
                UserSession.getInstance().setAddressLine("");
                UserSession.getInstance().setLocalityName("");
                UserSession.getInstance().setEmirateName("");
                UserSession.getInstance().setAreaCode("");
                UserSession.getInstance().setPincode(pageType.getPinCode());
                ExceptionUtils.updateLocation("", "", pageType.getPinCode(), "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the local field changes; it affects the location flag of the next loadProfileUrl, not
     * the stored session.
     */
    public void updatePincode(PageTypeModel2 pageType) {
        pinCode = pageType.getPinCode();
    }

    /**
     * Reads the saved-products cookie of the current page into UserSession. Example: "a=1;
     * FC_product_saved=12%2C34" gives the segment value "12%2C34", stored as "12,34".
     */
    public void saveCookiesFromUrl(String url) {
        String adParamDirectoryPath = "";
        String cookie = CookieManager.getInstance().getCookie(url);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "getCookieFromUrl COOKIES");
        if (cookie != null) {
            String[] arr = cookie.split(";");
            // Only a cookie string with at least two segments is scanned, and only the text
            // between the first and second "=" of a matching segment is kept.
            if (arr != null && arr.length > 1) {
                for (int i = 0; i < arr.length; i++) {
                    String fg = arr[i];
                    if (fg.contains("FC_product_saved")) {
                        String[] arr2 = fg.split("=");
                        if (arr2.length > 1) {
                            adParamDirectoryPath = arr2[1];
                        }
                        AppLogger.getInstance().logDebug("BottomProfileActivity", "getCookieFromUrl PRODUCT_SAVED :" + adParamDirectoryPath);
                    }
                }
            }
        }

        // Runs even when nothing matched, so the stored list becomes "" in that case.
        UserSession.getInstance().setSavedProducts(decodeUrlValue(adParamDirectoryPath));
    }

    /**
     * Rebuilds the menu and broadcasts the given value as the cart count; it does not store the
     * value.
     */
    public void setCartCountValue(String jsonValue) {

        AppLogger.getInstance().logDebug("BottomProfileActivity", "setCartCountValue:" + jsonValue);
        invalidateOptionsMenu();
        broadcastCartCount(jsonValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.getInstance().logInfo("BottomProfileActivity", "requestcode:" + requestCode);
        // Request 1111 closes this screen when the result is 10001, the same value as
        // closeResultCode; request 6666 sets isCreateCalled so the next onResume skips its
        // refresh.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            }
        } else if (requestCode == 6666) {
            isCreateCalled = true;
        }
    }


    @Override
    public void onBackPressed() {
        // After a goToBack event all visible instances are closed by broadcast; online, the page
        // handles back through backPressed and the activity stays; offline the default back runs.
        if (goBackPending) {
            Intent intent = new Intent("ActivityFinish");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (NetworkUtils.isNetworkAvailable(appContext)) {
            webView.evaluateJavascript("javascript:backPressed();", null);
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(0, R.anim.fade_out_bottom_menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().logDebug("BottomProfileActivity", "ONRESUME on destroy:Porfil");
        // The client is detached from the WebView before the field is cleared, while the view
        // itself stays in AppControllerCommon for the next instance.
        webView.setWebViewClient(null);
        setCartRefreshListener(null);
        webView = null;
        selectedProfileTab = "";
        visibleFlag = false;
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
        if (finishReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // Resets the instance counter, so the next onCreate takes number 1.
        AppControllerCommon.getInstance().setInstanceCount(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "onNewIntent");
        // A new intent to the running screen refreshes the page data through onResume without
        // reloading.
        if (webView != null) {
            webView.evaluateJavascript("javascript:onResume(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.fade_in_bottom_menu, R.anim.fade_out_bottom_menu);
        // isPaused stops the connectivity receiver from calling the page while the screen is in
        // the background.
        isPaused = true;
        visibleFlag = false;
        AppLogger.getInstance().logDebug("BottomProfileActivity", "isActivityVisible onPause ==== " + visibleFlag);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        AppLogger.getInstance().logDebug("BottomProfileActivity", "PAGE OPEN On Resume" + isCreateCalled);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "ONRESUME  PROFILE");
        visibleFlag = true;
        AppLogger.getInstance().logDebug("BottomProfileActivity", "isActivityVisible onResume ==== " + visibleFlag);

        AppControllerCommon.getInstance().setSelectedTabIndex(3);
        AppControllerCommon.getInstance().setCurrentPage("menuprofile");


        // A child change recorded elsewhere forces a full rebuild even when a shared WebView
        // exists.
        boolean isChildChangeFlag = PreferenceStore.getInstance().getBoolean("BottomProfileActivity", "reload_webView_after_hp_childchange", false);

        AppLogger.getInstance().logDebug("BottomProfileActivity", "IS CHILD CHANGE :" + isChildChangeFlag);
        AppLogger.getInstance().logDebug("BottomProfileActivity", "onCreateCalled :" + isCreateCalled);
        // Reuse needs all three: no child change, a WebView that finished loading, and a stored
        // WebView; otherwise reloadAll rebuilds and the child-change flag is cleared.
        if (!isChildChangeFlag && AppControllerCommon.getInstance().isActive() && AppControllerCommon.getInstance().getSecondaryWebView() != null) {
            // The first resume after onCreate only clears the flag, since initProfileWebView
            // already prepared the page.
            if (!isCreateCalled) {

                AppLogger.getInstance().logDebug("BottomProfileActivity", " Profile Compete refresh click" + PreferenceStore.getInstance().getBoolean("BottomProfileActivity", "iscompleterefresh", false));
                // Guests get their cart cookie rebuilt from local rows and the count rebroadcast,
                // since items may have been added on other screens.
                if (!userProfile.isLoggedIn()) {

                    String cookies = AppUtils.buildPaymentSummary(cartStore.getAllNonLoginCartItems());

                    setCartCookies(cookies);
                    setCartCountValue(cartCounter.getCartProductCount());
                }
                webView = AppControllerCommon.getInstance().getSecondaryWebView();

                AppLogger.getInstance().logDebug("BottomProfileActivity", "number instace:" + AppControllerCommon.getInstance().getInstanceCount());

                // A matching count means no newer instance has taken the WebView; otherwise it is
                // moved back into this layout.
                if (AppControllerCommon.getInstance().getInstanceCount() == instanceNumber) {
                    AppLogger.getInstance().logDebug("BottomProfileActivity", "not need to add view again ");
                } else {
                    if (webView != null) {
                        if (webView.getParent() != null) {
                            ((ViewGroup) webView.getParent()).removeView(webView);
                        }
                        webViewContainer.removeView(webView);
                    }
                    if (AppControllerCommon.getInstance().getSecondaryWebView() != null) {
                        webViewContainer.addView(AppControllerCommon.getInstance().getSecondaryWebView());
                        AppLogger.getInstance().logDebug("BottomProfileActivity", "Old Profile web view Added");
                    } else {
                        AppLogger.getInstance().logDebug("BottomProfileActivity", "Profile web view null need to create new one");
                    }
                }


                // Cookies are set again and fresh data is pushed through onResume instead of
                // reloading.
                if (webView != null) {
                    setProfileCookies();
                    webView.evaluateJavascript("javascript:onResume(" + JSONObject.quote(String.valueOf(getSafeCookieJson())) + ");", null);
                }
            } else
                isCreateCalled = false;
        } else {
            isCreateCalled = false;
            reloadAll();
            PreferenceStore.getInstance().putBoolean("BottomProfileActivity", "reload_webView_after_hp_childchange", false);
        }


    }

    public void openDeeplink(final PageTypeModel2 pageTypeModel) {

        AppLogger.getInstance().logDebug("BottomProfileActivity", "Deeplink navigate:-" + pageTypeModel);

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a non-null web URL is handed to RedirectionUtils; otherwise the deep
                    // link is ignored.
                    if (pageTypeModel.getWebViewUrl() != null) {
                        AppLogger.getInstance().logDebug("BottomProfileActivity", "pageTypeModel.getWebViewUrl() url:" + pageTypeModel.getWebViewUrl());
                        pageTypeLoader.handleDeepLink(pageTypeModel.getWebViewUrl());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the product in the WishListStore: present ids are removed and absent ids
     * are added. Combos use their product-info id, other products their pid.
     */
    protected void addToShortlist(PageTypeModel2 pageTypeModel) {

        boolean comboflag = false;

        String id = "";
        String name = "";
        String prodBrand = "";
        String mrp = "";
        String prodDiscount = "";
        if (pageTypeModel.getOfferType() != null && pageTypeModel.getOfferType().trim().length() > 0 && pageTypeModel.getOfferType().equalsIgnoreCase("combooffer")) {
            id = pageTypeModel.getProductInfoId();
            name = pageTypeModel.getProdName();
            prodBrand = pageTypeModel.getProductDesc();
            mrp = String.valueOf(pageTypeModel.getMrp());
            prodDiscount = "" + pageTypeModel.getDiscount();
            comboflag = true;
        } else {
            id = pageTypeModel.getPid();
            comboflag = false;
            name = pageTypeModel.getProdName();
            prodBrand = pageTypeModel.getProductDesc();
            mrp = String.valueOf(pageTypeModel.getMrp());
            prodDiscount = "" + pageTypeModel.getDiscount();
        }

        // The toggle depends only on whether the id is already stored, so two identical events
        // return the list to its earlier state.
        WishListStore checker = new WishListStore(appContext);
        if (!checker.containsItem(id)) {
            checker.addItem(id);
        } else {
            checker.removeItem(id);
        }
    }

    /**
     * Builds the share payload. Combos use their product-info id with a "cc" prefix in the product
     * URL and are flagged as combos; other products use pid.
     */
    public ShareModel buildShareModel(PageTypeModel2 resultObject1) {
        String pId = resultObject1.getProdId();
        String productName = resultObject1.getProdName();
        String brandname = resultObject1.getBrandName();
        String brandId = resultObject1.getBrandId();
        String subcatid = resultObject1.getSubCatId();

        String titleText;
        String descriptionText;
        ShareModel productModel = null;


        if (resultObject1.getOfferType() != null && resultObject1.getOfferType().trim().length() > 0 && resultObject1.getOfferType().equalsIgnoreCase("combooffer")) {

            titleText = AppUtils.buildProductUrl(true, resultObject1.getProductInfoId(), "", productName, "");
            descriptionText = AppConfig.getInstance().getProductUrl("cc" + resultObject1.getProductInfoId());

        } else {
            titleText = AppUtils.buildProductUrl(false, pId, brandname, productName, "");
            descriptionText = AppConfig.getInstance().getProductUrl(pId);
        }


        productModel = new ShareModel(3, titleText, descriptionText);
        productModel.setProdName(productName);
        productModel.setBrandName(brandname);
        if (resultObject1.getOfferType() != null && resultObject1.getOfferType().trim().length() > 0 && resultObject1.getOfferType().equalsIgnoreCase("combooffer")) {
            productModel.setProdId(resultObject1.getProductInfoId());
            productModel.setCombo(true);
        } else {
            productModel.setProdId(pId);
        }

        // The extra key always uses prodId, brand and subcategory, e.g. pid 123, brand 6 and
        // subcategory 5 give "page_type-productDetail|pid-123|bid-6|scat-5".
        String listingExtraKey = "page_type-productDetail|pid-" + pId + "|bid-" + brandId + "|scat-" + subcatid;
        productModel.setBoutiqueShortDescription(listingExtraKey);
        return productModel;
    }

    private void shareProduct(PageTypeModel2 pageTypeModel) {
        try {

            // Offline, a toast is shown and no share screen opens; a null model does nothing.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (pageTypeModel != null) {

                    ShareModel shareModel = buildShareModel(pageTypeModel);
                    AppLogger.getInstance().logDebug("BottomProfileActivity", ":shareModel:" + shareModel.toString());
                    shareModel.setUtmContent(getString(R.string.pdp_utm_content));

                    Intent intent = new Intent(this, Share.class);
                    intent.putExtra(Share.EXTRA_SHARE_MODEL, shareModel);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(selfActivity, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean isFromMyFatoorah, int requestCode) {
        AppLogger.getInstance().logDebug("BottomProfileActivity", "islogin:" + loginStatus);
        // Logging out clears the shared WebView and closes this screen, so the next visit builds a
        // new page; logging in records the selected child and rebuilds the page with fresh cart
        // data.
        if (!loginStatus) {
            AppControllerCommon.getInstance().setSecondaryWebView(null);
            finish();
        } else {
            if (webView != null) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    webView.evaluateJavascript("javascript:internetStatus(true);", null);
                } else {
                    webView.evaluateJavascript("javascript:internetStatus(false);", null);
                }
            }
            try {
                // The selected child's id goes into the next bundles through youngestChildId and
                // is stored as selectedChildID; if no child is selected the exception is logged
                // and the flag stays unchanged.
                youngestChildId = UserSession.getInstance().getSelectedChild().getChildId();
                isChildChanged = true;
                PreferenceStore.getInstance().putLong("BottomProfileActivity", "selectedChildID", UserSession.getInstance().getSelectedChild().getChildId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.getInstance().logDebug("BottomProfileActivity", "On Resume Resume");

            if (userProfile.isLoggedIn()) {
                fetchCartCookies();
            }
            // reloadAll clears the shared WebView, so the page reloads with the new login state.
            reloadAll();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean isMenuRequired = super.onCreateOptionsMenu(menu);
        // The profile menu item is hidden on this screen; all other items come from the base menu.
        MenuItem item = menu.findItem(R.id.menu_Profile);
        if (item != null) {
            item.setVisible(false);
        }

        return isMenuRequired;
    }

}
