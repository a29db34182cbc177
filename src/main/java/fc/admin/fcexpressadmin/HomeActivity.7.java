package fc.admin.fcexpressadmin;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import app.AppManager;
import app.OnCompleteListener2;
import app.callback.ActionListener;
import cart.AddToCartHelper;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.config4.AppConfig;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.deeplink.DeeplinkJsCallback;
import app.deeplink.DeeplinkJsTask;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.network.UrlRequest;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import fc.admin.fcexpressadmin.utils.ExitAppDialogFragment;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.LocalCartManager;
import fc.admin.fcexpressadmin.utils.PincodeDialogFragment;
import fc.admin.fcexpressadmin.utils.ReceiverNetworkChange;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.view.AddressDialogView;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import shopping.AddToCartModel;
import shopping.RemoteConfigViewModel;
import storage.CartDao;

public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, OnCompleteListener2, ActionListener, WebViewImpl.WebViewListener, AndroidBridge.BridgeListener {

    public static boolean hasDeeplinkData = false;
    /**
     * Static and shared across instances: true selects the web home (webView), false selects the
     * React home.
     */
    public static boolean childChangeEnabled = false;
    private FirebaseRemoteConfig remoteConfig;
    private LogoutSessionBroadcastReceiver logoutSessionBroadcastReceiver;
    private UcropReceiver addressUcropReceiver;
    private WebView webView;
    private String homeUrl;
    private boolean is_ymal_click;
    private boolean is_fbt_click;
    private UserProfileManager userSession;
    private PrefsStore cartCounter;
    private CartDao cartDatabase;
    private boolean exitRequested; // Track if exit was requested.
    private String deepLinkUrl;
    private BroadcastReceiver connectivityReceiver;
    public ReactContext reactContext;
    BaseActivity.NotificationCountReceiver notificationReceiver;
    private String currentTabName;
    private DeepLinkingUtils deepLinkingUtils;
    private WebView homeWebView; // WebView for the home screen
    private Context appContext;
    private PermissionsUtils permissionHelper;
    private boolean isConsumed;
    private ReceiverNetworkChange networkReceiver;
    private BroadCastShowPincodeDialog broadCastShowPincodeDialog;
    private ShimmerFrameLayout shimmer_view_container;
    private ChildChangeReceiver childChangeReceiver;
    private boolean isHandled;
    public String url;
    boolean isHomeLoaded;
    private boolean isFireHomeScreen;
    private String referralCode;
    private long lastReloadTime = 0;
    private boolean isLogoutReceiverRegistered;
    private boolean isCreated;
    private boolean childSwitchPending;
    private boolean isPending;
    private boolean isCartRefreshed;
    private final BroadcastReceiver backgroundReceiver;

    public static class UcropReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // eventName and fromMethod are removed so that only the event parameters remain in the
            // extras.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String eventName = extras.getString("eventName");
                String fromMethod = extras.getString("fromMethod");
                extras.remove("eventName");
                extras.remove("fromMethod");
                AnalyticsEvents2.logUcropEvent(context, eventName, extras, fromMethod);
            }
        }
    }

    public class LogoutSessionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Please login again !", Toast.LENGTH_SHORT).show();
            // The session is logged out before the login screen opens.
            HomeActivity.this.logoutUser(context, "LogoutSessionBroadcastReceiver", false);
            IntentUtils.openLogin(context, true);
        }
    }

    // Cart string: entries separated by '*', fields of an entry separated by '^'
    public void updateCartFromCookie(String cartText, String currency) {
        if (!cartText.trim().isEmpty()) {
            ArrayList<AddToCartModel> list = new ArrayList<>();
            if (cartText.contains("*")) {
                for (String entry : cartText.split("\\*")) {
                    AddToCartModel cartItem = new AddToCartModel();
                    // An entry with no '^' is still added as an empty AddToCartModel, for example
                    // the empty first entry that a leading '*' produces. Trailing '*' separators
                    // produce no entry, because split drops trailing empty strings.
                    if (entry.contains("^")) {
                        String[] parts = entry.split("\\^");
                        // When the first field contains '-', it needs at least three '-'-separated
                        // parts: index 0 is the type and index 2 is the id and code. The second
                        // '^' field then becomes the reference. Without '-', the first two fields
                        // are the type and the id.
                        if (parts[0].contains("-")) {
                            String[] idParts = parts[0].split("\\-");
                            cartItem.setProductId(idParts[2]);
                            cartItem.setProductCode(idParts[2]);
                            cartItem.setProductType(idParts[0]);
                            cartItem.setReference(parts[1]);
                        } else {
                            cartItem.setProductType(parts[0]);
                            cartItem.setProductCode(parts[1]);
                            cartItem.setProductId(parts[1]);
                            cartItem.setReference("");
                        }
                        // Every entry with '^' needs at least three fields; fewer throw
                        // ArrayIndexOutOfBoundsException, and nothing here catches it.
                        cartItem.setQuantity(parts[2]);
                        if (parts.length > 3) {
                            cartItem.setAmount(parts[3]);
                            // A non-"0" amount overrides the type and reference unless the type
                            // prefix is CC. The check reads the second field in both branches,
                            // even when it holds the reference.
                            if (!parts[3].equalsIgnoreCase("0") && !parts[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                                if (parts[1].startsWith("9000009")) {
                                    cartItem.setProductType("GC");
                                } else {
                                    cartItem.setProductType("AP");
                                }
                                cartItem.setReference(formatAmount(parts[3], currency) + "#");
                            }
                        }
                    }
                    list.add(cartItem);
                }
            } else if (cartText.contains("^")) {
                String[] parts = cartText.split("\\^");
                AddToCartModel cartItem = new AddToCartModel();
                if (parts[0].contains("-")) {
                    String[] idParts = parts[0].split("\\-");
                    cartItem.setProductId(idParts[2]);
                    cartItem.setProductCode(idParts[2]);
                    cartItem.setProductType(idParts[0]);
                    cartItem.setReference(parts[1]);
                } else {
                    cartItem.setProductType(parts[0]);
                    cartItem.setProductCode(parts[1]);
                    cartItem.setProductId(parts[1]);
                    cartItem.setReference("");
                }
                cartItem.setQuantity(parts[2]);
                if (parts.length > 3) {
                    cartItem.setAmount(parts[3]);
                    if (!parts[3].equalsIgnoreCase("0") && !parts[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                        if (parts[1].startsWith("9000009")) {
                            cartItem.setProductType("GC");
                        } else {
                            cartItem.setProductType("AP");
                        }
                        cartItem.setReference(formatAmount(parts[3], currency) + "#");
                    }
                }
                list.add(cartItem);
            }
            saveCartItems(list, cartText);
        } else {
            // Blank or whitespace-only text clears the cart cookie with a count of 0 instead of
            // saving items.
            cartDatabase.log("DELETE CART CartInteractor web view insertCookie");
            setCartCookie("", 0);
        }
    }

    @Override
    public void onAndroidBridgeFailure(String response, int code) {
        AppLogger.getInstance().logTrace("ConfigHomeActivity", "onAndroidBridgeFailure response :" + response);
    }

    public void registerLogoutReceiver() {
        // onDestroy uses this flag to decide whether to unregister the receiver.
        isLogoutReceiverRegistered = true;
        logoutSessionBroadcastReceiver = new LogoutSessionBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("fc.admin.fcexpressadmin_action_relogin_user");
        // RECEIVER_NOT_EXPORTED exists from API 33; with it, only broadcasts from this app reach
        // the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutSessionBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutSessionBroadcastReceiver, filter);
        }
    }

    public void addToCartFromWeb(String productId, String cartQuantity, String cartSource, String mrp, String productName,
            String brandName, String imageUrl, String discount, int stock,
            String extraInfo9, String category, String subCategory, String brand, double amount, boolean flag, String extraInfo13, String extraInfo14, String extraInfo15,
            String extraInfo16, String extraInfo17, String extraInfo18, String extraInfo19, String extraInfo20, String extraInfo21, String extraInfo22, String extraInfo23, String extraInfo24,
            String sourceSuffix, String extraInfo26, String extraInfo27, String extraInfo28, String extraInfo29, String extraInfo30, String extraInfo31, String extraInfo32, String extraInfo33,
            String extraInfo34, String extraInfo35, String extraInfo36) {
        try {
            // Source precedence: FBT wins over YMAL, which wins over the current tab name.
            // Analytics errors are ignored so that the add still happens.
            String source = currentTabName;
            if (is_fbt_click) {
                source = "FBT";
            } else if (is_ymal_click) {
                source = "YMAL";
            }
            AnalyticsUtils.setProductSource("Homepage|ProductSKUID-" + productId + "|Cat-" + category + "|Scat-" + subCategory
                    + "|Bd-" + brand + "|" + source + sourceSuffix);
        } catch (Exception ignored) {}
        // Logged-in users go through the cart helper. Guests store only the product id locally,
        // without quantity.
        if (UserProfileManager.getInstance(appContext).isLoggedIn()) {
            AddToCartHelper addToCartHelper = getAddToCartHelper();
            addToCartHelper.setProductDetails(AppUtils.parseIntSafe(mrp), productName, brandName, imageUrl, discount, stock);
            addToCartHelper.addToCart(productId, cartQuantity, cartSource, false);
        } else {
            new LocalCartManager(appContext).addProduct(productId);
        }
    }

    public void updateShortlistCount(String count) {
        new PrefsStore(this).setShortlistCount(count);
        Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        intent.putExtra("count", count);
        V1.a_2.b(this).d(intent);
        try {
            HomeActivity activity = this;
            // runOnUiThread runs immediately on the UI thread and otherwise posts, so this method
            // can be called from any thread.
            runOnUiThread(() -> activity.refreshShortlistBadge());
        } catch (Exception ignored) {}
    }

    public void updateCartCountBroadcast(String count) {
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", count);
        V1.a_2.b(this).d(intent);
    }

    public void loadUrl(String url) {
        HomeActivity activity = this;
        // WebView calls must run on the UI thread, so the load is posted there.
        runOnUiThread(() -> activity.loadUrlInWebView(url));
    }

    @Override
    public void onWebViewError(WebView view, WebResourceRequest request, WebResourceError error) {}

    public void checkAppUpdate() {
        new UrlRequest(new UrlRequest.ResponseListener() {
            @Override
            public void onRequestFailure(int errorCode, String message) {}

            @Override
            public void onRequestSuccess(JSONObject response) {
                // The version code compared against the config lists is the fixed value 1349.
                HomeActivity.this.handleUpdateConfig(response, 1349);
            }
        }).send();
    }

    @Override
    public void onChildChanged() {
        try {
            if (childChangeEnabled) {
                // Debounces web reloads: a second child change within 1000 ms of the last reload
                // is dropped. lastReloadTime starts at 0, so the first call always passes.
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated reloads within one second
                if (currentTimeMillis - lastReloadTime < 1000L) {
                    return;
                }
                lastReloadTime = currentTimeMillis;
                isHomeLoaded = false;
                ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
                loadUrl(homeUrl);
            } else {
                ReactInstanceManager instanceManager = AppController.reactInstanceManager;
                if (instanceManager != null) {
                    // The React context is fetched again on every call, because the shared
                    // instance manager may have a newer context than the one stored earlier.
                    this.reactContext = instanceManager.getCurrentReactContext();
                }
                ReactContext context = this.reactContext;
                if (context != null) {
                    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onNewIntent", "");
                }
            }
            // The header is refreshed in both the web and the React mode.
            refreshHeader();
        } catch (Exception ignored) {}
    }

    public void handleUpdateConfig(JSONObject object, int versionCode) {
        try {
            JSONObject jsonObject = object.getJSONObject("updatedialoginfo").getJSONObject("android");
            String cancelableVersions = jsonObject.optString("cancelableversions", "");
            String nonCancelableVersions = jsonObject.optString("noncancelableversions", "");
            String snackbarVersions = jsonObject.optString("snackbarupdateversion", "");
            List<String> cancelableList = Arrays.asList(cancelableVersions.split(","));
            List<String> nonCancelableList = Arrays.asList(nonCancelableVersions.split(","));
            List<String> snackbarList = Arrays.asList(snackbarVersions.split(","));
            // Checked in priority order: non-cancelable (mode 0), then cancelable (1), then
            // snackbar (2). Matching is exact string equality on each comma-separated entry, so
            // "1348, 1349" does not match 1349 because of the space. An empty list splits to [""]
            // and matches nothing. A missing "updatedialoginfo" or "android" object throws, is
            // swallowed, and no dialog is shown.
            if (nonCancelableList.contains(String.valueOf(versionCode))) {
                showUpdateDialog(0);
            } else if (cancelableList.contains(String.valueOf(versionCode))) {
                showUpdateDialog(1);
            } else if (snackbarList.contains(String.valueOf(versionCode))) {
                showUpdateDialog(2);
            }
        } catch (Exception ignored) {}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The loading shimmer is always hidden on back, before any other handling.
        if (shimmer_view_container != null && shimmer_view_container.getVisibility() == View.VISIBLE) {
            shimmer_view_container.stopShimmer();
            shimmer_view_container.setVisibility(View.GONE);
        }
        // If the address bottom sheet is visible, collapse it
        if (addressDialog != null && addressDialog.isPopupVisible()) {
            // An open address sheet takes precedence: back only collapses it.
            addressDialog.collapseSheet();
        } else if (childChangeEnabled) {
            if (exitRequested) {
                // Any existing "APP EXIT" fragment is handled before a new dialog is shown under
                // the same tag. Both steps tolerate exceptions so that back never crashes.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("APP EXIT");
                if (dialogFragment != null) {
                    transaction.p(dialogFragment);
                }
                transaction.g(null);
                try {
                    transaction.j();
                } catch (Exception ignored){}
                ExitAppDialogFragment exitAppDialogFragment = ExitAppDialogFragment.newInstance();

                // Show the dialog fragment
                try {
                    // A dialog is never shown on a finishing activity.
                    if (!this.isFinishing()) {
                        exitAppDialogFragment.show(getSupportFragmentManager(), "APP EXIT");
                    }
                } catch (Exception e) {
                }
            } else {
                // When connected, the web page handles the back press
                if (AppUtils.isNetworkConnected(appContext)) {
                    // With a connection, the web page decides what back does; offline, the default
                    // back behaviour runs.
                    webView.evaluateJavascript("javascript:backPressed();", null);
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // In native mode, the exit dialog appears only while the progress layout is visible;
            // otherwise this press does nothing.
            LinearLayout li = findViewById(R.id.progress_bar_layout);
            if (li.getVisibility() == View.VISIBLE) {

                // Show the exit dialog
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("APP EXIT");
                if (dialogFragment != null) {
                    transaction.p(dialogFragment);
                }
                transaction.g(null);
                try {
                    transaction.j();
                } catch (Exception ignored){}

                ExitAppDialogFragment exitAppDialogFragment = ExitAppDialogFragment.newInstance();

                // Show the dialog fragment
                try {
                    if (!this.isFinishing()) {
                        exitAppDialogFragment.show(getSupportFragmentManager(), "APP EXIT");
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558664);
        AppConfig.getInstance().resetNotificationFlags();

        // Mixpanel session start and super properties
        if(!AppController.mixpanelSessionStarted) {
            try {
                JSONObject properties = new JSONObject();
                String qwickActive = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","KEY_QWICK_ACTIVE", "0");
                boolean isQwickEnabled = qwickActive.equalsIgnoreCase("1");
                String pincode = UserProfileManager.getInstance().getPincode();
                String city = UserProfileManager.getInstance().getLocality();
                String state = UserProfileManager.getInstance().getEmirates();
                // The qwik pincode is reported only when KEY_QWICK_ACTIVE is "1" and a pincode is
                // known; otherwise it is an empty string.
                String q_pincode = isQwickEnabled && !pincode.isEmpty() ? pincode : "";
                properties.put("qwik_enabled_pincode", q_pincode);
                properties.put("fc_city", city);
                properties.put("fc_state", state);
                properties.put("fc_pincode", pincode);
                MixpanelTracker.registerSuperProperties(properties, "ConfigHomeActivity");
                MixpanelTracker.trackAppOpen();
            }  catch (Exception e) {
                AppLogger.getInstance().logTrace("ConfigHomeActivity", e.getMessage());
            }
            // The flag is set even when building the properties failed, so super properties and
            // the app-open event are sent at most once per process.
            AppController.mixpanelSessionStarted = true;
        }

        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        shimmer_view_container.startShimmer();
        shimmer_view_container.setVisibility(View.VISIBLE);
        appContext = HomeActivity.this;
        // Initialize class-level variables with values from the savedInstanceState, if available
        isConsumed = (savedInstanceState != null) && savedInstanceState.getBoolean("state-state_consumed");
        cartDatabase = new CartDao();
        userSession = UserProfileManager.getInstance(appContext);
        cartCounter = new PrefsStore(appContext);

        deepLinkUrl = UserProfileManager.getInstance().getPincode();

        setupWebView();

        // Handle intent passed to the activity (for deep linking, etc.)
        handleIntent(getIntent());
        initAppController();


        try {
            // If notifications were enabled last time but are now off, the popup is scheduled for
            // the next session and the stored status is set to false. Otherwise the current status
            // is stored.
            if (AppConfig.getInstance().isNotificationLastEnabled() && !AppManager.getInstance().areNotificationsEnabled()) {
                AppConfig.getInstance().setShowNotificationPopupNextSession(true);
                AppConfig.getInstance().setNotificationPopupPending(false);
                AppConfig.getInstance().setNotificationLastEnabledStatus(false);
            } else {
                AppConfig.getInstance().setNotificationLastEnabledStatus(AppManager.getInstance().areNotificationsEnabled());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCreated = true;

        initBaseActivity();

        registerActivity(this);
        AppManager.getInstance().setSecondaryWebView(null);
        AppManager.getInstance().setPrimaryWebView(null);

        updateLocationFromPincode();

        setMoEngageUserData();
        AppManager.getInstance().endSession();
        try {
            runOnUiThread(this::initPlatformServices);
        } catch (Exception e) {
        }

        deepLinkingUtils = DeepLinkingUtils.getInstance(this,
                new DeepLinkingUtils.LoadCallback() {
                    @Override
                    public void onLoadStarted() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }
                });
        AppsFlyerTracker.getInstance().setListener(this);

        childSwitchPending = true;
        RemoteConfigViewModel remoteConfigViewModel = new ViewModelProvider(this).get(RemoteConfigViewModel.class);
        remoteConfigViewModel.getFetchResult().h(this, success -> handleRemoteConfigFetched(this, (Boolean) success));

        if (AppUtils.isNetworkConnected(this)) {
            // Online, the web-or-native choice is made later by the remote config fetch observer
            // registered above.
            remoteConfig = remoteConfigViewModel.initRemoteConfig();
        } else {
            // Offline, no remote config fetch happens, so the native (React) home is chosen and
            // applied immediately.
            childChangeEnabled = false;
            applyWebOrNativeMode();
        }
        updateCartCount(new PrefsStore(getActivityContext()).getCartProductCount());
        isFireHomeScreen = AppUtils.getBooleanPref(appContext, "KEY_SP_FIRE_HOME_PAGE_SCREEN_NAME");
        setScreenName("Homepage");
        registerHomeReceivers();
        setupBottomNavigation();
        startTrackingServices();
        setupListeners();
        setupHomeViews();
        fetchCommunitySignupPopup();
        try {
            // If initCfListener throws, bindCfListener is used instead.
            initCfListener();
        } catch (Exception e) {
            bindCfListener();
        }


        runStartupChecks();



            String endDate = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","FC_CLUB_END_DATE", "");
            if(endDate != null && !endDate.equalsIgnoreCase("")){
                // A negative result from daysBetween for the stored end date against today's
                // yyyy-MM-dd date sets the club membership to "no" in prefs, Mixpanel and
                // MoEngage. An empty end date skips the check.
                int daysDiff = AppUtils.daysBetween(endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), "yyyy-MM-dd");
                if(daysDiff < 0){
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity","IS_FC_CLUB_MEMBERSHIP_TYPE", "no");

                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("club_membership", "no");
                        MixpanelTracker.registerSuperProperties(properties, "after end Date");
                    } catch (JSONException e) {
                    }

                    try {
                        MoengageTracker.setUserAttribute("is_club_user", "no", "ConfigHomeActivity");
                    } catch (Exception e) {
                    }
                }

            }
        try {
            if (getUserSession().isLoggedIn()) {
                if(getUserSession().getUserId()!=null && !getUserSession().getUserId().equalsIgnoreCase("")){
                    MixpanelTracker.setUserIdentity(getUserSession().getUserId(), "ConfigHomeActivity");
                    MoengageTracker.logoutUser(appContext,getUserSession().getUserId(), "ConfigHomeActivity");
                }
                AnalyticsEvents2.logLoggedStatus(appContext, "Logged In", "eventOnStartOfAppLoginLogoutStatus");
            } else {
                AnalyticsEvents2.logLoggedStatus(appContext, "Logged Out", "eventOnStartOfAppLoginLogoutStatus");
            }
        }catch (Exception ignored){}
        try {
            AppUtils.saveBooleanPref(appContext, "FilterDialog", Boolean.FALSE);
        }catch (Exception ignored){}

        try {
            int latestVersion = AppConfig.getInstance().getDeepLinkVersion();
            int prefVersion = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity","DEEPLINK_JS_VERSION196", 0);

            // The deeplink script is downloaded only when a remote version is set (non-zero), no
            // DeeplinkJsTask is running, and the stored version is lower.
            if (latestVersion != 0 && !DeeplinkJsTask.running) {

                if (prefVersion < latestVersion) {
                    BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(this, new DeeplinkJsCallback() {
                        @Override
                        public void onSuccess(String js) {
                            AppConfig.getInstance().setDeepLinkForceUpdate(true);
                            // The stored version advances only on success, so a failed download is
                            // retried on the next launch.
                            ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "DEEPLINK_JS_VERSION196", latestVersion);
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    }));
                } else {
                    // When the stored version is already current, any forced deeplink update is
                    // cleared.
                    AppConfig.getInstance().setDeepLinkForceUpdate(false);
                }
            }
        } catch (Exception e) {

        }

        // Check if the device is connected to the internet, and show a message if not
        if (!AppUtils.isNetworkConnected(appContext)) {
            Toast.makeText(appContext, getString(2131954298), Toast.LENGTH_LONG).show();

        } else {
            homeWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
        }

        setupToolbar(false, "Homepage", () -> placeholderHook());
        PincodeDialogFragment.isCancelable = true;
        setupHomeExtras();

        long currentTime = new Date().getTime();
        // Math.floor returns a double, so the id carries a ".0" suffix. For example, time 1234 and
        // random 0.00567 give "visitId-1234-567.0".
        String visitorId = "visitId" + "-" + currentTime + "-" + Math.floor(Math.random() * 100000);
        UserProfileManager.getInstance().setUserVisitIdUnbox(visitorId);
        UserProfileManager.getInstance().setUserSearchTextUnbox("");
        UserProfileManager.getInstance().setUserRequestIdUnbox("");

        // The default of 0 means a ref3 with no stored expiry is always cleared.
        long ref3Expire = ServiceFactory.getLocalPreferences().getLong("setRef3", "ref3Time", 0L);
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();

        if (currentTimeMillis > ref3Expire) {
            ServiceFactory.getLocalPreferences().putString("setRef3", "ref3", "");

            try {
                JSONObject properties = new JSONObject();
                properties.put("ref3", "");
                MixpanelTracker.registerSuperProperties(properties, "Ref3 method");
            } catch (JSONException e) {

                // A JSONException here is rethrown and ends onCreate.
                throw new RuntimeException(e);
            }
        }

        setupKeyboardListener();
        String userAgeId = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","personalizationAgeid", "-1");
        // Only an age id of "0" opens the pincode sheet; the default "-1" does not. The sheet is
        // skipped while a pincode submission is in progress.
        if (userAgeId.equalsIgnoreCase("0")) {
            if(!PincodeDialogFragment.isSubmitting){
                showPincodeSheet("BOTTOM HOME CREATE");
            }

        }

        String ver = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","KEY_QWICK_ACTIVE", "0");
        if(ver.equals("1")){
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "QWIK checkForPincodeOfOldUser QWICK_ACTIVE 1 call  updateQwickComOrExploreIcon true");
            updateQwickComOrExploreIcon(true);}
        else{
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "QWIK checkForPincodeOfOldUser QWICK_ACTIVE 0 call  updateQwickComOrExploreIcon flase");
            updateQwickComOrExploreIcon(false);        }
        refreshHeader();

    }

    @Override
    protected void onDestroy() {
        // Static fields outlive the activity, so the deeplink flag is cleared here.
        hasDeeplinkData = false;
           unregisterSafely(networkReceiver);
        unregisterSafely(broadCastShowPincodeDialog);        V1.a_2.b(this).e(notificationReceiver);
        if (isLogoutReceiverRegistered) {
            // Unregistered only if registerLogoutReceiver ran, which sets the flag.
            unregisterSafely(logoutSessionBroadcastReceiver);
        }
        // childChangeReceiver is unregistered only when isCartRefreshed is set.
        if (isCartRefreshed) unregisterReceiver(childChangeReceiver);
        if (addressUcropReceiver != null) {
            unregisterSafely(addressUcropReceiver);
        }
        try {
            ReactRootView reactRootView = AppController.reactRootView;
            if (reactRootView != null) {
                reactRootView.unmountReactApplication();
                // The static root view is cleared so that it no longer references this activity.
                AppController.reactRootView = null;
            }
        } catch (Exception ignored) {}
        if (AppController.reactRootView != null) {
            AppController.reactRootView = null;
        }
        if (reactContext != null) {
            reactContext = null;
        }
        System.gc();
        cancelNotificationAlarm();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The delayed handler runs at least 80 ms later, after the synchronous handling below has
        // finished.
        new Handler().postDelayed(() -> handleDelayedNewIntent(), 80L);
        AppManager.getInstance().endSession();
        // This replaces the stored intent so that later getIntent() calls see the new one.
        setIntent(intent);
        handleIntent(intent);
        if (intent.getBooleanExtra("isFromClub", false)) {
            Intent clubIntent = new Intent("fc.admin.fcexpressadmin.clubTransactionSuccessIntent");
            V1.a_2.b(appContext).d(clubIntent);
        }
        handleNewIntentExtras(intent);
        // A web refresh request clears all WebView cookies and marks the next load as a complete
        // refresh.
        if (childChangeEnabled && intent.getIntExtra("isHomeWebNeedtoRefresh", 0) == 1) {
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "iscompleterefresh", true);
            try {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } catch (Exception ignored) {}
        }
        // Reset so that the new intent's data is processed again.
        isConsumed = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        setDeepLinkHandled(false);
        try {
            if (addressDialog != null && addressDialog.isPopupVisible()) {
                addressDialog.collapseSheet();
            }
        } catch (Exception ignored) {
        }

        try {
            ReactInstanceManager instanceManager = AppController.reactInstanceManager;
            if (instanceManager != null) {
                instanceManager.onHostPause();
            }
        } catch (Exception ignored) {
        }
        if (childChangeEnabled) {
            // Tells the web home that the app went to the background and passes the device model.
            if (webView != null) webView.evaluateJavascript("javascript:applicationEnteredInBackground( 1,'" + Build.MODEL + "');", null);
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so backgroundReceiver must be registered again before every pause.
        unregisterReceiver(backgroundReceiver);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults);
        // Only requests with codes other than PermissionsUtils.permissionRequestCode are passed to
        // the helper here.
        if(requestCode != PermissionsUtils.permissionRequestCode) permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
        // A first grant result other than 0 (PERMISSION_GRANTED) for request 1002 also shows a
        // denial toast.
        if(requestCode==1002 && grantResults.length > 0 && grantResults[0] != 0) {
            permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
            Toast.makeText(getApplicationContext(), "READ_PHONE_STATE Denied", Toast.LENGTH_SHORT).show();
        }
    }
}
