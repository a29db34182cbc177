package fc.admin.fcexpressadmin;

import app.AppManager;
import app.OnCompleteListener2;

import app.callback.ActionListener;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.core.content.ContextCompat;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.deeplink.DeeplinkJsCallback;
import app.deeplink.DeeplinkJsTask;
import app.engage.EngageManager;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.utils.WishListStore;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.network.model.AppConfigurationModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import analytics.AnalyticsCallback;
import analytics.AnalyticsTracker;
import app.debug.AppLogger;
import org.json.JSONObject;

import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.CommonUtils;
import shopping.ProductModel;

public class HomeActivity extends BaseActivity
        implements DefaultHardwareBackBtnHandler, OnCompleteListener2, ActionListener, WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {
    public String restockTutorialDefault;
    private AnalyticsTracker dataHelper;
    private HomeActivity homeActivity;


    public String pendingDeepLink;
    private boolean webViewLoaded;

    private WebView webView;

    private PrefsStore cartCounter;
    private UserProfileManager userSession;

    private String cartCookie;

    private String homeParamUrl;

    private String lastUrl;

    private boolean childDetailReset;

    private DeepLinkingUtils deepLinkingUtils;

    private String deepLinkUrl;
    private boolean hasNoUrl;
    private Context appContext;

    private FirebaseRemoteConfig remoteConfig;

    String selectedChildDetail;

    private void storePaymentConfig() {
        // The remote value is copied to local preferences only when remoteConfig exists; otherwise
        // the stored value stays unchanged.
        if (remoteConfig != null) {
            String isLoadPaymentEltaliaCom = remoteConfig.getString("isloadpaymentfirstcrycom");
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "isloadpaymentfirstcrycom : " + isLoadPaymentEltaliaCom);
            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "KEY_IS_LOAD_PAYMENT_ELTALIA_COM", isLoadPaymentEltaliaCom);
        }
    }

    private void initAppController() {
        try {
            // The React homepage is started only while AppController.rootView is null. Failures
            // are ignored.
            if (AppController.rootView == null) {
                ((AppController) getApplication()).startReactHomepage(this);
            }
        } catch (Exception mE) {
        }
    }

    private void postToUiThread() {
        runOnUiThread(new ShimmerStopTask(this));
    }

    private void updateDeepLinkJs(AppConfigurationModel appConfigModel) {
        final int i = AppConfig.getInstance().getDeepLinkVersion();
        int getStoreJSversion = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "DEEPLINK_JS_VERSION196", 0);
        // A configured version of 0 skips both the flag and the download.
        if (i != 0) {
            // The force-update flag is set on every call with a nonzero version, e.g. stored 3 and
            // configured 5 gives true, while stored 5 and configured 5 gives false.
            AppConfig.getInstance().setDeepLinkForceUpdate(getStoreJSversion < i);
            // DeeplinkJsTask.running keeps a second download from starting while one is in
            // progress.
            if (!DeeplinkJsTask.running && getStoreJSversion < i)
                BackgroundExecutor.getExecutor().execute(new DeeplinkJsTask(getApplicationContext(), new DeeplinkJsCallback() {
                    @Override
                    public void onSuccess(String js) {
                        // The stored version is written only on success, so a failed download is
                        // tried again on the next call.
                        ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "DEEPLINK_JS_VERSION196", i);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));

        }
        // This has its own try so a failure here does not affect the deep-link update above, and
        // the reverse.
        try {
            AppManager.appVersion = AppConfig.getInstance().getDiskMemory();
            AppManager.isServerCompatible = CommonUtils.isLowMemory(AppManager.appVersion, this.getApplicationContext());
        } catch (Exception ignored) {
        }
    }


    /**
     * On API 33 and above the Charset overload is used; older versions use the overload that takes
     * a charset name. For example, "a%20b+c" decodes to "a b c".
     */
    private String decodeUrl(String url) {
        try {
            String prevURL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                prevURL = URLDecoder.decode(url, StandardCharsets.UTF_8);
            } else {
                prevURL = URLDecoder.decode(url, AppConstants.utf8Charset);
            }
            return prevURL;
        } catch (Exception ignored) {
            return "";
        }
    }

    public void reloadHome() {
        refreshPage();
    }

    /**
     * The cookies must be set before loadUrl so the first request already carries them.
     * clearCache(true) also clears disk files.
     */
    private void loadPageWithCookies(String heading) {
        webView.clearCache(true);
        // hasNoUrl is sent as "showLocationPopup" by buildListingParams. It is true when
        // deepLinkUrl is null or only whitespace.
        hasNoUrl = deepLinkUrl == null || deepLinkUrl.trim().length() <= 0;

        setWebCookies(heading);
        webView.loadUrl(heading);
    }

    private void setWebCookies(String url) {
        // Everything here shares one catch, so an exception skips all later cookies and the
        // third-party cookie setting.
        try {
            String savedProductsCookie;
            String cartCookieStr;
            String productViewedCookie;
            if (getCartCookie() != null) {
                cartCookieStr = getCartCookie();
            } else {
                cartCookieStr = "";
            }
            if (UserProfileManager.getInstance().getWishlist() != null && !UserProfileManager.getInstance().getWishlist().isEmpty()) {
                savedProductsCookie = UserProfileManager.getInstance().getWishlist();
            } else {
                savedProductsCookie = "";
            }
            try {
                productViewedCookie = new SearchHistoryManager(this).getRawHistory();
            } catch (Exception ex) {
                productViewedCookie = "";
            }

            // Each cookie falls back to an empty value, e.g. "FC_product_saved=;
            // domain=.androidplatform.net; path=/", so a stale value is overwritten rather than
            // kept.
            String saved_cookie = "FC_product_saved=" + savedProductsCookie + "; domain=.androidplatform.net; path=/";
            String cart_Cookie = "_$FC$_cookies_for_cart_v2_=" + cartCookieStr + "; domain=.androidplatform.net; path=/";
            String product_viewed_Cookie = "ProductViewed=" + productViewedCookie + "; domain=.androidplatform.net; path=/";
            try {
                CookieManager.getInstance().flush();
            } catch (Exception e) {
            }
            // The cookies built from the JSON are set first, and the three explicit cookies are
            // set after them.
            JSONObject arguments = buildListingParams(true);
            setCookiesFromJson(url, arguments);
            CookieManager.getInstance().setCookie(url, saved_cookie);
            CookieManager.getInstance().setCookie(url, cart_Cookie);
            CookieManager.getInstance().setCookie(url, product_viewed_Cookie);

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception ignored) {
        }
    }

    private void initSyncService() {
        try {
            dataHelper = new AnalyticsTracker(appContext);
            String rewardCacheClearTimeSec = AppConfig.getInstance().getRewardCacheClearTimeSec();
            if (rewardCacheClearTimeSec != null && !rewardCacheClearTimeSec.isEmpty()) {
                // A non-numeric value throws NumberFormatException, which is caught, so nothing is
                // scheduled. A null or empty value also schedules nothing.
                long cacheClearSec = Long.parseLong(rewardCacheClearTimeSec);
                dataHelper.sendDelayed(cacheClearSec, new AnalyticsCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A null link or an empty link string does nothing.
     */
    private void handleDeferredDeepLink(String source, PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLinkUri = pendingDynamicLinkData != null ? pendingDynamicLinkData.getLink() : null;
        try {
            if (deepLinkUri != null && !TextUtils.isEmpty(deepLinkUri.toString())) {

                String deepLink = deepLinkUri.toString();
                if (deepLink.contains("eltalia-app://")) {
                    String convUrl = deepLink.replace("eltalia-app://", "https://");
                    // The second argument is only a label naming the branch and the caller's
                    // source.
                    deepLinkingUtils.executeDeepLink(convUrl, " contains eltalia-app:// loadUrlFromFirebaseDeffered:" + source);

                } else {
                    deepLinkingUtils.executeDeepLink(deepLink, "else eltalia-app://loadUrlFromFirebaseDeffered:" + source);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void initActivityState() {
        homeActivity = this;
        // appContext must be assigned before PrefsStore and the later calls that read it.
        appContext = this;
        userSession = UserProfileManager.getInstance(this);

        cartCounter = new PrefsStore(appContext);

        // deepLinkUrl is filled from the pincode, and loadPageWithCookies tests it to set
        // hasNoUrl.
        deepLinkUrl = UserProfileManager.getInstance().getPincode();

        updateCartCookie();
        resolveHomeUrl();

        initWebView();
        UserProfileManager.getInstance().setOrderTrackingUnitStatus(1);
    }

    boolean isChildChanged = false;

    public final void setupKeyboardListener() {
        final ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        final View child = rootView.getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // A single Rect is reused across layout passes.
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                DisplayMetrics displayMetrics = child.getResources().getDisplayMetrics();
                // On a density of 3.0, 148 dp is 444 px.
                int childMaxViewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148.0F, displayMetrics);

                child.getWindowVisibleDisplayFrame(visibleFrame);
                // The value passed is the root view height minus the visible frame height, e.g.
                // 2400 - 1500 = 900 px while the keyboard is up.
                setLastIndex(HomeActivity.this, child.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top));

                boolean isLoading = getChildCount(HomeActivity.this) >= childMaxViewWidth;

                // The rest runs only when isLoading differs from getIsResumed, so repeated layout
                // passes in the same state do nothing.
                if (isLoading == getIsResumed(HomeActivity.this)) {
                    return;
                }

                setLoading(HomeActivity.this, isLoading);
                if (HomeActivity.this.isWebViewAvailable()) {
                    if (isLoading) {
                        HomeActivity.setWebLoaded(HomeActivity.this, HomeActivity.this.isWebLoaded());
                        HomeActivity.this.logEvent("BOTTOM HOME 4465");
                    } else {
                        if (getDeferredLinkPending(HomeActivity.this)) {
                            HomeActivity.this.notifyConfigChanged("ConfigHomeActivity");
                        }
                        HomeActivity.setWebLoaded(HomeActivity.this, false);
                    }
                }
            }
        };
        child.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
    /**
     * Unlike setWebCookies, this includes the cart, wishlist and history values. An exception
     * yields an empty object, never null.
     */
    public JSONObject getPageParams() {
        try {
            return buildListingParams(false);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
    public String getCartCookie() {
        return cartCookie;
    }

    public JSONObject buildListingParams(boolean isSetCookie) {
        JSONObject arguments = new JSONObject();

        try {
            arguments.put("pageType", "LISTING");
            arguments.put("showLocationPopup", hasNoUrl);
            arguments.put("sessionId", AppManager.getInstance().getLastUpdateTime());
            arguments.put("homeparamUrl", homeParamUrl);
            String dateFormat = "DATE";
            // The auth value gets the literal suffix "DATE", e.g. "abc" becomes "abcDATE".
            arguments.put("dt", UserProfileManager.getInstance().getAuth() + dateFormat);
            arguments.put("isFreshLaunch", isCartRefreshed);
            arguments.put("isFirstLaunch", isFirstLaunch);
            arguments.put("isTutorialPopupDisplay", ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "IS_DISPLYAY_TOOLTIP", 0));
            arguments.put("locationpopupcounter", ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "locationpopupcounter", 0));
            arguments.put("notificationcount", ServiceFactory.getWebStore().getInt2("ConfigHomeActivity", "keynotificationcount", 0));
            arguments.put("jarvis_access_token", EngageManager.defaultKey);
            arguments.put("uID", EngageManager.defaultToken);
            // With isSetCookie true, setWebCookies sends the cart, wishlist and viewed-history
            // values as cookies, so they are left out of the JSON here.
            if (!isSetCookie) {

                if (getCartCookie() != null) {
                    arguments.put("_$FC$_cookies_for_cart_v2_", getCartCookie());
                } else {
                    arguments.put("_$FC$_cookies_for_cart_v2_", "");
                }

                String wishlist = UserProfileManager.getInstance().getWishlist();

                String savedProduct;
                if (wishlist != null && !wishlist.isEmpty()) {
                    // Unlike the cookie value, the wishlist gets a trailing comma here, e.g.
                    // "12,34" becomes "12,34,".
                    savedProduct = wishlist + ",";
                } else {
                    savedProduct = "";
                }
                arguments.put("FC_product_saved", savedProduct);
                arguments.put("ProductViewed", new SearchHistoryManager(this).getRawHistory());
            }


            int firstFineLocation = ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION");
            int firstCoarseLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");

            // This is 1 only when both fine and coarse location are granted; otherwise it is 0.
            arguments.put("locationacess", (firstFineLocation == PackageManager.PERMISSION_GRANTED && firstCoarseLocation == PackageManager.PERMISSION_GRANTED ? 1 : 0));
            arguments.put("network_connected", AppUtils.isNetworkConnected(this));

            // A logged-out user always gets 0.
            arguments.put("showordertrackingunit", (UserProfileManager.getInstance().isLoggedIn()) ? UserProfileManager.getInstance().getOrderTrackingUnitStatus() : 0);

            if (userSession.isLoggedIn()) {

                arguments.put("FC_AUTH", UserProfileManager.getInstance().getAuth());
                arguments.put("_$FC_UserInfo$_", UserProfileManager.getInstance().getUserId());
                arguments.put("_$FC_LoginInfo$_", UserProfileManager.getInstance().getMail());
                arguments.put("mobileno", UserProfileManager.getInstance().getMobile());
                arguments.put("_login_name_", UserProfileManager.getInstance().getFullName());

                if (UserProfileManager.getInstance().getDefaultChild() != null) {

                    arguments.put("youngestGender", UserProfileManager.getInstance().getDefaultChild().getGender());
                    arguments.put("youngestchildDob", UserProfileManager.getInstance().getDefaultChild().getDateOfBirth());
                } else {
                    arguments.put("youngestGender", "");
                    arguments.put("youngestchildDob", "");
                }
                String couponCode = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "FREE_AT_THREE_COUPON", "");
                // The coupon is added only for a logged-in user with a non-blank stored code.
                if (couponCode != null && !couponCode.trim().isEmpty()) {
                    arguments.put("_coupons_fc_three_", couponCode);
                }
            } else {
                arguments.put("mobileno", "");
            }

            selectedChildDetail = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
            String childDetails = normalizeChildDetails();

            if (!childDetails.trim().isEmpty()) {
                long selectedChildId = ServiceFactory.getLocalPreferences().getLong("ConfigHomeActivity", "selectedChildID", 0L);

                JsonArray childDetailsList = JsonParser.parseString(childDetails).getAsJsonArray();
                if (!TextUtils.isEmpty(selectedChildDetail)) {

                    JsonObject selectedChildObject = JsonParser.parseString(selectedChildDetail).getAsJsonObject();

                    // JsonElement.toString() yields JSON text, so an empty string ChildId reads as
                    // two quote characters; that is why the literal "\"\"" is compared. A numeric
                    // ChildId of 0 reads as "0".
                    if (userSession.isLoggedIn() && selectedChildObject.has("ChildId") && !selectedChildObject.get("ChildId").toString().isEmpty() && !selectedChildObject.get("ChildId").toString().equalsIgnoreCase("0") && !selectedChildObject.get("ChildId").toString().equalsIgnoreCase("\"\"")) {
                        selectChildInArray(selectedChildObject, childDetailsList, selectedChildId);
                    } else if (userSession.isLoggedIn() && selectedChildObject.has("DOB") && !selectedChildObject.get("DOB").toString().isEmpty()) {
                        // Every item that already has "selected" is reset to false, and each match
                        // sets it back to true and persists it. If several items match, the last
                        // one becomes selectedChildDetail.
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            JsonElement element = childDetailsList.get(i);
                            JsonObject item = element.getAsJsonObject();
                            if (item.has("selected")) {
                                item.addProperty("selected", false);
                            }
                            // Both DOB values are compared as JSON text, quotes included, so a
                            // string DOB never matches a numeric one with the same digits. The
                            // list item is read under "ChildName" but the selected object under
                            // "childname".
                            if (item.has("DOB") && item.get("DOB").toString().equalsIgnoreCase(selectedChildObject.get("DOB").toString()) && item.get("ChildName").toString().equalsIgnoreCase(selectedChildObject.get("childname").toString())) {
                                selectedChildObject.addProperty("ChildId", item.get("ChildId").getAsLong());
                                selectedChildObject.addProperty("childid", item.get("ChildId").getAsLong());

                                long childId = item.get("ChildId").getAsLong();
                                ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", childId);
                                item.addProperty("selected", true);
                                element = item;
                                selectedChildDetail = element.toString();
                                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", selectedChildDetail);
                            }
                        }
                        // Only the DOB-matching branch writes the updated child list back to
                        // "childdetail"; the other branches change just the copy sent in
                        // "childdetail" below.
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", childDetailsList.toString());
                    } else if (UserProfileManager.getInstance().isLoggedIn()) {
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            JsonElement element = childDetailsList.get(i);
                            JsonObject item = element.getAsJsonObject();
                            if (item.has("selected")) {
                                item.addProperty("selected", false);
                            }
                            // The empty-string checks run before getAsLong(), so a ChildId of ""
                            // is skipped rather than parsed. The id is compared with the stored
                            // selectedChildID, which defaults to 0.
                            if (item.has("ChildId") && !item.get("ChildId").toString().isEmpty() && !item.get("ChildId").toString().equalsIgnoreCase("\"\"") && item.get("ChildId").getAsLong() == selectedChildId) {
                                item.addProperty("selected", true);
                                element = item;
                                selectedChildDetail = element.toString();
                                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", selectedChildDetail);
                            }
                        }
                    } else if (selectedChildObject.has("IsExpected") && selectedChildObject.get("IsExpected").getAsBoolean()) {
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            JsonElement element = childDetailsList.get(i);
                            JsonObject item = element.getAsJsonObject();
                            if (item.has("selected")) {
                                item.addProperty("selected", false);
                            }
                            if (item.has("IsExpected") && item.get("IsExpected").getAsBoolean() && item.get("DOB").toString().equalsIgnoreCase(selectedChildObject.get("DOB").toString())) {
                                item.addProperty("selected", true);
                                element = item;
                                selectedChildDetail = element.toString();
                                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", selectedChildDetail);
                            }
                        }
                    } else {
                        String selectedName = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedChildName", "");
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            JsonElement element = childDetailsList.get(i);
                            JsonObject item = element.getAsJsonObject();
                            if (item.has("selected")) {
                                item.addProperty("selected", false);
                            }
                            if (item.has("ChildName") && !item.get("ChildName").toString().isEmpty() && !item.get("ChildName").toString().equalsIgnoreCase("\"\"") && item.get("ChildName").getAsString().equalsIgnoreCase(selectedName)) {
                                item.addProperty("selected", true);
                                element = item;
                                selectedChildDetail = element.toString();
                                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", selectedChildDetail);
                            }
                        }
                    }
                } else if (UserProfileManager.getInstance().isLoggedIn()) {
                    for (int i = 0; i < childDetailsList.size(); i++) {
                        JsonElement element = childDetailsList.get(i);
                        JsonObject item = element.getAsJsonObject();
                        if (item.has("selected")) {
                            item.addProperty("selected", false);
                        }
                        if (item.has("ChildId") && !item.get("ChildId").toString().isEmpty() && !item.get("ChildId").toString().equalsIgnoreCase("\"\"") && item.get("ChildId").getAsLong() == selectedChildId) {
                            item.addProperty("selected", true);
                            element = item;
                            selectedChildDetail = element.toString();
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", selectedChildDetail);
                        }
                    }
                } else {
                    String selectedName = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedChildName", "");
                    for (int i = 0; i < childDetailsList.size(); i++) {
                        JsonElement element = childDetailsList.get(i);
                        JsonObject item = element.getAsJsonObject();
                        if (item.has("selected")) {
                            item.addProperty("selected", false);
                        }
                        if (item.has("ChildName") && !item.get("ChildName").toString().isEmpty() && !item.get("ChildName").toString().equalsIgnoreCase("\"\"") && item.get("ChildName").getAsString().equalsIgnoreCase(selectedName)) {
                            item.addProperty("selected", true);
                            element = item;
                            selectedChildDetail = element.toString();
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", selectedChildDetail);
                        }
                    }
                }
                // "childdetail" is added only when the normalized child details are non-blank.
                arguments.put("childdetail", new Gson().toJson(childDetailsList));
            }
            // childDetailReset is cleared on every build that gets this far.
            childDetailReset = false;
            arguments.put("reload_webView_after_hp_childchange", isChildChanged);
            arguments.put("versioncode", 1349);

            if (!selectedChildDetail.trim().isEmpty()) {
                JsonObject finalSelectedObject = JsonParser.parseString(selectedChildDetail).getAsJsonObject();
                arguments.put("selectedchilddetail", new Gson().toJson(finalSelectedObject));
            } else {
                arguments.put("selectedchilddetail", "");
            }
            arguments.put("ageid", ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "personalizationAgeid", "0"));
            arguments.put("globalPincode", UserProfileManager.getInstance().getPincode());
            arguments.put("FC_Locality", UserProfileManager.getInstance().getLocality());
            arguments.put("globalEmirate", UserProfileManager.getInstance().getEmirates());
            arguments.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());
            arguments.put("FC_TryNbuy", UserProfileManager.getInstance().getUnboxValue());
            arguments.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "advertising_id", ""));
            arguments.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "FC_DID", ""));
            arguments.put("isclub", (ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "IS_FC_CLUB_MEMBER", false) ? 1 : 0));
            arguments.put("cartcount", cartCounter.getCartProductCount());

        } catch (Exception ignored) {
            return arguments;
        }
        // This has its own try so that a failure here keeps every key already added.
        try {
            arguments.put("isshowrestocktutorial", ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "isshowrestocktutorial", restockTutorialDefault));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arguments;
    }

    /**
     * The result is the whole trimmed "key=value" pair, not just the value. For example, "a=1;
     * b=2" with key "b" gives "b=2"; no match gives "".
     */
    public String getCookieValue(String key, String webViewURL) {

        new StringBuilder().append("getCookieWithKey() called with: cookieKey = [").append(key).append("], webViewURL = [").append(webViewURL).append("]");
        String cookies = CookieManager.getInstance().getCookie(webViewURL);
        String cookie2 = "";
        if (cookies != null) {
            String[] cookiesArray = cookies.split(";");
            // A cookie string holding a single cookie is not scanned, so it returns "".
            if (cookiesArray.length > 1) {
                for (String cookieKey : cookiesArray) {
                    // The match is a substring test, so a longer name ending in key (e.g. "xkey=")
                    // also matches, and the last match wins. A pair with an empty value such as
                    // "key=" is skipped.
                    if (cookieKey.contains(key + "=") && cookieKey.split("=").length > 1) {
                        cookie2 = cookieKey.trim();
                    }
                }
            }
        }

        return cookie2;
    }

    /**
     * replaceAll takes a regex, but a comma has no special meaning there. For example, "a,b"
     * becomes "a#SubCat-b".
     */
    public String replaceCommasWithSubCat(String encodedCategories) {
        return encodedCategories.replaceAll(",", "#SubCat-");
    }

    protected void toggleSavedProduct(PageTypeModel2 productModel) {

        String productName = productModel.getProdName();
        String productspec = productModel.getProductDesc();
        String productPrice = String.valueOf(productModel.getMrp());
        String discount = productModel.getDiscount();
        String pid;

        // For combo offers (case-insensitive), the product info id is used as the wishlist key
        // instead of the pid.
        if (productModel.getOfferType() != null && !productModel.getOfferType().trim().isEmpty() && productModel.getOfferType().equalsIgnoreCase("combooffer")) {
            pid = productModel.getProductInfoId();
            new ProductModel(pid, productName, productspec, productPrice, discount, true, null, false);
        } else {
            pid = productModel.getPid();
            new ProductModel(pid, productName, productspec, productPrice, discount, false, null, false);
        }

        WishListStore mWishListStore = new WishListStore(appContext);

        // This toggles the item: it is added when absent and removed when present.
        if (!mWishListStore.containsItem(pid)) {
            mWishListStore.addItem(pid);

        } else {
            mWishListStore.removeItem(pid);
        }
    }

}
