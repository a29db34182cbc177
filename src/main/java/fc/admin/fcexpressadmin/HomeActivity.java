package fc.admin.fcexpressadmin;

import app.AppManager;
import app.OnCompleteListener2;
import app.callback.ActionListener;
import app.download.FcDownloadManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;
import app.community5.CommunitySharedPrefUtils2;
import app.debug.AppLogger;
import app.errorlog.CheckDeliverablePincodeHelper;
import app.errorlog.CommunityLoginMessagesHelper;
import app.home.HomeDataHelper;
import app.recent.RecentlyViewedSync;
import app.shopping.notify.ShoppingCountRequest;
import app.webfiles.WebFileConfig;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AppsFlyerLib;
import com.facebook.applinks.AppLinkData;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.PincodeDialogFragment;
import fc.admin.fcexpressadmin.utils.ReceiverNetworkChange;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CommunityRedirectUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.UserSessionHelper;
import eltalia.commonlibrary.network.model.CityStateInfo;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import k.StartActivityForResult;

import mb.AnalyticsTracker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;
import app.config4.AppConfig;
import app.config4.CommunityUrls;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;

public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, OnCompleteListener2, ActionListener,
        WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {

    private static final Log LOG = LogFactory.getLog(HomeActivity.class);
    public static String searchTerm = "";
    public static String ref2 = "";
    public static boolean hasDeeplinkData = false;
    public static boolean childChangeEnabled = false;
    private static boolean deepLinkHandled = false;
    private FirebaseRemoteConfig remoteConfig;
    private int childCount;
    private boolean hasNoUrl;
    private LogoutSessionBroadcastReceiver logoutReceiver;
    private UcropReceiver ucropReceiver;
    private WebView webView;
    private String homeUrl;
    private boolean isLayoutAttaching;
    private boolean isPageFinished;
    private boolean childSwitchPending;
    private UserProfileManager userSession;
    private UserSessionHelper sessionHelper;
    private HomeDataHelper homeDataHelper;
    private boolean isTabSwitched;
    private String mobileAppVersion;
    private WebViewImpl webViewImpl;
    private String requestUrl;
    private BroadcastReceiver connectivityReceiver;
    public ReactContext reactContext;
    private String modelValue;
    private RedirectionUtils redirectionUtils;
    private boolean isSearchOpened;
    private HomeActivity homeActivity;
    BaseActivity.NotificationCountReceiver notificationCountReceiver;
    private String pageNo;
    private String homeParamUrl;
    private DeepLinkingUtils deepLinkingUtils;
    private String searchKey;
    private WebView homeWebView;
    private String sortOrder;
    private Context appContext;
    private String viewType;
    private PermissionsUtils permissionHelper;
    private boolean isCommunityMode;
    private boolean isNetworkAvailable;
    private Long startTime;
    private ReceiverNetworkChange networkChangeReceiver;
    private BroadCastShowPincodeDialog pincodeDialogReceiver;
    private ShimmerFrameLayout shimmerLayout;
    private ChildChangeReceiver childChangeReceiver;
    private boolean reloadWebView;
    private boolean childDetailReset;
    private boolean isLoginSynced;
    private boolean isRefreshPending;
    private AnalyticsTracker dataHelper;
    final int requestCodeMain = 1505;
    public final String keyAppVer = "APP_VER";
    public final String keyPageType = "PAGE_TYPE";
    public final String keyPropsParam = "propsParam";
    public final String keyHeaderObject = "HEADER_OBJECT";
    public final String platformTag = "Andrpo";
    private final String keyNativeListing = "isnativelisting_v1";
    private final String keySearchUnit = "showHomepageSearchUnit";
    private final String keyLoadPayment = "isloadpaymentfirstcrycom";
    private final int requestCodeDefault = 100;
    private final int requestCodeSecondary = 148;
    private final int selectPictureRequestCode = 10001;
    public String childDetailJson = "";
    public boolean isFirstLoad = true;
    public boolean isFirstResume = true;
    public String webFileDownloadVersion = "";
    public String currentTabName = "";
    String referralCode = "";
    boolean isDeepLinkIntent = false;
    private boolean isDeepLinkChecked = false;
    private boolean isHomeBackgrounded = false;
    private MaterialDialog confirmDialog = null;
    private String lastUrl = "";
    private String targetUrl = "";
    private Uri deepLinkUri = null;
    public String homeVersion = "1";
    private long lastReloadTime = 0L;
    private boolean webFileUpdateStarted = false;
    private final j.ActivityResultLauncher deeplinkLauncher = registerForActivityResult(new StartActivityForResult(), result -> handleActivityResult(result));
    private boolean isFirstLaunch = true;
    private boolean isLoading = false;
    private boolean reloadPending = false;
    private boolean isAppStarted = true;
    private boolean isCartPending = false;
    private boolean isIntentHandled = false;
    private String bannerName = "";
    private boolean isFireHomeScreen = false;
    private String webHomePageFlag = "0";
    private boolean isFromYml = false;
    private boolean isYmalClick = false;
    private boolean isFbtClick = false;
    private boolean childSwitchDone = false;
    private boolean isHomeLoaded = false;
    private boolean isCartRefreshed = false;
    private final String searchUnitKey = "showHomepageSearchUnit";
    public boolean forceNotificationPromptFlag = false;
    private final BroadcastReceiver communitySwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Other actions delivered to this receiver are ignored, and any failure while
                // switching is only printed.
                if ("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH".equals(intent.getAction())) {
                    HomeActivity.this.showCommunitySwitch("homepage");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    String selectedChildJson = "";

    private void sendDeviceHeaders() {
        // Download URLs must be set before initialize. If reading header preferences fails, the
        // manager stays initialized without headers.
        FcDownloadManager.getInstance().setDownloadUrls(ShoppingUrls.getInstance().getWebFilesUrl(),
                ShoppingUrls.getInstance().getWebFilesVersionUrl());
        FcDownloadManager.getInstance().initialize(false, this);
        try {
            FcDownloadManager.getInstance().setRequestHeaders("160",
                    ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "user-agent", ""),
                    ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "FC_DID", ""),
                    ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "advertising_id", ""),
                    ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));
        } catch (Exception ignored) {
        }
    }

    private void openWebViewUrl(PageTypeModel2 pageTypeModel2) {
        // A model without a web URL opens nothing.
        if (pageTypeModel2.getWebViewUrl() != null) {

            redirectionUtils.openUrl(pageTypeModel2.getWebViewUrl());
        }
    }

    private void fetchCommunitySignupPopup() {
        CommunityLoginMessagesHelper helper = new CommunityLoginMessagesHelper(new CommunityLoginMessagesHelper.CommunityLoginMessagesCallback() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                CommunitySharedPrefUtils2.getInstance().putString("ConfigHomeActivity", "communitysignuppopupmessagejson", jsonObject.toString());
            }
        });

        helper.fetchMessages(CommunityUrls.getInstance().getParentingSignupMessagesUrl());
    }

    private void handleActivityResult(j.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {

                boolean shouldReload = data.getBooleanExtra("download_completed", false);
                boolean shouldApplyDefer = data.getBooleanExtra("fromdefferelink", false);

                // A completed download reprocesses the current launch intent before any deferred
                // link is applied.
                if (shouldReload) {
                    handleDynamicLinkIntent(this.getIntent(), false);
                }

                if (shouldApplyDefer) {
                    String appsFlyerLink = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "appsflyer_deep_link_url", "");
                    loadDeferredUrl(appsFlyerLink, "ActivityResultContracts");
                    // The stored link is cleared after it is consumed, so the same deferred link
                    // is not loaded again on a later result.
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "appsflyer_deep_link_url", "");
                    hasDeeplinkData = false;
                }
            }
        }
    }

    private void applyRemoteConfig() {

        if (remoteConfig != null) {
            webFileDownloadVersion = remoteConfig.getString("webFileDownloadVersion");
        }

        WebFileConfig.downloadVersion = webFileDownloadVersion;
        // Headers are sent only when a version is already stored, no update has started, and the
        // stored version differs from the remote one. An empty stored version never triggers it.
        if (!FcDownloadManager.getInstance().getStringPref("ConfigHomeActivity", "", "").equalsIgnoreCase("") && !webFileUpdateStarted &&
                !FcDownloadManager.getInstance().getStringPref("ConfigHomeActivity", "", "").equalsIgnoreCase(webFileDownloadVersion)) {
            sendDeviceHeaders();
        }

        try {
            shouldRetryFcd();
        } catch (Exception ignored) {
        }

        // Defaults to "1" when remote config is unavailable, so the value is always non-null when
        // it reaches AppManager, AppConfig and Mixpanel.
        String str = "1";
        if (remoteConfig != null) {
            str = remoteConfig.getString("isVectorSearch");
            AppManager.getInstance().setClientId(remoteConfig.getString("listingcoupontemplateid"));
        }

        AppManager.getInstance().setUserId(str);
        AppConfig.getInstance().setVectorSearchFromSp(str);

        try {
            JSONObject obj = new JSONObject();
            obj.put("isVectorSearch", str);
            MixpanelTracker.registerSuperProperties(obj, "Vector search method");

        } catch (JSONException e) {
            // Rethrown unchecked, so a JSON failure here reaches the caller instead of being
            // swallowed like the other steps.
            throw new RuntimeException(e);
        }
    }

    private void requestCampaignData(String campId) {

        // lastUrl holds the campaign id passed in, overwritten on every request.
        lastUrl = campId;
        ShoppingCountRequest request = new ShoppingCountRequest(campId, new NotificationCountListener(this));
        request.requestWithToken();
    }

    private void updateLocationFromPincode() {

        // Runs until one successful lookup stores the "1" flag. An error callback leaves the flag
        // unset, so the lookup is repeated on the next call. An empty pincode skips it.
        if (!ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "MIXPANEL_LOCATION_DATA_PINCODE", "").equalsIgnoreCase("1")
                && !UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {

            CheckDeliverablePincodeHelper helper = new CheckDeliverablePincodeHelper();
            helper.checkDeliverable(UserProfileManager.getInstance().getPincode(), new CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback() {
                @Override
                public void onDeliverableResult(CityStateInfo cityStateInfo) {

                    UserProfileManager.getInstance().setEmirates(cityStateInfo.getState());
                    UserProfileManager.getInstance().setLocality(cityStateInfo.getCity());

                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("fc_city", cityStateInfo.getCity());
                        obj.put("fc_state", cityStateInfo.getState());
                        obj.put("fc_pincode", UserProfileManager.getInstance().getPincode());
                        MixpanelTracker.registerSuperProperties(obj, "updateFcEngageLocation");
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "MIXPANEL_LOCATION_DATA_PINCODE", "1");
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onDeliverableError(String errorMessage, int errorCode) {

                }
            });
        }
    }

    private void notifyInternetStatus() {
        if (webView != null) {
            boolean isConnected = AppUtils.isNetworkConnected(this);
            // The boolean is concatenated as text, giving e.g.
            // "javascript:internetCallBack(false);". WebView calls must be made on the main
            // thread.
            String jsCall = "javascript:internetCallBack(" + isConnected + ");";

            webView.evaluateJavascript(jsCall, null);
        }
    }

    public static void sendDeepLinkEvent(String link, String ref, String eventType) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("deeplink_url", link);
            obj.put("ref", ref);
            MixpanelTracker.registerSuperProperties(obj, eventType);
        } catch (JSONException ignored) {
        }
    }

    private void dismissProgressDialog(boolean shouldDismiss) {
        // When false, both the confirm dialog and the progress handler are left as they are.
        if (shouldDismiss) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }

            if (progressHandler != null) {
                progressHandler.dismiss();
            }
        }
    }

    public static void setDeepLinkHandled(boolean deepLinkHandled) {
        HomeActivity.deepLinkHandled = deepLinkHandled;
    }

    static String getBannerName(HomeActivity activity) {
        return activity.bannerName;
    }

    private void updateDeviceInfo() {
        DeviceUtils2.update(this);
    }

    private void incrementLocationPopupCounter() {
        // The count starts at 0, so the first call stores 1.
        int count = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "locationpopupcounter", 0);
        ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "locationpopupcounter", count + 1);
    }

    static boolean isHomeLoaded(HomeActivity activity) {
        return activity.isHomeLoaded;
    }

    // Builds "<second-to-last segment>?id=<last segment>" from the last two non-empty path segments.
    private String extractIdFromUrl(String url) {
        // Null, blank or unparsable input and URLs with fewer than two path segments all give an
        // empty string instead of throwing.
        if (url != null && !url.trim().isEmpty()) {
            try {
                List<String> pathSegments = Uri.parse(url.trim()).getPathSegments();
                if (pathSegments != null && pathSegments.size() >= 2) {
                    int index = pathSegments.size() - 1;
                    int found = 0;
                    String parentSegment = "";
                    String lastSegment = "";
                    for (; index >= 0 && found < 2; index--) {
                        String segment = pathSegments.get(index);
                        if (segment != null && !segment.trim().isEmpty()) {
                            if (found == 0) {
                                lastSegment = segment.trim();
                            } else {
                                parentSegment = segment.trim();
                            }
                            found++;
                        }
                    }
                    // A path with only one non-blank segment cannot supply both parts, so the
                    // result is empty rather than "?id=x".
                    if (found < 2) {
                        return "";
                    }
                    return parentSegment + "?id=" + lastSegment;
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    private void onWebHomeFlagLoaded(Boolean result) {
        // Marked done on both outcomes, so anything waiting on this flag proceeds even when the
        // flag fetch fails.
        childSwitchDone = true;
        if (Boolean.TRUE.equals(result)) {
            if (remoteConfig != null) {
                webHomePageFlag = remoteConfig.getString("webhomepage_v1");
            }
            // Any value other than "0" (case-insensitive) enables web mode. With no remote config,
            // the previous flag value is kept, initially "0".
            childChangeEnabled = !webHomePageFlag.equalsIgnoreCase("0");
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "  isWeb  : " + childChangeEnabled);
            // Mode is applied before the remaining remote values are read. The failure branch
            // applies native mode and skips all remote-config work.
            applyWebOrNativeMode();
            applyRemoteConfig();
            applySearchUnitConfig();
            storePaymentConfig();
        } else {
            childChangeEnabled = false;
            applyWebOrNativeMode();
        }
    }

    private void saveRef3(String ref3) {
        try {

            // A null or empty value leaves any previously stored ref3 and its expiry untouched.
            if (ref3 != null && !ref3.isEmpty()) {

                ServiceFactory.getLocalPreferences().putString("setRef3", "ref3", ref3);

                Calendar cal = Calendar.getInstance();
                // Expiry is 24 hours after the moment of saving. A value saved at 10:00 expires at
                // 10:00 the next day.
                cal.add(Calendar.HOUR_OF_DAY, 24);
                long time = cal.getTimeInMillis();

                ServiceFactory.getLocalPreferences().putLong("setRef3", "ref3Time", time);

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("ref3", ref3);
                    MixpanelTracker.registerSuperProperties(obj, "Ref3 method");
                    AppLogger.getInstance().logTrace("ConfigHomeActivity", "reflogs>> ref3 set " + ref3);

                } catch (JSONException e) {
                    // This is caught by the outer handler and only logged. By then ref3 and its
                    // time are already stored, so a tracking failure does not undo them.
                    throw new RuntimeException(e);
                }
            }

        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("ConfigHomeActivity", "Error while setting ref3" + e);
        }
    }

    static Uri getDeepLinkUri(HomeActivity activity) {
        return activity.deepLinkUri;
    }

    private void postUiRefresh() {
        runOnUiThread(this::showAddressPopup);
    }

    private static void resumePurchaseEventTimer() {
    }

    private void applySearchUnitConfig() {
        if (remoteConfig != null) {
            try {
                String value = remoteConfig.getString("showHomepageSearchUnit");
                // Blank values keep the stored setting. A non-numeric value throws inside the try
                // and is ignored, also keeping the stored setting.
                if (value != null && value.trim().length() > 0) {
                    ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "showHomepageSearchUnit", Integer.parseInt(value));
                }
            } catch (Exception ignored) {
            }
        }
    }

    static DeepLinkingUtils getDeepLinkingUtils(HomeActivity activity) {
        return activity.deepLinkingUtils;
    }

    private void resetRefreshPending() {
        isRefreshPending = false;
    }

    // Marks the child with the given id as selected in the stored child list.
    private void updateSelectedChild(JsonObject selectedChild, JsonArray children, long childId) {
        // The list is rewritten only when the id differs from the current selection, or when
        // childDetailReset forces a rewrite of the same child.
        if (selectedChild.get("ChildId").getAsLong() != childId || childDetailReset) {
            for (int i = 0; i < children.size(); i++) {
                JsonObject child = children.get(i).getAsJsonObject();
                if (child.has("selected")) {
                    // Every child that carries the key is cleared first, so at most the matching
                    // ids end up selected. If no id matches, the list is saved with nothing
                    // selected and selectedChildJson keeps its old value.
                    child.addProperty("selected", Boolean.FALSE);
                }
                if (child.has("ChildId") && child.get("ChildId").getAsLong() == childId) {
                    // If several entries share the id, all are marked selected, and the last one
                    // wins in selectedChildJson and the stored detail.
                    child.addProperty("selected", Boolean.TRUE);
                    selectedChildJson = child.toString();
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", child.toString());
                }
            }
            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", children.toString());
        }
    }

    static boolean isFireHomeScreen(HomeActivity activity) {
        return activity.isFireHomeScreen;
    }

    private int parseIntOrDefault(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            // Any failure, including null or non-numeric input, yields 1.
            return 1;
        }
    }

    private static void resetSearchCounter() {
        AppManager.getInstance().setPageNumber(0);
    }

    private void setCookiesFromJson(String referrer, JSONObject cookieJson) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            Iterator<String> keys = cookieJson.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // Missing or null values become empty, so every key produces a cookie. For key "a"
                // and value "b" the string is "a=b; domain=.androidplatform.net; path=/".
                String value = cookieJson.optString(key, "");
                String cookieString = key + "=" + value + "; domain=.androidplatform.net; path=/";
                cookieManager.setCookie(referrer, cookieString);
            }
        } catch (Exception e) {
            new StringBuilder().append("Error parsing cookie JSON: ").append(e.getMessage());
        }
    }

    static int getChildCount(HomeActivity activity) {
        return activity.childCount;
    }

    private RecentlyViewedSync createRecentlyViewedSync() {
        RecentlyViewedSync sync = new RecentlyViewedSync(new RecentlyViewedSync.SyncCallback() {
            @Override
            public void onComplete(boolean success) {
            }
        });
        sync.setListType(ProductListType.RECENTYL_VIEWED_LIST);
        return sync;
    }

    private void refreshShoppingCount() {
        refreshCart();
    }

    private void setupWebView() {
        initActionBar();
        initBaseActivity(this);
        initBottomNavigation();
        showCommunitySwitch("homepage 1199");
        permissionHelper = new PermissionsUtils();
        // The pincode dialog can be dismissed only after home has run before with community.
        PincodeDialogFragment.isCancelable = ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "homeRanBeforeWithCommunity", false);
        homeWebView = findViewById(R.id.webView);
        // JavaScript must be on for the "LoginSync" interface added next to be callable from the
        // page.
        homeWebView.getSettings().setJavaScriptEnabled(true);
        homeWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
        homeWebView.setWebViewClient(new LoginSyncWebViewClient());
        showConfirmDialog();
        syncNotificationStatus();
        checkDeepLinkTimeout();
        // The first-launch hook runs once. The flag is written after the hook, so an exception
        // inside it leaves the hook to run again.
        if (!ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "homeRanBefore", false)) {
            onFirstHomeLaunch("ConfigHomeActivity");
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "homeRanBefore", true);
        }
    }

    static HomeActivity getHomeActivity(HomeActivity activity) {
        return activity.homeActivity;
    }

    private void handleLaunchIntent(Intent intent) {
        String payload = intent.getStringExtra("payload");
        // A non-empty "payload" extra marks a push-notification launch. Anything else is treated
        // as a possible deep-link launch.
        if (!TextUtils.isEmpty(payload)) {
            AppsFlyerLib.getInstance().sendPushNotificationData(this);
            String title = intent.getStringExtra("notificationTitle");
            String message = intent.getStringExtra("notificationMessage");
            String messageId = intent.getStringExtra("notificationMessageId");
            String campaignId = intent.getStringExtra("notificationCampaignId");
            String payloadData = intent.getStringExtra("payload");
            String journeyId = intent.getStringExtra("notificationJourneId");
            String campaignName = intent.getStringExtra("notificationCampaignName");

            String conversionEvent = intent.getStringExtra("notificationconversionevent");
            String conversionType = intent.getStringExtra("notificationconversiontype");
            int platformType = intent.getIntExtra("notificationplatformenum", 0);
            int messageType = intent.getIntExtra("notificationtypeenum", 0);

            String priority = intent.getStringExtra("notificationnfpriority");
            long timeoutIn = intent.getLongExtra("notificationtimeoutin", 0L);
            String isTest = intent.getStringExtra("isnotificationistest");


            int notificationId = intent.getIntExtra("notificationId", 0);

            // Without this extra, bannerName keeps whatever an earlier launch set, and that value
            // is used for cancelling and reporting.
            if (intent.hasExtra("bannername")) {
                bannerName = intent.getStringExtra("bannername");
            }

            cancelNotificationById(bannerName, notificationId);

            // Payloads mentioning "communityAppUrl" go to the community parser. Everything else
            // goes to the shopping notification parser.
            if (!TextUtils.isEmpty(payload) && payload.contains("communityAppUrl")) {
                CommunityAppUrlParser parser = new CommunityAppUrlParser();
                try {
                    JSONObject jsonObj = new JSONObject(payload);
                    parser.parse(jsonObj, new CommunityAppUrlParser.Callback2() {
                        @Override
                        public void onSuccess(CommunityNotificationModel model) {

                            if (model != null) {
                                // A Firebase deep link takes priority over direct redirection.
                                // Redirection reporting below happens in both cases.
                                if (!TextUtils.isEmpty(model.getFirbaseDeeplinkURL())) {
                                    HomeActivity.openFirebaseDeepLink(HomeActivity.this, model.getFirbaseDeeplinkURL(), "nCommunityNotificationParsingComplete:2203");
                                } else {
                                    CommunityRedirectUtils.redirect(HomeActivity.getAppContext(HomeActivity.this), model, "Notification");
                                }
                            }

                            if (model != null) {
                                HomeActivity.dispatchPageRedirection(HomeActivity.this, title, message, messageId, campaignId, payloadData, journeyId, campaignName,
                                        null, platformType, messageType, conversionEvent, conversionType, model.getPageTypeValue(), "", priority, timeoutIn, isTest,
                                        HomeActivity.getBannerName(HomeActivity.this));
                            }

                        }

                        @Override
                        public void onError(int responseCode) {
                        }
                    });
                } catch (JSONException e) {
                }
            } else {
                NotificationParser parser = new NotificationParser();
                try {
                    // Trimmed before parsing so surrounding whitespace does not make the JSON
                    // invalid. Malformed JSON is ignored and nothing opens.
                    JSONObject jsonObj = new JSONObject(payload.trim());
                    parser.parse(jsonObj, new NotificationParser.NotificationListener() {
                        @Override
                        public void onSuccess(PageTypeModel2 pageTypeModel2) {


                            hideLoader();

                            if (pageTypeModel2 != null) {
                                if (!TextUtils.isEmpty(pageTypeModel2.getFirbaseDeeplinkURL())) {
                                    HomeActivity.openFirebaseDeepLink(HomeActivity.this, pageTypeModel2.getFirbaseDeeplinkURL(), "nCommunityNotificationParsingComplete:2240");
                                } else {
                                    AppActionUtils.redirectToPage(HomeActivity.getAppContext(HomeActivity.this), pageTypeModel2, null, "Notification");
                                }
                            }

                            if (pageTypeModel2 != null) {
                                HomeActivity.dispatchPageRedirection(HomeActivity.this, title, message, messageId, campaignId, payloadData, journeyId, campaignName,
                                        pageTypeModel2, platformType, messageType, conversionEvent, conversionType, pageTypeModel2.getPageTypeValue(), pageTypeModel2.getMoid(), priority, timeoutIn, isTest,
                                        HomeActivity.getBannerName(HomeActivity.this));
                            }


                        }

                        @Override
                        public void onError(int responseCode) {
                        }
                    });
                } catch (JSONException e) {
                }
            }


        } else {
            // No push payload: check for deferred app links and VIEW intent deep links
            try {
                // Deferred Facebook app-link data is requested on every launch without a push
                // payload, not only on VIEW intents.
                AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> handleFacebookDeepLink(appLinkData));
            } catch (Exception ignored) {
            }

            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                // Any stored deferred data is cleared as soon as an explicit VIEW link arrives.
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "deferredData", "");
                isHomeBackgrounded = true;

                if (intent.getData() != null) {
                    deepLinkUri = intent.getData();
                    String deeplinkSrc = deepLinkUri.toString().trim();
                    referralCode = deepLinkUri.getQueryParameter("ref");
                    try {
                        // Links containing this host are not passed to handleDeepLink. The
                        // dynamic-link check below is separate.
                        if (!deeplinkSrc.contains("links.store.example")) {
                            handleDeepLink(referralCode, deeplinkSrc);
                        }
                    } catch (Exception ignored) {
                    }

                    if (deepLinkUri != null) {
                        if (!deepLinkUri.toString().trim().startsWith(ShoppingUrls.getInstance().getDynamicLinkUrl()) && !deepLinkUri.toString().contains("https://links")) {
                            deepLinkingUtils.handleIntent(intent);
                        }
                    }

                } else {
                    // A VIEW intent without data falls back to the normal home page.
                    isHomeBackgrounded = false;
                    loadHomePage();
                    try {
                        AppActionUtils.redirectToPage(appContext, null, "", "");

                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    public static class UcropReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                String eventName = bundle.getString("eventName");
                String fromMethod = bundle.getString("fromMethod");
                // The routing keys are removed so that only the remaining extras are sent as event
                // parameters. Intents without extras send nothing.
                bundle.remove("eventName");
                bundle.remove("fromMethod");

                AnalyticsEvents2.sendFirebaseEvent2(context, eventName, bundle, fromMethod);
            }
        }
    }

    public class BroadCastShowPincodeDialog extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the update flag depends on the receiving context. The dialog is shown in every
            // case.
            if (context instanceof HomeActivity) {
                AppManager.isUpdateAvailable = false;
            }
            HomeActivity.this.showPincodeDialog("BroadCastShowPincodeDialog");
        }
    }

    class ChildChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Set both in memory and in preferences, so the reload request survives if this
            // activity is recreated.
            HomeActivity.setReloadWebView(HomeActivity.this, true);
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", true);
        }
    }

    public class LogoutSessionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Please login again !", Toast.LENGTH_SHORT).show();
            // Logout runs before home is reopened, so the new home screen starts without the old
            // session.
            HomeActivity.this.logoutUser(context, "LogoutSessionBroadcastReceiver", false);
            IntentUtils.openHomeScreen(context, true);
        }
    }
}
