/*
 * Runs the home screen, which shows either a WebView page or a React Native root view;
 * onWebHomeFlagLoaded picks one from a remote-config flag and keeps the choice in the static
 * childChangeEnabled (true means web). onCreate sets up the hidden login-sync WebView, routes the
 * launch intent and waits for the RemoteConfigViewModel result, after which applyWebOrNativeMode
 * builds that layout, registers its receivers and replays the launch intent. The page calls back
 * through the MobileBridge interface into onNavbarChange, which parses each message into a
 * PageTypeModel2 and passes it to dispatchPageAction or to the redirection helpers. Cart, wishlist
 * and child selection move between page and app through WebView cookies, the JSON from
 * buildListingParams and the local preference store. Deep links come from push payloads, VIEW
 * intents, dynamic links, deferred app links and the stored AppsFlyer link, and either run at once
 * or wait in pendingDeferredUrl until the page reports it has started.
 */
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
import api.request.ShortListController;
import app.shopping.notify.ShoppingCountRequest;
import common.DownloadConfig;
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
import eltalia.commonlibrary.network.model.CityStateInfo;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.analytics2.AnalyticsTracker;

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


import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.config4.AnalyticsProvider;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.NotificationSource;
import app.product.DeliveryDetailsGuideModel;
import delivery.DeliveryGuideType;
import app.rating.RatingDialogFragment;
import app.errorlog.AppFlyerLongLinkRequest;
import app.errorlog.FcEngageSessionHelperWrapper;
import app.errorlog.NotificationTrackingHelper;
import app.task.SaveRecordTask;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.application.AppController;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import com.afollestad.materialdialogs.GravityEnum;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import java.text.DateFormat;
import app.errorlog.InstallationSourceRequest;
import org.json.JSONArray;
import app.analytics2.NoOpEventTracker;
import storage.CartDao;
import shopping.AddToCartModel;
import app.community5.CommunityAuthTokenRequest;
import config.LocalPreferences;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import app.raltevia.EngagementSourceTrackingTable;
import app.raltevia.InstallationSourceTrackingTable;
import network.ApiRequest;
import com.afollestad.materialdialogs.DialogAction;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;
import eltalia.commonlibrary.app.service.EngagementRalteViaIntentService;
import eltalia.commonlibrary.app.service.InstallationRalteViaIntentService;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.AppConfigurationModel;
import eltalia.parenting.app.receiver.AlarmBroadCastReceiver;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.util.Random;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import app.deeplink.DeeplinkJsCallback;
import app.notification.InAppNotificationManager;
import app.deeplink.DeeplinkJsTask;
import app.engage.EngageManager;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.WishListStore;
import java.nio.charset.StandardCharsets;
import analytics.AnalyticsCallback;
import shopping.ProductModel;
import android.Manifest;
import android.graphics.Bitmap;
import broadcast.BroadcastSender;
import eltalia.commonlibrary.app.utils.ImagePicker;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import model.ShareModel;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import cart.AddToCartHelper;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import fc.admin.fcexpressadmin.network.UrlRequest;
import fc.admin.fcexpressadmin.utils.ExitAppDialogFragment;
import fc.admin.fcexpressadmin.view.AddressDialogView;
import java.util.Arrays;
import shopping.RemoteConfigViewModel;
import android.annotation.TargetApi;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import fc.admin.fcexpressadmin.activity.AccFCDownloaderActivity;
public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, OnCompleteListener2, ActionListener,
        WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {

    private static final Log LOG = LogFactory.getLog(HomeActivity.class);
    /**
     * Static, so it is shared by every instance; sendProductAnalytics appends it as "|Search Term:
     * as_<term>" to the buy-now affiliation only when it is not blank.
     */
    public static String searchTerm = "";
    /**
     * Static referral tag; sendProductAnalytics appends it as "|ref2=<value>" when it is not
     * blank, and trackListingPageView passes it as is.
     */
    public static String ref2 = "";
    /**
     * True while downloader deep-link data is waiting; checkDeepLinkAndLaunch sets it from the
     * size of ShoppingUrls' deep link data, and onComplete does not queue the stored AppsFlyer
     * link while it is true. It is cleared two seconds after onComplete, after a deferred
     * downloader result, on config success and in onDestroy.
     */
    public static boolean hasDeeplinkData = false;
    /**
     * Chooses the screen mode: true shows the WebView page, false the React root view.
     * onWebHomeFlagLoaded sets it from remote config, and onCreate forces false when there is no
     * network.
     */
    public static boolean childChangeEnabled = false;
    /**
     * True between onResume and onPause; isHomeReady exposes it to other classes.
     */
    private static boolean deepLinkHandled = false;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Written by the keyboard listener as the root view height minus the visible frame height, in
     * pixels, so it measures how much of the screen the soft keyboard covers.
     */
    private int childCount;
    /**
     * True when deepLinkUrl, which holds the pincode here, is blank; buildListingParams sends it
     * to the page as showLocationPopup.
     */
    private boolean hasNoUrl;
    private LogoutSessionBroadcastReceiver logoutReceiver;
    private UcropReceiver ucropReceiver;
    private WebView webView;
    private String homeUrl;
    /**
     * applyWebOrNativeMode and onResume attach the React root view only while this is true, and
     * attachReactRootView clears it at its end.
     */
    private boolean isLayoutAttaching;
    private boolean isPageFinished;
    /**
     * Set in onCreate; onResume skips its child and cart refresh while this is true, unless
     * onWebHomeFlagLoaded has set childSwitchDone.
     */
    public boolean childSwitchPending;
    private UserProfileManager userSession;
    private UserProfileManager sessionHelper;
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
    /**
     * Request code for the POST_NOTIFICATIONS permission request in requestNotificationPermission.
     */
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
    /**
     * JSON of the selected child, set by onChildChanged(JSONObject) and emitted to React as
     * onWebChildChange.
     */
    public String childDetailJson = "";
    public boolean isFirstLoad = true;
    public boolean isFirstResume = true;
    public String webFileDownloadVersion = "";
    public String currentTabName = "";
    String referralCode = "";
    boolean isDeepLinkIntent = false;
    private boolean isDeepLinkChecked = false;
    /**
     * Set when a VIEW intent brings a link; sendHomepageEvent skips its event while it is true, so
     * a launch from a link is not counted as a home page visit.
     */
    private boolean isHomeBackgrounded = false;
    /**
     * Built by buildConfirmDialog; showNotificationDialog shows it and dismissProgressDialog
     * closes it.
     */
    private MaterialDialog confirmDialog = null;
    private String lastUrl = "";
    private String targetUrl = "";
    private Uri deepLinkUri = null;
    public String homeVersion = "1";
    /**
     * Time of the last web reload in onChildChanged(), used to drop a second reload that comes
     * within one second.
     */
    private long lastReloadTime = 0L;
    private boolean webFileUpdateStarted = false;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; results from the downloader screen go to handleActivityResult.
     */
    private final androidx.activity.result.ActivityResultLauncher<Intent> deeplinkLauncher = registerForActivityResult(new StartActivityForResult(), result -> handleActivityResult(result));
    /**
     * Set back to true on every onResume and sent as isFirstLaunch; when it is false while web
     * mode is applied, isCartPending is set so handleBack skips one cart refresh.
     */
    private boolean isFirstLaunch = true;
    private boolean isLoading = false;
    private boolean reloadPending = false;
    private boolean isAppStarted = true;
    private boolean isCartPending = false;
    private boolean isIntentHandled = false;
    private String bannerName = "";
    private boolean isFireHomeScreen = false;
    /**
     * Starts as "0"; when remoteConfig is null it keeps that value, so onWebHomeFlagLoaded chooses
     * native mode even on a successful fetch.
     */
    private String webHomePageFlag = "0";
    private boolean isFromYml = false;
    private boolean isYmalClick = false;
    private boolean isFbtClick = false;
    private boolean childSwitchDone = false;
    /**
     * Set when the page sends startDeeplink and cleared on each web reload in onChildChanged(); in
     * web mode loadPendingDeferredUrl waits for it.
     */
    private boolean isHomeLoaded = false;
    private boolean isCartRefreshed = false;
    private final String searchUnitKey = "showHomepageSearchUnit";
    public boolean forceNotificationPromptFlag = false;
    /**
     * setupListeners and onResume register this receiver and onPause unregisters it; on the
     * community-switch action it shows the bottom bar.
     */
    private final BroadcastReceiver communitySwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The action is compared because the receiver's filter is the only place that
                // names this action; anything else is ignored.
                if ("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH".equals(intent.getAction())) {
                    HomeActivity.this.showBottomBar("homepage");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Last child JSON marked selected by updateSelectedChild.
     */
    String selectedChildJson = "";

    /**
     * Points the download manager at the web-file URLs and the version URL, then starts the next
     * download with this activity. The request parameters are set only after the download has been
     * asked for, from stored user agent, device id, advertising id and a custom header read under
     * an empty group name; any failure while reading them is dropped.
     */
    private void sendDeviceHeaders() {
        FcDownloadManager.getInstance().setUrls(new ArrayList<>(Arrays.asList(ShoppingUrls.getInstance().getWebFilesUrl())),
                ShoppingUrls.getInstance().getWebFilesVersionUrl());
        FcDownloadManager.getInstance().downloadNext(false, this);
        try {
            FcDownloadManager.getInstance().setParams("160",
                    ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "user-agent", ""),
                    ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "FC_DID", ""),
                    ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "advertising_id", ""),
                    ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));
        } catch (Exception ignored) {
        }
    }

    /**
     * Called on the UI thread from handleDeeplinkData; a model without a WebView URL does nothing.
     * redirectionUtils is assigned in the web-mode branch of applyWebOrNativeMode.
     */
    private void openWebViewUrl(PageTypeModel2 pageTypeModel2) {
        if (pageTypeModel2.getWebViewUrl() != null) {

            redirectionUtils.handleDeepLink(pageTypeModel2.getWebViewUrl());
        }
    }

    /**
     * Fetches the community sign-up messages and caches the JSON text in the community
     * preferences; on error the earlier cached text stays.
     */
    private void fetchCommunitySignupPopup() {
        CommunityLoginMessagesHelper helper = new CommunityLoginMessagesHelper(new CommunityLoginMessagesHelper.CommunityLoginMessagesCallback() {
            @Override
            public void onMessagesError(String errorMessage) {

            }

            @Override
            public void onMessagesLoaded(JSONObject jsonObject) {

                // Stores the whole response so later screens read it from preferences instead of
                // fetching again.
                CommunitySharedPrefUtils2.getInstance().putString("ConfigHomeActivity", "communitysignuppopupmessagejson", jsonObject.toString());
            }
        });

        helper.fetchMessages(CommunityUrls.getInstance().getParentingSignupMessagesUrl());
    }

    /**
     * Receives the downloader screen's result launched by checkDeepLinkAndLaunch; any result other
     * than RESULT_OK, or one without data, is ignored.
     */
    private void handleActivityResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {

                boolean shouldReload = data.getBooleanExtra("download_completed", false);
                boolean shouldApplyDefer = data.getBooleanExtra("fromdefferelink", false);

                // After a completed download the current intent's dynamic link is looked up again,
                // since the earlier lookup was deferred until the files were ready.
                if (shouldReload) {
                    handleDynamicLinkIntent(this.getIntent(), false);
                }

                // The stored AppsFlyer link is read before it is cleared, then cleared so it is
                // loaded at most once; hasDeeplinkData goes false so onComplete no longer holds
                // links back.
                if (shouldApplyDefer) {
                    String appsFlyerLink = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "appsflyer_deep_link_url", "");
                    loadDeferredUrl(appsFlyerLink, "ActivityResultContracts");
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "appsflyer_deep_link_url", "");
                    hasDeeplinkData = false;
                }
            }
        }
    }

    /**
     * Applies the remote-config values this screen uses: web file version, vector search setting
     * and coupon template id. With no remote config the web version stays as it was and vector
     * search defaults to "1".
     */
    private void applyRemoteConfig() {

        if (remoteConfig != null) {
            webFileDownloadVersion = remoteConfig.getString("webFileDownloadVersion");
        }

        DownloadConfig.webVersion = webFileDownloadVersion;
        // The web files are downloaded again only when a version is already stored, no update has
        // started and the stored version differs; for example stored "12" and remote "13"
        // downloads, while a stored empty version does not.
        if (!FcDownloadManager.getInstance().getString("ConfigHomeActivity", "", "").equalsIgnoreCase("") && !webFileUpdateStarted &&
                !FcDownloadManager.getInstance().getString("ConfigHomeActivity", "", "").equalsIgnoreCase(webFileDownloadVersion)) {
            sendDeviceHeaders();
        }

        try {
            // Called for its side effect: when the stored download status is completed it writes
            // deepLinkUrl2 under the empty key; its boolean result is not used here.
            shouldRetryContentDownload();
        } catch (Exception ignored) {
        }

        // "1" stays when there is no remote config; the same value goes to AppManager, AppConfig
        // and a Mixpanel super property.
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
            throw new RuntimeException(e);
        }
    }

    /**
     * Receives the advertising id from requestAdvertisingId, keeps it in lastUrl and sends the
     * count request with a token; the result goes to a NotificationCountListener.
     */
    private void requestCampaignData(String campId) {

        lastUrl = campId;
        ShoppingCountRequest request = new ShoppingCountRequest(campId, new NotificationCountListener(this));
        request.requestWithToken();
    }

    /**
     * Sends city, state and pincode as Mixpanel super properties once per install, after looking
     * the pincode up for deliverability.
     */
    private void updateLocationFromPincode() {

        // Runs only while the stored flag is not "1" and a pincode is stored, so a failed lookup
        // is tried again on the next launch.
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
                        // The flag is written only after the properties were registered, so an
                        // error while building the JSON leaves it unset and the lookup repeats.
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

    /**
     * Tells the page whether the device is online by calling internetCallBack in the page WebView;
     * nothing happens before that WebView exists.
     */
    private void notifyInternetStatus() {
        if (webView != null) {
            boolean isConnected = AppUtils.isNetworkConnected(this);
            // The boolean is concatenated as the JavaScript literal true or false, e.g.
            // "javascript:internetCallBack(false);".
            String jsCall = "javascript:internetCallBack(" + isConnected + ");";

            webView.evaluateJavascript(jsCall, null);
        }
    }

    /**
     * Registers deeplink_url and ref as Mixpanel super properties, with eventType as the label, so
     * later events carry the link that opened the app.
     */
    public static void sendDeepLinkEvent(String link, String ref, String eventType) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("deeplink_url", link);
            obj.put("ref", ref);
            MixpanelTracker.registerSuperProperties(obj, eventType);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Closes the confirmation dialog if it is showing and hides the progress dialog, only when
     * shouldDismiss is true.
     */
    private void dismissProgressDialog(boolean shouldDismiss) {
        if (shouldDismiss) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }

            hideProgressDialog();
        }
    }

    /**
     * Static so isHomeReady can report it without an activity reference.
     */
    public static void setDeepLinkHandled(boolean deepLinkHandled) {
        HomeActivity.deepLinkHandled = deepLinkHandled;
    }

    /**
     * Static accessors like this one let the anonymous callbacks and inner classes below read
     * private state through an explicit activity reference.
     */
    static String getBannerName(HomeActivity activity) {
        return activity.bannerName;
    }

    private void updateDeviceInfo() {
        DeviceUtils2.initDeviceInfo(this);
    }

    /**
     * Counts launches in the location-popup counter starting from 0; shouldAskLocationPermission
     * asks only when the count is exactly 1, so with missing permissions the first launch (0 to 1)
     * asks and the second (1 to 2) does not.
     */
    private void incrementLocationPopupCounter() {
        int count = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "locationpopupcounter", 0);
        ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "locationpopupcounter", count + 1);
    }

    static boolean isHomeLoaded(HomeActivity activity) {
        return activity.isHomeLoaded;
    }

    // Builds "<second-to-last segment>?id=<last segment>" from the last two non-empty path segments.
    private String extractIdFromUrl(String url) {
        // Returns "" for null, blank or unparsable input and for URLs with fewer than two
        // non-empty path segments.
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
                    // Reached only when empty segments left fewer than two usable ones.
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

    /**
     * Observer for the remote-config fetch result. childSwitchDone is set first so the next
     * onResume runs its refresh even though childSwitchPending is still true.
     */
    private void onWebHomeFlagLoaded(Boolean result) {
        childSwitchDone = true;
        if (Boolean.TRUE.equals(result)) {
            if (remoteConfig != null) {
                webHomePageFlag = remoteConfig.getString("webhomepage_v1");
            }
            // Any value other than "0", ignoring case, selects web mode; "0" and the default both
            // select native mode.
            childChangeEnabled = !webHomePageFlag.equalsIgnoreCase("0");
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "  isWeb  : " + childChangeEnabled);
            applyWebOrNativeMode();
            applyRemoteConfig();
            applySearchUnitConfig();
            storePaymentConfig();
        } else {
            childChangeEnabled = false;
            applyWebOrNativeMode();
        }
        // Runs after the mode is known because loadPendingDeferredUrl uses childChangeEnabled to
        // decide whether a parked link may load now.
        loadPendingDeferredUrl();
    }

    /**
     * Keeps ref3 for 24 hours: the value and an expiry time are stored, and onCreate and onResume
     * clear the value once the expiry has passed. Null or empty input leaves any earlier ref3 in
     * place.
     */
    private void saveRef3(String ref3) {
        try {

            if (ref3 != null && !ref3.isEmpty()) {

                ServiceFactory.getLocalPreferences().putString("setRef3", "ref3", ref3);

                // Expiry is now plus 24 hours; a ref3 saved at 10:00 is cleared by the first
                // create or resume after 10:00 the next day.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.HOUR_OF_DAY, 24);
                long time = cal.getTimeInMillis();

                ServiceFactory.getLocalPreferences().putLong("setRef3", "ref3Time", time);

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("ref3", ref3);
                    MixpanelTracker.registerSuperProperties(obj, "Ref3 method");
                    AppLogger.getInstance().logTrace("ConfigHomeActivity", "reflogs>> ref3 set " + ref3);

                } catch (JSONException e) {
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

    /**
     * Runs on the UI thread because the address popup creates views; the page triggers it with
     * getgpslocation.
     */
    private void postUiRefresh() {
        runOnUiThread(this::showAddressPopup);
    }

    private static void resumePurchaseEventTimer() {
    }

    /**
     * Stores the remote search-unit flag as an int; a value that is not a number throws inside the
     * try and the stored value stays as it was.
     */
    private void applySearchUnitConfig() {
        if (remoteConfig != null) {
            try {
                String value = remoteConfig.getString("showHomepageSearchUnit");
                // Blank values are skipped so an unset remote key does not overwrite the stored
                // int.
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
        // Rewrites the list only when the stored selection's ChildId differs from childId or
        // childDetailReset forces it. If no child matches, every selected flag is false but the
        // list is still saved.
        if (selectedChild.get("ChildId").getAsLong() != childId || childDetailReset) {
            // Every selected flag is cleared before the match is marked; if several children share
            // the id, each is marked and the last one is what goes to preferences.
            for (int i = 0; i < children.size(); i++) {
                JsonObject child = children.get(i).getAsJsonObject();
                if (child.has("selected")) {
                    child.addProperty("selected", Boolean.FALSE);
                }
                if (child.has("ChildId") && child.get("ChildId").getAsLong() == childId) {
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

    /**
     * Falls back to 1 for null or non-numeric text, so an unknown quantity counts as one unit in
     * the buy-now amount.
     */
    private int parseIntOrDefault(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 1;
        }
    }

    private static void resetSearchCounter() {
        AppManager.getInstance().setPageNumber(0);
    }

    /**
     * Sets one cookie per key of the JSON on the referrer URL, for domain .androidplatform.net and
     * path /. optString turns booleans and numbers into their text and nested objects into JSON
     * text; an exception stops the loop and keeps cookies already set.
     */
    private void setCookiesFromJson(String referrer, JSONObject cookieJson) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            Iterator<String> keys = cookieJson.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // A key with a null value becomes an empty cookie value.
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

    /**
     * Builds a ShortListController set to the recently viewed list with a callback that ignores
     * the result; nothing is sent here.
     */
    private ShortListController createRecentlyViewedSync() {
        ShortListController sync = new ShortListController(new ShortListController.ShortListCallback() {
            @Override
            public void onResult(boolean success) {
            }
        });
        sync.setListType(ProductListType.RECENTYL_VIEWED_LIST);
        return sync;
    }

    /**
     * Only recomputes the in-memory cart cookie from the cart store.
     */
    private void refreshShoppingCount() {
        updateCartCookie();
    }

    /**
     * Prepares the hidden WebView that onCreate later points at the cookie maker URL; its client
     * pushes login data into it when a page finishes. Also builds the notification dialog, records
     * the notification status and clears stale deep-link data.
     */
    private void setupWebView() {
        stopScrollingToolBar();
        initBaseViews();
        showBottomBar("initBottomNavigation");
        showBottomBar("homepage 1199");
        permissionHelper = new PermissionsUtils();
        // Taken from whether home ran before with community; onCreate later sets this to true
        // anyway.
        PincodeDialogFragment.isCancelable = ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "homeRanBeforeWithCommunity", false);
        homeWebView = findViewById(R.id.webView);
        homeWebView.getSettings().setJavaScriptEnabled(true);
        // The interface and client are installed before any load, so the first page already sees
        // LoginSync.
        homeWebView.addJavascriptInterface(new LoginSyncUtils(), "LoginSync");
        homeWebView.setWebViewClient(new LoginSyncWebViewClient());
        buildConfirmDialog();
        syncNotificationStatus();
        checkDeepLinkTimeout();
        // AppManager.isFirstRun is true only on the very first home launch; handleIntent treats
        // that launch like a deep link and waits for the config fetch.
        if (!ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "homeRanBefore", false)) {
            AppManager.isFirstRun = true;
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "homeRanBefore", true);
        }
    }

    static HomeActivity getHomeActivity(HomeActivity activity) {
        return activity.homeActivity;
    }

    static Context getAppContext(HomeActivity activity) {
        return activity.appContext;
    }

    static WebView getCartWebView(HomeActivity activity) {
        return activity.webView;
    }

    static WebView getMainWebView(HomeActivity activity) {
        return activity.homeWebView;
    }

    static WebViewImpl getWebViewImpl(HomeActivity activity) {
        return activity.webViewImpl;
    }

    /**
     * Handles a launch from a notification tap (an intent with a payload extra) or, without a
     * payload, deferred app links and VIEW links.
     */
    private void handleLaunchIntent(Intent intent) {
        String payload = intent.getStringExtra("payload");
        if (!TextUtils.isEmpty(payload)) {
            // Passes the notification data to AppsFlyer for attribution.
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

            // bannername only overwrites the field when present; otherwise the earlier value, ""
            // by default, is reused.
            if (intent.hasExtra("bannername")) {
                bannerName = intent.getStringExtra("bannername");
            }

            // bannerName is passed as the CTA type; handleCtaClick acts only for "cta_1", "cta_2"
            // or "overall" and does nothing for other text.
            cancelNotificationById(bannerName, notificationId);

            // Payloads that mention communityAppUrl go to the community parser; a dynamic link URL
            // in the model wins over a direct redirect.
            if (!TextUtils.isEmpty(payload) && payload.contains("communityAppUrl")) {
                CommunityAppUrlParser parser = new CommunityAppUrlParser();
                try {
                    JSONObject jsonObj = new JSONObject(payload);
                    parser.parse(jsonObj, new CommunityAppUrlParser.Callback2() {
                        @Override
                        public void onSuccess(CommunityNotificationModel model) {

                            if (model != null) {
                                if (!TextUtils.isEmpty(model.getFirbaseDeeplinkURL())) {
                                    HomeActivity.this.loadUrlFromFirebaseDeferred(model.getFirbaseDeeplinkURL(), "nCommunityNotificationParsingComplete:2203");
                                } else {
                                    CommunityRedirectUtils.redirect(HomeActivity.getAppContext(HomeActivity.this), model, "Notification");
                                }
                            }

                            // Tracking runs after the redirect and only when the parser returned a
                            // model.
                            if (model != null) {
                                HomeActivity.this.trackNotificationEvent(title, message, messageId, campaignId, payloadData, journeyId, campaignName,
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
                // All other payloads are parsed as page-type notifications after trimming
                // surrounding whitespace.
                NotificationParser parser = new NotificationParser();
                try {
                    JSONObject jsonObj = new JSONObject(payload.trim());
                    parser.parse(jsonObj, new NotificationParser.NotificationListener() {
                        @Override
                        public void onSuccess(PageTypeModel2 pageTypeModel2) {


                            // Hides any progress indicator first so it does not stay over the page
                            // being opened.
                            dismissProgressIndicator();

                            if (pageTypeModel2 != null) {
                                if (!TextUtils.isEmpty(pageTypeModel2.getFirbaseDeeplinkURL())) {
                                    HomeActivity.this.loadUrlFromFirebaseDeferred(pageTypeModel2.getFirbaseDeeplinkURL(), "nCommunityNotificationParsingComplete:2240");
                                } else {
                                    AppActionUtils.redirectToPage(HomeActivity.getAppContext(HomeActivity.this), pageTypeModel2, null, "Notification");
                                }
                            }

                            if (pageTypeModel2 != null) {
                                HomeActivity.this.trackNotificationEvent(title, message, messageId, campaignId, payloadData, journeyId, campaignName,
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
                // Facebook deferred app link data arrives asynchronously in handleDeferredAppLink;
                // a failure to start the lookup is ignored.
                AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> handleDeferredAppLink(appLinkData));
            } catch (Exception ignored) {
            }

            // A VIEW intent clears the stored deferred data so an older deferred link is not
            // replayed after this one.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "deferredData", "");
                isHomeBackgrounded = true;

                if (intent.getData() != null) {
                    deepLinkUri = intent.getData();
                    String deeplinkSrc = deepLinkUri.toString().trim();
                    referralCode = deepLinkUri.getQueryParameter("ref");
                    try {
                        // Links containing this host text skip the ref tracking in handleDeepLink;
                        // all others are recorded with their ref query parameter.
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
                    // A VIEW intent without data refreshes the cart from the home URL cookies and
                    // redirects with no model.
                    isHomeBackgrounded = false;
                    loadHomeUrl();
                    try {
                        AppActionUtils.redirectToPage(appContext, null, "", "");

                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Forwards Firebase events sent as broadcasts; eventName and fromMethod are taken out of the
     * bundle so the remaining entries go as event parameters.
     */
    public static class UcropReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                String eventName = bundle.getString("eventName");
                String fromMethod = bundle.getString("fromMethod");
                // Removing the two keys matters because the same bundle is passed on as the
                // event's parameters.
                bundle.remove("eventName");
                bundle.remove("fromMethod");

                AnalyticsEvents2.sendFirebaseEvent2(context, eventName, bundle, fromMethod);
            }
        }
    }

    /**
     * Shows the pincode dialog when the pincode-dialog broadcast arrives; the dialog's own static
     * flags still decide whether it appears.
     */
    public class BroadCastShowPincodeDialog extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // When delivered with this activity as context, the update-available flag is cleared
            // before the dialog is shown.
            if (context instanceof HomeActivity) {
                AppManager.isUpdateAvailable = false;
            }
            HomeActivity.this.showPincodeDialog("BroadCastShowPincodeDialog");
        }
    }

    /**
     * Marks that the child changed elsewhere; onResume then rebuilds the stored child list from
     * the logged-in session and reconciles the selection.
     */
    class ChildChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            HomeActivity.this.reloadWebView = true;
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", true);
        }
    }

    /**
     * Shows a toast, logs the user out and reopens the home screen when the relogin broadcast
     * arrives.
     */
    public class LogoutSessionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Please login again !", Toast.LENGTH_SHORT).show();
            // Logout runs before the home screen is reopened so the new screen starts logged out.
            HomeActivity.this.logoutUser(context, "LogoutSessionBroadcastReceiver", false);
            IntentUtils.openHomeScreen(context, true);
        }
    }
    private static final String TAG = "ConfigHomeActivity";
    private static final String KEY_PAYLOAD = "payload";
    private static final String REFERRER_STRING_GCM = "gcm";
    public static final String SETREF = "setRef";
    public static final String REF = "ref";
    public static final String SETDEEPLINK = "SetDeeplink";
    public static final String DEEPLINK = "deeplink_url";
    public static final String SETDEEP = "setDeep";
    public static final String INTERACTIONTIME = "interactiontime";
    private static final String LOGOUT_AND_LOGIN_USER = "logoutAndLoginUser";
    /**
     * Used as the "Po-" part of the combo buy-now affiliation; setPendingUrl writes it.
     */
    private String pendingUrl;
    /**
     * Set by exitAfterBack when the page asks to go back; onBackPressed in web mode then shows the
     * exit dialog instead of handing back to the page.
     */
    private boolean exitRequested;
    private boolean isRefreshNeeded;
    /**
     * Set while the keyboard opens to whether the page had finished loading; on close, true makes
     * the keyboard listener call reloadCurrentUrl.
     */
    private boolean deferredLinkPending;
    /**
     * Referrer text used as the referrer argument of the buy-now event; null becomes "".
     */
    public String referrerUrl;

    /**
     * Notifies the page that the user came back from the cart.
     */
    private void notifyWebBackFromCart() {
        // Sends the current page parameters, cookies included, to backfromCart so the page can
        // refresh the cart and user data it shows.
        if (webView != null) {
            webView.evaluateJavascript("javascript:backfromCart(" + getPageParams().toString() + ");", null);
        }
    }

    /**
     * Handles deep link/dynamic link intent.
     */
    private void handleDynamicLinkIntent(Intent intent, boolean alarm) {
        // All exceptions are swallowed, so a bad intent never stops the screen from starting.
        try {
            HomeActivity homeActivity = this;
            // The dynamic-link lookup reads getIntent(), not the intent argument; onNewIntent
            // calls setIntent before handleIntent, so both are the new intent there.
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                    .addOnSuccessListener(this, pendingDynamicLinkData -> homeActivity.handleDynamicLink(pendingDynamicLinkData)).addOnFailureListener(this, e -> ignoreException(e));
            if (intent != null) {
                // A logout-and-login request opens the login screen and skips the rest of intent
                // handling.
                if (intent.getBooleanExtra(LOGOUT_AND_LOGIN_USER, false)) {
                    IntentUtils.openLoginScreen(this);
                    return;
                }
                if (intent.getExtras() != null) {
                    String pageTypeFound = intent.getExtras().getString("newPageTypeFound", "");
                    if (pageTypeFound != null && !pageTypeFound.trim().isEmpty()) {
                        AppLogger.logInfo(TAG, "newPageTypeFound --> " + pageTypeFound);
                    }
                }
            }
            // After a recent crash the flag is cleared and the intent is ignored, so the link that
            // was open during the crash is not replayed.
            if (AppUtils.getBooleanPref(this, "app_crashed_recently")) {
                AppUtils.saveBooleanPref(this, "app_crashed_recently", Boolean.FALSE);
                intent = null;
            }
            if (intent == null) return;
            isIntentHandled = true;
            String payloadJson = intent.getStringExtra(KEY_PAYLOAD);
            // A plain launch (not VIEW, no payload, not first run) lets the pincode dialog show;
            // otherwise isSubmitting is set, which keeps onCreate's pincode dialog from showing,
            // and a launch event is sent.
            if (!Intent.ACTION_VIEW.equals(intent.getAction())
                    && (payloadJson == null || payloadJson.isEmpty())
                    && !AppManager.isFirstRun) {
                PincodeDialogFragment.isSubmitting = false;
            } else {
                // The notification popup flags are moved to the next session only when the
                // third-session notification flow applies.
                isDeepLinkIntent = true;
                PincodeDialogFragment.isSubmitting = true;
                AppManager.isAppInForeground = true;
                if (AppConfig.getInstance().isNotificationFlowThirdSession()) {
                    AppManager.isCrashHandled = true;
                    AppConfig.getInstance().setShowNotificationPopupNextSession(true);
                    AppConfig.getInstance().setNotificationPopupPending(false);
                }
                FcEngageSessionHelperWrapper wrapper = new FcEngageSessionHelperWrapper();
                wrapper.sendLaunchEvent();
            }
            // The alarm argument forces isSubmitting back to false even for deep links.
            if (alarm)
                PincodeDialogFragment.isSubmitting = false;
        } catch (Exception e) {
        }
    }

    /**
     * Notifies the page that the user came back from the cart.
     */
    private void notifyWebBackFromCartAgain() {
        // Same call as notifyWebBackFromCart; applyWebOrNativeMode queues both, so the page
        // receives backfromCart twice.
        if (webView != null) {
            webView.evaluateJavascript("javascript:backfromCart(" + getPageParams().toString() + ");", null);
        }
    }

    /**
     * Shows the app rating dialog once per true value of the stored order flag and clears the flag
     * right after showing.
     */
    private void showAppRatingDialog() {
        if (ServiceFactory.getLocalPreferences().getBoolean(TAG, "appRatingOrderPlaced", false)) {
            RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance("app_rating_homepage", "Homepage");
            ratingDialogFragment.show(getSupportFragmentManager(), "APP RATING");
            ServiceFactory.getLocalPreferences().putBoolean(TAG, "appRatingOrderPlaced", false);
        }
    }

    /**
     * Routes an incoming intent: links, payloads and the first run wait for the config fetch,
     * which decides whether the downloader must run first; plain launches are handled at once.
     */
    private void handleIntent(Intent intent) {
        try {
            String payload = intent.getStringExtra(KEY_PAYLOAD);
            // The first run is grouped with links so fetchHomeConfig runs before anything else on
            // a fresh install.
            if ((intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW))
                    || !TextUtils.isEmpty(payload)
                    || AppManager.isFirstRun) {
                ActivityRedirectionUtils.redirectInProgress = true;
                isDeepLinkIntent = true;
                if (intent.getData() != null) {
                    deepLinkUri = intent.getData();
                }
                fetchHomeConfig();
            } else {
                isDeepLinkIntent = false;
                handleDynamicLinkIntent(intent, false);
                handleLaunchIntent(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posted 80 ms after each onResume; resets app state, page number and screen name, and
     * refreshes the pincode once if a quick-delivery pincode update was flagged.
     */
    private void resetHomeState() {
        AppManager.getInstance();
        AppManager.setAppState(0);
        AppManager.getInstance().setPageNumber(0);
        AppManager.getInstance().setScreenName("Shopping");
        if (UserProfileManager.getInstance().getPincodeUpdateForQuickDelivery() == 1) {
            UserProfileManager.getInstance().setPincodeUpdateForQuickDelivery(0);
            updatePincode();
        }
    }

    /**
     * Opens the delivery guide with a single location tab for the product the page sent; each
     * group of extras is guarded so a failing getter still lets the screen open.
     */
    private void openDeliveryGuide(PageTypeModel2 pageTypeModel2) {
        try {
            ArrayList<DeliveryDetailsGuideModel> detailGuideSettingList = new ArrayList<>();
            DeliveryDetailsGuideModel model = new DeliveryDetailsGuideModel();
            model.setTabTitle(AppUtils.getStringResource(homeActivity, R.string.delivery_detail_your_location));
            model.setTabData("");
            model.setWebView(0);
            model.setDeliveryType(0);
            detailGuideSettingList.add(model);

            Intent intent = new Intent(homeActivity, DeliveryDetailsGuideActivity.class);
            intent.putExtra("DETAIL_GUIDE", detailGuideSettingList);
            intent.putExtra("PNAME", pageTypeModel2.getProdName());
            intent.putExtra("CLICKED_ITEM", DeliveryGuideType.OFFERS);

            // The share model is optional; if building it throws, the guide opens without P_MODEL.
            try {
                intent.putExtra("P_MODEL", createProductDetailTask(pageTypeModel2));
            } catch (Exception e) {
            }
            try {
                intent.putExtra("productId", pageTypeModel2.getProductId());
                intent.putExtra("catId", pageTypeModel2.getCatId());
                intent.putExtra("subCatID", pageTypeModel2.getSubCatId());
                intent.putExtra("brandID", pageTypeModel2.getBrandId());
                intent.putExtra("brandName", pageTypeModel2.getBrandName());
            } catch (Exception e) {
            }
            homeActivity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the buy-now analytics for an add-to-cart from the page and updates the stored cart
     * count.
     */
    private void sendProductAnalytics(PageTypeModel2 pageModel) {
        invalidateOptionsMenu();
        broadcastCartCount(pageModel);

        // The cast applies to the MRP alone before multiplying: an MRP of 499.9 and quantity "2"
        // give 499 * 2 = 998.
        int finalAmount = (int) pageModel.getMrp() * parseIntOrDefault(pageModel.getProductQuantity());
        String finalAmountStr = String.valueOf(finalAmount);
        String couponCode = "";

        String referrerBase = referrerUrl != null ? referrerUrl : "";
        String searchTerm2 = "";
        if (isNotBlank(searchTerm))
            searchTerm2 = "|Search Term: as_" + searchTerm;

        String categoryLabel;
        // FBT wins over YMAL, and both fall back to the current tab name.
        if (isFbtClick)
            categoryLabel = "FBT";
        else if (isYmalClick)
            categoryLabel = "YMAL";
        else
            categoryLabel = currentTabName;

        // The click flags are cleared right after use, so a label applies to one add-to-cart only.
        isYmalClick = false;
        isFbtClick = false;
        // This local copy shadows the static field so the prefix is added only for this event.
        String ref2 = HomeActivity.ref2;
        if (isNotBlank(ref2))
            ref2 = "|ref2=" + ref2;

        if (pageModel.getOfferType() != null && pageModel.getOfferType().equalsIgnoreCase("combooffer")) {
            String finalCategory1 = "\"Buynow\"|CC-" + pageModel.getPid() + "|" + pageModel.getDiscount() + "%|";
            String finalAffiliation1 = "Combo Detail|ComboSKUID-CC-" + pageModel.getPid() + "|" + pageModel.getDiscount() + "%|" + currentTabName
                    + "|P-" + pageNo + "|Po-" + pendingUrl + "|View-" + viewType + "|Sort-" + sortOrder + "|" + categoryLabel
                    + searchTerm2 + ref2;
            AnalyticsUtils.trackBuyNowEvent(pageModel.getPid(), pageModel.getProdName(), "", "", "",
                    finalAmountStr, couponCode, referrerBase, finalCategory1, finalAffiliation1, pageModel.getProductPosition());
        } else {
            // Premium products get a different SKU label, chosen by getPremium() equal to "1".
            String productSkuId = "1".equals(pageModel.getPremium()) ? "PremiumProductSKUID" : "ProductSKUID";
            String finalCategory2 = "\"Buynow\"|" + productSkuId + "-" + pageModel.getPid() + "|"
                    + "Cat-" + pageModel.getCatid() + "|" + "Scat-" + pageModel.getSubCatId() + "|"
                    + "Bd-" + pageModel.getBrandId() + "|" + "|"
                    + pageModel.getDiscount() + "%|" + pageModel.getAgeFrom() + "#" + pageModel.getAgeTo() + "|"
                    + pageModel.getGender() + "|";
            String finalAffiliation2 = "Product Detail|ProductSKUID-" + pageModel.getPid() + "|"
                    + "Cat-" + pageModel.getCatid() + "|" + "Scat-" + pageModel.getSubCatId() + "|"
                    + "Bd-" + pageModel.getBrandId() + "|" + categoryLabel + searchTerm2 + ref2;

            AnalyticsUtils.trackBuyNowEvent(pageModel.getPid(), pageModel.getProdName(), pageModel.getCatid(), pageModel.getSubCatId(), pageModel.getBrandId(),
                    finalAmountStr, couponCode, referrerBase, finalCategory2, finalAffiliation2, pageModel.getProductPosition());
        }
    }

    /**
     * Emits the selected child JSON to React; does nothing while the React context is not ready.
     */
    private void emitWebChildChange() {
        ReactContext reactContext = null;
        if (AppController.reactInstanceManager != null)
            reactContext = AppController.reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onWebChildChange", childDetailJson);
        }
    }

    /**
     * Splits the query into a map; pairs without "=" are dropped, split happens at the first "=",
     * and both sides are URL-decoded. For "a=1&b=x%3Dy&c" the result is {a=1, b=x=y}.
     */
    public static Map parseQueryParams(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = uri.getQuery();
        if (query == null || query.trim().isEmpty()) {
            return params;
        }
        // A key that appears twice keeps its later value, at the position of its first occurrence
        // in the LinkedHashMap.
        String[] arrayOfString = query.split("&");
        for (String arrayQuery : arrayOfString) {
            try {
                if (arrayQuery.contains("=")) {
                    // Splitting at the first "=" keeps any further "=" in the value.
                    int i = arrayQuery.indexOf("=");
                    String key = URLDecoder.decode(arrayQuery.substring(0, i), "UTF-8");
                    String value = URLDecoder.decode(arrayQuery.substring(i + 1), "UTF-8");
                    params.put(key, value);
                }
            } catch (Exception e) {
            }
        }
        return params;
    }

    /**
     * Runs on the UI thread because hideShimmerIfDone changes view visibility.
     */
    private void postProductToUi(final PageTypeModel2 productModel2) {
        runOnUiThread(() -> {
            HomeActivity.this.hideShimmerIfDone(productModel2);
        });
    }

    /**
     * Sends the notification click tracking only when both the URL and the payload are present.
     */
    private static void sendTrackingEvent(final String trackingUrl, final String payloadFromMessage, final String paramString) {
        if (trackingUrl != null && payloadFromMessage != null) {
            new NotificationTrackingHelper().sendTracking(1, trackingUrl, payloadFromMessage, paramString);
        }
    }

    /**
     * Records a notification click in Firebase and, depending on the provider indices, in MoEngage
     * and GA, and stores the engagement referrer.
     */
    private void trackNotificationEvent(String messageId, String payloadFromMessage, String uniqueNotificationId, String clickAction,
                                        String deliveryTime, String addInfo, String titleLocKey, PageTypeModel2 notificationUrlKey,
                                        int trackingId, int providerIndex, String source, String notificationIdUrl,
                                        String notificationUserId, String channelId, String groupId, long threadId,
                                        String initialNotificationId, String tier1) {
        // The source defaults to "community", so only ELTALIA_NOTIFICATION clicks can be labelled
        // "marketing". Every other provider reports "community".
        String userEmail2 = "community";
        long timestamp = System.currentTimeMillis();
        // The timestamp is formatted with an English locale, so the text is the same on every
        // device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss a", Locale.ENGLISH);
        String notificationTime = sdf.format(new Date(timestamp));

        // providerIndex is used as an ordinal; an intent without the extra gives 0, the first
        // constant, and a value outside the enum range throws.
        NotificationSource notificationSource = NotificationSource.values()[providerIndex];
        if (notificationSource == NotificationSource.ELTALIA_NOTIFICATION) {
            if (notificationUrlKey != null && notificationUrlKey.getPageTypeValue() != null && CommonUtils.isCommunityPage(notificationUrlKey.getPageTypeValue())) {
                userEmail2 = "community";
            } else {
                userEmail2 = "marketing";
            }

            if (uniqueNotificationId != null && messageId != null) {
                MoengageTracker.trackNotificationOpened(appContext, uniqueNotificationId, messageId, notificationTime);
            }
        }

        AnalyticsEvents2.sendPushNotificationClickEvent(appContext, userEmail2, messageId, notificationTime, "app drawer", clickAction, deliveryTime,
                titleLocKey, addInfo, source, notificationIdUrl, channelId, notificationUserId, groupId, threadId, initialNotificationId, tier1);
        AnalyticsEvents2.sendPushNotificationReceivedClick(appContext, userEmail2, messageId, notificationTime, clickAction, deliveryTime, titleLocKey, addInfo, groupId, threadId, initialNotificationId);

        // trackingId is also an ordinal; only the provider constant compared below writes the
        // engagement referrer preferences.
        AnalyticsProvider provider = AnalyticsProvider.values()[trackingId];
        if (provider != null && provider == AnalyticsProvider.ELTALIA) {
            AnalyticsUtils.trackPushNotificationClick(messageId, "GCM");
            ServiceFactory.getLocalPreferences().putString(TAG, "REFERRER_ENGAGEMENT",
                    AppConstants.buildNotificationReferrer(REFERRER_STRING_GCM, messageId));
            ServiceFactory.getLocalPreferences().putString(TAG, "REFERRER_ENGAGEMENT_URL", "");
            ServiceFactory.getLocalPreferences().putLong(TAG, "REFERRER_ENGAGEMENT_CALLED_AT_TIME", System.currentTimeMillis());
            ServiceFactory.getLocalPreferences().putString(TAG, "REFERRER_REDIRECTION_FROM", "REDIRECTION_FROM_NOTIFICATION");
        }

        try {
            // The advertising id arrives asynchronously, so the tracking call is made from the
            // callback.
            DeviceUtils2.captureAdvertisingId(googleAdvertisingId -> {
                HomeActivity.sendTrackingEvent(uniqueNotificationId, payloadFromMessage, googleAdvertisingId);
            });
        } catch (Exception e) {
        }

    }

    /**
     * Records which ref and link opened the app, keeping one pair for an hour from its last store.
     * Within that hour a repeated pair is reported as "Case 2" without refreshing the time; after
     * it the stored pair is cleared and the new one stored.
     */
    public static void handleDeepLink(String ref, String deepLink) {
        long currentTime = System.currentTimeMillis();
        String storedRef = ServiceFactory.getLocalPreferences().getString(SETREF, REF, "");
        String storedDeepLink = ServiceFactory.getLocalPreferences().getString(SETDEEPLINK, DEEPLINK, "");
        long lastInteractionTime = ServiceFactory.getLocalPreferences().getLong(SETDEEP, INTERACTIONTIME, 0L);

        long sessionDuration = currentTime - lastInteractionTime;
        // 3600000 ms is one hour, the same window checkDeepLinkTimeout uses.
        if (sessionDuration < 3600000L) {
            // equalsIgnoreCase returns false for a null argument, so a null ref never counts as
            // the stored one.
            if (storedRef.equalsIgnoreCase(ref) && storedDeepLink.equalsIgnoreCase(deepLink)) {
                sendDeepLinkEvent(storedDeepLink, storedRef, "Case 2");
            } else if (ref != null && !ref.isEmpty() && deepLink != null) {
                ServiceFactory.getLocalPreferences().putString(SETREF, REF, ref);
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                sendDeepLinkEvent(deepLink, ref, "Case 3");
                ServiceFactory.getLocalPreferences().putLong(SETDEEP, INTERACTIONTIME, currentTime);
            } else if (deepLink != null) {
                if (deepLink.contains("asvt") && deepLink.contains("atag") && deepLink.contains("seller_id") && deepLink.contains("client_id")) {
                    sendDeepLinkEvent(deepLink, "osmos ad link", "Case 1");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "osmos ad link");
                } else {
                    sendDeepLinkEvent(deepLink, "", "Case 4");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "");
                }
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                ServiceFactory.getLocalPreferences().putLong(SETDEEP, INTERACTIONTIME, currentTime);
            } else if (!storedRef.isEmpty() && !storedDeepLink.isEmpty()) {
                sendDeepLinkEvent(storedDeepLink, storedRef, "Case 2");
            }
        } else {
            // After the hour the stored pair is emptied before anything new is stored, so a call
            // with null link leaves both empty.
            ServiceFactory.getLocalPreferences().putString(SETREF, REF, "");
            ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, "");
            // A non-null but empty ref is still stored and reported as "Case 1".
            if (ref != null && deepLink != null) {
                ServiceFactory.getLocalPreferences().putString(SETREF, REF, ref);
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                sendDeepLinkEvent(deepLink, ref, "Case 1");
                ServiceFactory.getLocalPreferences().putLong(SETDEEP, INTERACTIONTIME, currentTime);
            } else if (deepLink != null) {
                if (deepLink.contains("asvt") && deepLink.contains("atag") && deepLink.contains("seller_id") && deepLink.contains("client_id")) {
                    sendDeepLinkEvent(deepLink, "osmos ad link", "Case 1");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "osmos ad link");
                } else {
                    sendDeepLinkEvent(deepLink, "", "Case 4");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "");
                }
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                ServiceFactory.getLocalPreferences().putLong(SETDEEP, INTERACTIONTIME, currentTime);
            }
        }
    }

    /**
     * Despite the name, no page is loaded here: it reads the cookies on the home URL and syncs the
     * local cart from them.
     */
    private void loadHomeUrl() {
        refreshCartCookie(homeUrl);
    }

    private void unregisterSafely(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Sends one page event to each analytics system whose data the model carries; GA takes the old
     * or new form depending on the model flag.
     */
    private void trackEvent(PageTypeModel2 pageTypeModel2) {
        if (pageTypeModel2.isNewGaEvent()) {
            trackNewGaEvent(pageTypeModel2);
        } else {
            trackGaEvent(pageTypeModel2);
        }

        // The first two calls pass both event objects, so each receiver gets the other's data too.
        if (pageTypeModel2.getjObjWebEngageEvent() != null) {
            AnalyticsEvents2.trackEvent(this.appContext, pageTypeModel2.getjObjWebEngageEvent(), pageTypeModel2.getjObjJarvisEvent());
        }
        if (pageTypeModel2.getjObjJarvisEvent() != null) {
            AnalyticsEvents2.trackWebViewEvent(this.appContext, pageTypeModel2.getjObjWebEngageEvent(), pageTypeModel2.getjObjJarvisEvent());
        }
        if (pageTypeModel2.getjObjMoEngageEvent() != null) {
            MoengageTracker.trackEventFromJson(appContext, pageTypeModel2.getjObjMoEngageEvent(), TAG);
        }
        if (pageTypeModel2.getjObjAppsflyerevent() != null) {
            AppsFlyerTracker.logWebEvent(pageTypeModel2.getjObjAppsflyerevent());
        }
    }

    /**
     * Asks for the long link behind the short-link path (see extractIdFromUrl) and runs it; an
     * error gives no navigation.
     */
    private void loadUrlFromFirebaseDeferred(String url, String from) {
        new AppFlyerLongLinkRequest().fetchLongLink(extractIdFromUrl(url), new AppFlyerLongLinkRequest.LongLinkCallback() {
            @Override
            public void onSuccess(String deepLinkUrl) {
                try {
                    if (deepLinkUrl != null && !TextUtils.isEmpty(deepLinkUrl)) {
                        // The custom app scheme is rewritten to https so the deep-link handler
                        // gets a web URL.
                        if (deepLinkUrl.contains("examplestore-app://")) {
                            String replacement = "https://";
                            deepLinkUrl = deepLinkUrl.replace("examplestore-app://", replacement);
                            deepLinkingUtils.executeDeepLink(deepLinkUrl, " contains examplestore-app:// loadUrlFromFirebaseDeffered:" + from);
                        } else {
                            deepLinkingUtils.executeDeepLink(deepLinkUrl, "else examplestore-app://loadUrlFromFirebaseDeffered:" + from);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                String str = "Error message" + errorMessage;
            }
        });
    }

    /**
     * Saves a record of ["", title, result] on the background executor; it is called with ("", 0)
     * when the local cart is cleared.
     */
    private void runBackgroundTask(String pushTitle, int result) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("");
        arrayList.add(pushTitle);
        String str = "" + result;
        arrayList.add(str);
        BackgroundExecutor.getInstance().execute(new SaveRecordTask(arrayList));
    }

    /**
     * Marks the exit request before posting back, so onBackPressed sees it and shows the exit
     * dialog.
     */
    private void exitAfterBack() {
        exitRequested = true;
        runOnUiThread(this::onBackPressed);
    }

    /**
     * Sends a GA event from an underscore-separated string: "Home_Click_Banner_5" gives category
     * Home, action Click, label Banner, value 5, with screen name Homepage.
     */
    private void trackGaEvent(PageTypeModel2 pageModel) {
        JSONObject customDimension = pageModel.getjObjCustomDimension();

        String[] gaEventArray;
        // A missing event string becomes an empty array, so nothing is sent.
        if (pageModel.getGaEvent() != null) {
            gaEventArray = pageModel.getGaEvent().split("_");
        } else {
            gaEventArray = new String[0];
        }

        // Fewer than two parts sends nothing; parts after the fourth are ignored.
        if (gaEventArray.length >= 2) {
            String category = gaEventArray[0];
            String action = gaEventArray[1];
            String optLabel = "";
            if (gaEventArray.length > 2) {
                optLabel = gaEventArray[2];
            }
            String optValue = "";
            if (gaEventArray.length > 3) {
                optValue = gaEventArray[3];
            }

            String screenName = "Homepage";

            AnalyticsUtils.sendEvent(category, action, optLabel, optValue, screenName);
            // With custom dimensions a second event carrying them is sent as well as the plain
            // one.
            if (customDimension != null && customDimension.length() > 0) {
                AnalyticsUtils.trackEventFromJson(category, action, optLabel, optValue, screenName, customDimension);
            }
        }
    }

    /**
     * Dynamic-link URLs are resolved through Firebase and passed to handleDeferredDeepLink; other
     * URLs run directly. A failed Firebase task has no listener here, so it gives no navigation.
     */
    private void loadDeferredUrl(String uri, String from) {
        if (uri != null && uri.contains(ShoppingUrls.getInstance().getDynamicLinkUrl())) {
            try {
                Uri mm = Uri.parse(uri);
                HomeActivity activity = this;
                FirebaseDynamicLinks.getInstance().getDynamicLink(mm)
                        .addOnSuccessListener(this,
                                pendingDynamicLinkData -> activity.handleDeferredDeepLink(from, pendingDynamicLinkData));
            } catch (Exception e) {
            }
        } else {
            // A null uri also takes this path and is passed on inside the try.
            try {
                deepLinkingUtils.executeDeepLink(uri, "loadUrlFromFirebaseDeffered else 2752:" + from);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks screen view or event for the new GA format from which fields are blank and whether a
     * cdNumber custom dimension is present.
     */
    private void trackNewGaEvent(PageTypeModel2 pageModel) {
        boolean isScreenName = isNotBlank(pageModel.getScreenName());
        boolean isEmptyEvent = false;

        // isNotAllowedUrl is true for null or blank, so this is true only when all four event
        // fields are blank.
        if (isNotAllowedUrl(pageModel.getCategory())
                && isNotAllowedUrl(pageModel.getAction())
                && isNotAllowedUrl(pageModel.getLabel())
                && isNotAllowedUrl(pageModel.getEvent_value())) {
            isEmptyEvent = true;
        }

        // A screen name with no event fields is a screen view, with dimensions when cdNumber is
        // present.
        if (isScreenName && isEmptyEvent) {
            if (hasCustomDimension(pageModel)) {
                AnalyticsUtils.trackScreenFromJson(pageModel.getScreenName(), pageModel.getjObjCustomDimension());
            } else {
                AnalyticsUtils.trackScreenName(pageModel.getScreenName());
            }
        } else if (isScreenName && isNotAllowedUrl(pageModel.getCategory()) && hasCustomDimension(pageModel)) {
            AnalyticsUtils.trackScreenFromJson(pageModel.getScreenName(), pageModel.getjObjCustomDimension());
        } else if (isScreenName && hasCustomDimension(pageModel)) {
            AnalyticsUtils.trackEventFromJson(pageModel.getCategory(), pageModel.getAction(), pageModel.getLabel(), pageModel.getEvent_value(), pageModel.getScreenName(), pageModel.getjObjCustomDimension());
        } else {
            AnalyticsUtils.sendEvent(pageModel.getCategory(), pageModel.getAction(), pageModel.getLabel(), pageModel.getEvent_value(), pageModel.getScreenName());
        }
    }

    /**
     * A completed web-file download uses the local asset URL (argument false); any other status,
     * "failed" by default, uses the other form.
     */
    private void resolveHomeUrl() {
        String fcd_status = FcDownloadManager.getInstance().getString(TAG, "fcd_status", "failed");
        if (fcd_status.equalsIgnoreCase("completed")) {
            homeUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(false);
        } else {
            homeUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
        }
    }

    /**
     * Stores either the top strip JSON or, when there is none, the tooltip flag; the page later
     * reads the strip through provideTopstripData.
     */
    private void saveTopStripData(PageTypeModel2 pageModel) {
        if (pageModel.getJsonObjTopstripdata() != null) {
            ServiceFactory.getLocalPreferences().putString(TAG, "TOP_STRIP_DATA", pageModel.getJsonObjTopstripdata().toString());
        } else {
            ServiceFactory.getLocalPreferences().putInt(TAG, "IS_DISPLYAY_TOOLTIP", pageModel.getIsTutorialPopupDisplay());
        }

        // Only "0" and "1" are stored for the restock tutorial; any other value keeps the earlier
        // one.
        if (pageModel.hasIsshowrestocktutorialKey()) {
            String isshowrestocktutorial = pageModel.getIsshowrestocktutorial();

            if ("0".equals(isshowrestocktutorial)
                    || "1".equals(isshowrestocktutorial)) {

                ServiceFactory.getLocalPreferences().putString(TAG, "isshowrestocktutorial", isshowrestocktutorial);
            }
        }
    }


    public static boolean isWebMode = false;
    private boolean isChildChangeReceiverRegistered;




    public String deepLinkUrl2;





    private boolean isComboProduct;
    boolean isChildChanged;
    private CartDao cartDatabase;
    private PrefsStore cartCounter;
    private String pendingValue;










    /**
     * Sends the stored advertising id to MoEngage and, for logged-in users, to Mixpanel.
     */
    private void updateAdvertisingId() {
        try {
            String savedAdvId = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "advertising_id", "");
            String lastUpdatedDate = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "key_last_updated_date", "");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = df.format(new Date());
            // Pushes the advertising id at most once a day
            if (lastUpdatedDate == null || lastUpdatedDate.equalsIgnoreCase("") || !lastUpdatedDate.equals(currentDate)) {
                // The date is written before the sends, so a failing send is not retried the same
                // day.
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "key_last_updated_date", currentDate);
                if (UserProfileManager.getInstance().isLoggedIn())
                    MixpanelTracker.setUserProperty("android_device_adv_id", savedAdvId, "updateDeviceAdvId");

                MoengageTracker.setUserAttribute("device_adv_id", savedAdvId, "updateDeviceAdvId");
            }
        } catch (Exception e) {
        }
    }





    /**
     * Logs begin-checkout with the payment, item count, tax and shipping the page sent on
     * placeOrder.
     */
    private void trackCartSummary(PageTypeModel2 model) {

        AnalyticsEvents2.logBeginCheckout(HomeActivity.this, model.getCartFinalPayment(), model.getCartitemsSize(),
                model.getCartTax(), model.getCartShippingCharges());
    }



    /**
     * Re-announces the stored child selection when switching from web to native mode, mapping
     * stored data into the native format.
     */
    private void restoreSelectedChild() {

        try {


            // For a logged-in user only the stored selection is used.
            if (userSession.isLoggedIn()) {

                String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                if (data != null && !data.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(data);
                    onChildChanged(AppUtils.mapChildData(jsonObject));
                }
            } else {
                String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", "");

                if (!data.isEmpty()  && !data.equalsIgnoreCase("[]")) {
                    org.json.JSONArray childJsonArrayOld = new org.json.JSONArray(data);
                    org.json.JSONArray finalChildArray = new org.json.JSONArray();

                    boolean isSelectedChildFound = false;

                    // Each entry is mapped and kept; every entry flagged selected is announced, so
                    // with several the last one ends in preferences.
                    for (int i = 0; i < childJsonArrayOld.length(); i++) {
                        JSONObject obj = AppUtils.mapChildData(childJsonArrayOld.getJSONObject(i));

                        if (obj.optBoolean("selected")) {
                            onChildChanged(obj);
                            isSelectedChildFound = true;
                        }

                        finalChildArray.put(obj);
                    }

                    if (finalChildArray.length() > 0) {
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", finalChildArray.toString());
                    }

                    // With no flagged entry, the stored selection is used only when its mapped dob
                    // is empty.
                    if (isSelectedChildFound == false) {
                        data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                        if (data != null && !data.isEmpty()) {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject childData = AppUtils.mapChildData(jsonObject);
                            if (childData.optString("dob", "").isEmpty())
                                onChildChanged(childData);
                        }
                    }

                } else {
                    data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                    if (data != null && !data.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(data);
                        onChildChanged(AppUtils.mapChildData(jsonObject));
                    }
                }
            }

        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("ConfigHomeActivity", "Error : " + e.getMessage());
        }
    }


    /**
     * Sends a listing product click with the page's category data; nothing is sent offline.
     */
    private void trackListingPageView(PageTypeModel2 model) {

        if (!AppUtils.isNetworkConnected(appContext))
            return;

        try {
            String screenName = "ListingPageView-" + "Subcategory";

            String label = "scat-"
                    + model.getSubCatId()
                    + "|cat-"
                    + model.getCatid() + "|subcategory";
            // Commas in the sub-category become "#SubCat-": "12,15" gives "Scat-12#SubCat-15"; a
            // null sub-category throws inside the try and nothing is sent.
            String category = screenName + "|Cat-" + model.getCatid() + "|Scat-" + replaceCommasWithSubCat(model.getSubCatId()) + "|View-" + model.getViewType();

            AnalyticsUtils.trackListingProductClickWithDimension(
                    model.getProdId(), model.getProdName(), model.getCatid(),
                    model.getSubCatId(), model.getBrandId(), String.valueOf(model.getProductPosition()),
                    ref2, label, category, 1, "Webview");

        } catch (Exception e) {
        }
    }


    /**
     * Records a product view from the page and keeps the FBT, YMAL and combo flags for the
     * add-to-cart that may follow.
     */
    private void trackProductView(PageTypeModel2 model) {

        // isFromYml is separate from isYmalClick, which sendProductAnalytics reads.
        isComboProduct = "combo".equalsIgnoreCase(model.getProductType());
        isFbtClick = model.getIsFromFbt() == 1;
        isFromYml = model.getIsFromYml() == 1;

        // trackProductDetail forwards only some arguments; the ref tag is the thirteenth vararg.
        trackProductDetail(model.getPid(),
                userSession.getMail(),
                userSession.getAuth(),
                model.getDiscount(),
                model.getSearchstring(),
                "",
                "",
                model.getProductType(),
                AppUtils.parseIntSafe(model.getStock()),
                model.getProdName(), model.getCatid(), model.getSubCatId(),
                model.getBrandId(),
                AppUtils.parseDoubleSafe(model.getPrice()),
                isComboProduct,
                model.getAgeFrom(), model.getAgeTo(), model.getPackSize(),
                model.getAge(), model.getGender(),
                model.getCatName(),
                model.getScatName(),
                model.getBrandName(),
                model.getItemSize(),
                model.getProductType(),
                model.getRetailPrice(),
                model.getOfferCodes(),
                model.getRefTag(),
                model.getBannerNameR(),
                model.getBannerSegmentIdR(),
                model.getStartDateR(),
                model.getEndDateR(),
                model.getVposR(),
                model.getHposR(),
                model.getComponentNameR(),
                model.getCpidR(),
                model.getCatlandingIdR(),
                model.getCatlandingNameR(),
                model.getParam11R()
        );

        // Only when the page sends "true", ignoring case, is the callable subscribed on the io
        // scheduler.
        if ("true".equalsIgnoreCase(model.isShowDfp())) {
            reactive.Observable.fromCallable(HomeActivity::getTrue).subscribeOn(background.IoScheduler.io()).observeOn(scheduling.Schedulers.getScheduler()).subscribe();
        }
    }


    /**
     * The advertising id arrives asynchronously and is passed to requestCampaignData.
     */
    private void requestAdvertisingId() {
        DeviceUtils2.captureAdvertisingId(
                this::requestCampaignData
        );
    }

    /**
     * Returns true only when the downloader is not running and the last status is "failed". The
     * second running check reads with default true, so a missing flag counts as running; for
     * example status "failed" with running stored as false gives true.
     */
    private boolean shouldRetryContentDownload() {

        String fcdStatus = FcDownloadManager
                .getInstance()
                .getString("ConfigHomeActivity", "fcd_status", "failed");

        // No status stored
        if (fcdStatus == null) {
            return false;
        }

        // Download in progress
        if (FcDownloadManager
                .getInstance()
                .getBoolean("ConfigHomeActivity", "isRunning", false)) {
            return false;
        }

        // Not running and last download failed
        if (!FcDownloadManager
                .getInstance()
                .getBoolean("ConfigHomeActivity", "isRunning", true)
                &&
                FcDownloadManager
                        .getInstance()
                        .getString("ConfigHomeActivity", "fcd_status", "failed")
                        .equalsIgnoreCase("failed")) {
            return true;
        }

        // A completed download stores deepLinkUrl2 under the empty key and still returns false.
        if (fcdStatus.equalsIgnoreCase("completed")) {
            FcDownloadManager
                    .getInstance()
                    .putString("ConfigHomeActivity", "", deepLinkUrl2);
        }

        return false;
    }

    /**
     * Updates the cart count and the shortlist count the page sent with shortListCount.
     */
    private void onCountsChanged(PageTypeModel2 model) {
        broadcastCartCount(model);
        updateShortlistCount(model.getShortListCount());
    }

    /**
     * Posts the online check to the UI thread because it calls into the WebView.
     */
    private void postUiUpdate() {
        runOnUiThread(this::notifyInternetStatus);
    }

    /**
     * Custom dimensions count only when the JSON has a cdNumber key.
     */
    private boolean hasCustomDimension(PageTypeModel2 model) {
        return model.getjObjCustomDimension() != null && model.getjObjCustomDimension().has("cdNumber");
    }

    /**
     * The callback ignores its argument and reads the network state again in notifyInternetStatus.
     */
    private void createNetworkReceiver() {
        networkChangeReceiver = new ReceiverNetworkChange(isConnected -> notifyInternetStatus());
    }

    /**
     * Null, empty and whitespace-only values count as blank.
     */
    private boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }


    /**
     * Builds the chosen mode once the remote flag is known: layout, stored child data, receivers,
     * launch intent and mode-specific analytics.
     */
    private void applyWebOrNativeMode() {

        // Stores "true" or "false" as text for other screens.
        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "isWeb", "" + childChangeEnabled);

        if (childChangeEnabled) { // WEB MODE
            findViewById(R.id.layoutBottomNavigation).setVisibility(View.GONE);
            setupWebLayout();

            // API 26 exactly gets unspecified orientation; every other version is locked to
            // portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // Tracks keyboard open and close; each layout pass updates childCount.
            setupKeyboardListener();
            if (isChildChanged) {
                ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
            }

            // On the first web run after native mode, childDetailReset forces updateSelectedChild
            // to rewrite the list on the next parameter build, and the stored selection is
            // converted to the web format.
            if (!ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "PREV_IS_WEB", false)) {
                childDetailReset = true;

                try {

                    String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");

                    if (data != null && !data.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject mappedData = AppUtils.mapChildDataWeb(jsonObject);
                        ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", mappedData.optLong("ChildId", 0L));
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", mappedData.toString());
                    }

                } catch (Exception e) {
                    AppLogger.getInstance().logVerbose("ConfigHomeActivity", "Error : " + e.getMessage());
                }

                // The logged-in session's children replace the stored list, or an empty string
                // when the session has none.
                if (userSession.isLoggedIn()) {
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", userSession.getChildDetailsList() != null ? new Gson().toJson(userSession.getChildDetailsList()) : "");
                }
            }

        } else if (ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "PREV_IS_WEB", false)) {
            // Switching back to native converts the stored selection into the native format.
            restoreSelectedChild();
        }

        // Written after both branches so their checks above still see the previous mode.
        ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "PREV_IS_WEB", childChangeEnabled);

        // In native mode the React root is attached only while attachment is pending, then a
        // reload is queued.
        if (!childChangeEnabled) {
            if (isLayoutAttaching) {
               attachReactRootView();
                enqueueTask(this::reloadHome);
            }
        } else {
            // A later application of web mode makes handleBack skip one cart refresh.
            if (!isFirstLaunch) {
                isCartPending = true;
            }
            // Creates the page WebView and loads the home URL; the two backfromCart calls below
            // are posted so they run after this method returns.
            initActivityState();
            enqueueTask(this::notifyWebBackFromCart);
            enqueueTask(this::notifyWebBackFromCartAgain);

            // RedirectionUtils is set up here, so openWebViewUrl works only after web mode was
            // applied; only load errors are logged.
            redirectionUtils = RedirectionUtils.getInstance(HomeActivity.this, "ConfigHomeActivity", new RedirectionUtils.RedirectionListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFinish() {
                }

                @Override
                public void onLoadError() {
                    AppLogger.getInstance().logTrace("ConfigHomeActivity", "onPageTypeBadResponse");
                }
            });

            // Asks the server whether this app version should be told to update.
            checkAppUpdate();
        }

        // Replays the launch intent now that the mode is known; in a plain launch handleIntent in
        // onCreate has already passed this intent once.
        handleLaunchIntent(getIntent());

        // These receivers exist only in web mode; onDestroy unregisters the child receiver through
        // its flag and the connectivity receiver when it is not null.
        if (childChangeEnabled) {
            registerNetworkReceiver();
            registerChildChangeReceiver();
        }

        if (childChangeEnabled) {
            //homepage event
            NoOpEventTracker.logEventWithParams("homepage", null);
            try {
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "SEARCH_TEARM", "");
            } catch (Exception e) {
            }
            // The collapsing toolbar is hidden because the page draws its own header in web mode.
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
            collapsingToolbarLayout.setVisibility(View.GONE);

        } else {
            sendHomepageEvent();
        }

        // The native path sets user ids for Crashlytics and analytics and may show the expert
        // update dialog.
        if (!childChangeEnabled) {
            setCrashlyticsUserId();
            updateAdvertisingId();
            AnalyticsEvents2.setUserId(appContext, getUserSession().getUserId());
            try {
                // Either build-code flag is enough to show the dialog.
                boolean isDevelopershowcancellableshowCode = AppConfig.getInstance().hasExpertBuildCancellableCode();
                boolean isDevelopershownonCancellableshowCode = AppConfig.getInstance().hasExpertBuildNonCancellableCode();
                if (isDevelopershowcancellableshowCode || isDevelopershownonCancellableshowCode) {
                    DialogUtils.showExpertUpdateDialog(HomeActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Rewrites the stored child list into the key names the page reads (ChildName, DOB, ChildId,
     * Gender, IsExpected, childPhoto, Age) and returns the stored list. Entries without childname
     * or childName are dropped; if none is kept the old list stays stored and is returned.
     */
    private String normalizeChildDetails() {
        org.json.JSONArray finalChildArray = new org.json.JSONArray();
        String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", "");
        try {
            // Empty text and "[]" skip the rewrite.
            if (!data.equalsIgnoreCase("") && !data.equalsIgnoreCase("[]")) {
                org.json.JSONArray childJsonArrayOld;
                if (!TextUtils.isEmpty(data.trim())) {
                    childJsonArrayOld = new org.json.JSONArray(data);
                } else {
                    childJsonArrayOld = new org.json.JSONArray();
                }
                for (int i = 0; i < childJsonArrayOld.length(); i++) {
                    JSONObject obj = childJsonArrayOld.getJSONObject(i);
                    // When both spellings are present the later write wins: childName over
                    // childname, dateOfBirth over dob, childId over childid, gender over
                    // childgender.
                    if (obj.has("childname") || obj.has("childName")) {
                        if (obj.has("childname")) {
                            obj.put("ChildName", obj.get("childname"));
                        }
                        if (obj.has("childName")) {
                            obj.put("ChildName", obj.get("childName"));
                        }
                        // "2021-03-05" becomes "05-Mar-2021", with the month name in the device
                        // locale.
                        if (obj.has("dob")) {
                            String inputDate = obj.getString("dob");

                            try {
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                                Date date = inputFormat.parse(inputDate);
                                if (date != null) inputDate = outputFormat.format(date);
                            } catch (Exception ex) {
                                // On a parse failure inputDate still holds the raw text, so DOB
                                // ends as the raw value either way.
                                obj.put("DOB", obj.get("dob"));
                            }
                            obj.put("DOB", inputDate);
                        }
                        if (obj.has("dateOfBirth")) {
                            String inputDate = obj.getString("dateOfBirth");

                            try {
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                                Date date = inputFormat.parse(inputDate);
                                if (date != null) inputDate = outputFormat.format(date);
                            } catch (Exception ex) {
                                obj.put("DOB", obj.get("dateOfBirth"));
                            }
                            obj.put("DOB", inputDate);
                        }

                        // The id is copied as found, number or text.
                        if (obj.has("childid")) {
                            obj.put("ChildId", obj.get("childid"));
                        }
                        if (obj.has("childId")) {
                            obj.put("ChildId", obj.get("childId"));
                        }
                        if (obj.has("childgender")) {
                            obj.put("Gender", obj.get("childgender"));
                        }
                        if (obj.has("gender")) {
                            obj.put("Gender", obj.get("gender"));
                        }
                        // An expected child gets empty name and gender, whichever spelling of the
                        // flag is present.
                        if (obj.has("isExpected")) {
                            obj.put("IsExpected", obj.get("isExpected"));
                            if (obj.get("isExpected").toString().equalsIgnoreCase("true")) {
                                obj.put("ChildName", "");
                                obj.put("Gender", "");
                            }
                        }
                        if (obj.has("IsExpected") && obj.get("IsExpected").toString().equalsIgnoreCase("true")) {
                            obj.put("ChildName", "");
                            obj.put("Gender", "");
                        }
                        // Image URLs starting with "asset:/" point into the app and are sent as an
                        // empty photo.
                        if (obj.has("childImageUrl")) {
                            if (obj.get("childImageUrl").toString().startsWith("asset:/")) {
                                obj.put("childPhoto", "");

                            } else {
                                obj.put("childPhoto", obj.get("childImageUrl"));
                            }
                        }
                        // These self-assignments leave the values as they were.
                        if (obj.has("childPhoto")) {
                            obj.put("childPhoto", obj.get("childPhoto"));
                        }
                        if (obj.has("ageRange")) {
                            obj.put("ageRange", obj.get("ageRange"));
                        }
                        if (obj.has("ageid")) {
                            obj.put("ageid", obj.get("ageid"));
                        }
                        if (obj.has("selected")) {
                            obj.put("selected", obj.get("selected"));
                        }
                        if (obj.has("age")) {
                            obj.put("Age", obj.get("age"));
                        }
                        finalChildArray.put(obj);
                    }
                }
                // The list is stored only when at least one entry was kept.
                if (finalChildArray.length() > 0) {
                    AppLogger.getInstance().logTrace("ConfigHomeActivity", "manipulateChildData: childJsonArraynew : " + finalChildArray);
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", finalChildArray.toString());
                }
            }
        } catch (Exception e) {
        }
        // Reads back from preferences, so the caller gets the stored list even when nothing was
        // rewritten.
        return ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", "");
    }



    /**
     * Counts CTA clicks in preferences across launches. cta_1 then cta_1 stores 1, then reaches 2
     * and cancels; cta_1 then cta_2 makes count2 1 with count1 1 and cancels; "overall" cancels at
     * once. Counts are reset after each cancel.
     */
    private void handleCtaClick(String ctaType, int notificationId) {
        int ctaClickCount1 = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "cta1_click_count", 0);
        int ctaClickCount2 = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "cta2_click_count", 0);
        // The notification is cancelled on a second CTA click, whichever CTA it is
        switch (ctaType) {
            case "cta_1":
                ctaClickCount1++;
                // Only the first click is stored; clicks that cancel reset both counts instead.
                if (ctaClickCount1 == 1 && ctaClickCount2 == 0) {
                    ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "cta1_click_count", ctaClickCount1);

                } else if (ctaClickCount1 == 2) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();
                } else if (ctaClickCount2 == 1) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();
                }
                break;
            case "cta_2":
                ctaClickCount2++;
                if (ctaClickCount2 == 1 && ctaClickCount1 == 0) {
                    ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "cta2_click_count", ctaClickCount2);

                } else if (ctaClickCount2 == 2) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();

                } else if (ctaClickCount1 == 1) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();
                }
                break;
            // "overall" cancels at once regardless of the counts.
            case "overall":
                cancelNotification(notificationId);
                resetCtaClickCounts();
                break;
        }
    }


    /**
     * Quotes are stripped first, so a stored "\"0\"" counts as unset, as does a missing value
     * (default "0").
     */
    private boolean isAgeIdUnset() {
        String ageId = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedAgeID", "0").replace("\"", "");
        return ageId.equalsIgnoreCase("0");
    }

    /**
     * Non-cancelable dialog: the positive button opens the system settings and the negative one
     * finishes the activity.
     */
    private void buildConfirmDialog() {
        confirmDialog = new MaterialDialog.Builder(appContext).title(2131954124).content(2131954122).cancelable(false).contentGravity(GravityEnum.START)
                .positiveText(2131954564).negativeText(2131951898)
                .onPositive((dialog, action) -> openSettingsScreen(dialog, action))
                .onNegative((dialog, action) -> closeActivityOnDialog(dialog, action)).build();
    }

    /**
     * The flag is set before registering so onDestroy knows to unregister.
     */
    private void registerChildChangeReceiver() {
        isChildChangeReceiverRegistered = true;
        childChangeReceiver = new ChildChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(2131951722));
        // On API 33 and later this receiver is registered as exported, unlike the other receivers
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(childChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(childChangeReceiver, filter);
        }
    }

    /**
     * Replaces the local cart with the parsed list, then stores the cookie and shows the count
     * kept in cartCounter.
     */
    private void insertCartItems(ArrayList list, String cookie) {
        cartDatabase.clearCart("DELETE CART insertIntoDB CartInteractor web view insertCookie");
        for (int i = 0; i < list.size(); i++) {
            cartDatabase.addToCart((AddToCartModel) list.get(i));
        }
        try {
            setCartCookie(cookie, AppUtils.parseIntSafe(cartCounter.getCartProductCount()));
        } catch (Exception e) {
        }
    }

    /**
     * Runs once per install: the first-open time is stored when none is, and the install source is
     * requested only when a referrer string is stored.
     */
    private void trackReferrerInstall() {

        if (ServiceFactory.getLocalPreferences().getLong("ConfigHomeActivity", "REFERRER_INSTALL_APP_FIRST_OPEN_AT_TIME", 0L) == 0L) {
            ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "REFERRER_INSTALL_APP_FIRST_OPEN_AT_TIME", System.currentTimeMillis());
            String url = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "REFERRER_INSTALL", "");
            if (!TextUtils.isEmpty(url)) {
                // The request is sent with empty arguments; success and error are ignored.
                new InstallationSourceRequest().requestInstallSource("", "", "", new InstallationSourceRequest.InstallationSourceCallback() {
                    @Override
                    public void onInstallDone(boolean success) {
                    }

                    @Override
                    public void onInstallError(int responseCode, String responseMessage) {
                    }
                }, "ConfigHomeActivity");
            }
        }
    }

    private boolean isAdvertisingIdSet;
    private String deepLinkUrl;

    /**
     * Registers the connectivity, Firebase-event and pincode-dialog receivers as not exported,
     * plus the logout and notification-count receivers.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        createNetworkReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkChangeReceiver, intentFilter);
        }
        // The Firebase-event receiver forwards events broadcast by other parts of the app.
        ucropReceiver = new UcropReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("action.SendFirebaseEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(ucropReceiver, intentFilter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ucropReceiver, intentFilter1);
        }
        // Sets isLogoutReceiverRegistered so onDestroy unregisters it.
        this.registerLogoutReceiver();
		registerBaseReceivers();
        // Shows the pincode dialog whenever the pincode-dialog action is broadcast.
        pincodeDialogReceiver = new BroadCastShowPincodeDialog();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(AppConstants.pincodeDialogKey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pincodeDialogReceiver, intentFilter2, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pincodeDialogReceiver, intentFilter2);
        }

    }



    /**
     * Creates the page WebView, adds it to the content area and loads the home URL. resolveHomeUrl
     * must have run first, since homeUrl is loaded at the end.
     */
    private void initWebView() {
        CircularProgressBar circularProgressBar = (CircularProgressBar)findViewById(R.id.progress_bar_HomeActivity);


        // The version note and progress bar are sized as fractions of the screen.
        LayoutUtils.setWidthAndHeightByRatio(this, findViewById(R.id.lnrApp_VersionNote_Parent), 7.5f, 1.0f);
        LayoutUtils.setWidthAndHeightByRatio(this, circularProgressBar, 14f, 1f);
        // A new WebView is created on every call; each call adds another one to the content area.
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        try {
            LinearLayout llContent = (LinearLayout) findViewById(R.id.lnrHome_Content);
            llContent.addView(webView);
        }
        catch (Exception e) {
            // The WebView is still configured even if it could not be attached
        }

        webView.getSettings().setJavaScriptEnabled(true);

        AppUtils.setupWebView(webView);
        AppUtils.setWebViewUserAgent(webView);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        this.webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // deepLinkUrl holds the pincode here, so hasNoUrl means no pincode is stored.
        hasNoUrl = (deepLinkUrl == null || deepLinkUrl.trim().isEmpty());
        homeParamUrl = "home";
        // WebViewImpl gets the same session id and dt values that buildListingParams sends.
        webViewImpl = new WebViewImpl(this, this, homeParamUrl, hasNoUrl, AppManager.getInstance().getLastUpdateTime(), UserProfileManager.getInstance().getAuth() + "DATE");
        this.webView.setWebViewClient(webViewImpl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    try {
                        boolean containStatus = HomeActivity.getWebViewImpl(HomeActivity.this).checkMessageContainConsoleTags(consoleMessage.message());
                        // Console errors, and messages with the tags WebViewImpl watches for, are
                        // sent to the web error log.
                        if (consoleMessage.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR) || containStatus) {
                            RequestHandler2.getInstance().logWebError("ConfigHomeActivity", consoleMessage.sourceId(), "",
                                    "Console WV", consoleMessage.message(), consoleMessage.messageLevel()+"", consoleMessage.lineNumber()+"", "", "","","","");
                        }
                    } catch (Exception e) {
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }


        });


        // MobileBridge is the page's route into onNavbarChange and the other bridge callbacks.
        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        // Start time for the load timing in onWebPageFinished.
        startTime = System.nanoTime();
        loadUrl(homeUrl);


        // Both reload flags are cleared after the load so the next onResume does not reload again.
        LocalPreferences.getInstance().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
        LocalPreferences.getInstance().putBoolean("ConfigHomeActivity", "iscompleterefresh", false);
    }

    /**
     * Removes the notification with the given id from the tray.
     */
    private void cancelNotification(int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * True for null or blank text; used for the GA field checks.
     */
    private boolean isNotAllowedUrl(String url) {
        return !isNotBlank(url);
    }


    /**
     * Removes notification 12345 and cancels the alarm behind it. AlarmManager.cancel matches by
     * request code, intent target and action, so 107 and the receiver class must match those used
     * when the alarm was set.
     */
    private void cancelNotificationAlarm() {
        int notifyId=12345;
        try {
            // Cancel the existing notification using its ID
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) getSystemService(ns);
            nMgr.cancel(notifyId);

            // Cancel the associated alarm/scheduled work
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            // Create an intent with the same action as the existing alarm
            Intent cancelIntent = new Intent(this, AlarmBroadCastReceiver.class);

            // Create a pending intent with the same ID as the existing alarm
            PendingIntent pendingIntent;
            int mutabilityFlag;
            // API 31 and later require a mutability flag on every PendingIntent, so FLAG_IMMUTABLE
            // is used there.
            if (Build.VERSION.SDK_INT >= 31) {
                mutabilityFlag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                mutabilityFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // The request code 107 must match the alarm's PendingIntent for cancel to find it.
            pendingIntent = PendingIntent.getBroadcast(
                    this,
                    107,
                    cancelIntent,
                    mutabilityFlag
            );

            // Cancel the scheduled alarm
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            // If the PendingIntent or alarm does not exist, do nothing.
        }
    }

    /**
     * Always returns TRUE.
     */
    private static Boolean getTrue() {
        return Boolean.TRUE;
    }

    /**
     * Fetches the app configuration, stores it, updates the deep-link script, then decides whether
     * the downloader must run before the pending link. On error nothing more happens.
     */
    private void fetchHomeConfig() {
        AppConfig appConfig = AppConfig.getInstance();
        new ApiRequest(new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(AppConfigurationModel model) {
                appConfig.saveAppConfiguration(model);
                HomeActivity.this.updateDeepLinkJs(model);


                // Both flags are reset so checkDeepLinkAndLaunch decides afresh for this
                // configuration.
                HomeActivity.hasDeeplinkData = false;
                HomeActivity.this.deeplinkHandled = false;
                // A link containing this host is passed on as a deferred link.
                if (HomeActivity.getDeepLinkUri(HomeActivity.this) != null && HomeActivity.getDeepLinkUri(HomeActivity.this).toString().contains("links.babyshop.example")) {
                    HomeActivity.this.isRefreshNeeded = true;
                }
                // Compares the compulsory download versions with the stored version under the
                // empty key and hands over the deep-link text.
                HomeActivity.this.checkDeepLinkAndLaunch(AppConfig.getInstance().getAndroidCompulsoryDownloadVersion(), FcDownloadManager.getInstance().getString("ConfigHomeActivity", "", ""),(HomeActivity.getDeepLinkUri(HomeActivity.this) !=null?HomeActivity.getDeepLinkUri(HomeActivity.this).toString().trim():""),HomeActivity.this.isRefreshNeeded);

            }


            @Override
            public void onError(String error, int errorCode) {

            }
        }).execute();
    }

    /**
     * True between onResume and onPause.
     */
    public static boolean isHomeReady() {
        return deepLinkHandled;
    }
    /**
     * Gets a community access token for this device and stores it as request headers.
     */
    private void requestCommunityAuth() {

        // Old headers are cleared first so no request goes out with a stale token.
        CommunityHeaderManager.getInstance().clearHeaders();

        int min = 1;
        int max = Integer.MAX_VALUE;  // Get max int value
        // nextInt(Integer.MAX_VALUE) gives 0 to MAX_VALUE - 1, so adding 1 gives an id from 1 to
        // Integer.MAX_VALUE.
        String strLogInstanceId = ""+(new Random().nextInt(max - min + 1) + min);

        String androidId = DeviceUtils2.fetchAndroidId(appContext);

        CommunityAuthTokenRequest communityAuthTokenRequest = new CommunityAuthTokenRequest(new CommunityAuthTokenRequest.ParentCallback() {
            @Override
            public void onCommunityAuthTokenRequestParentSuccess(String strAccessToken, String strUId, String strCommunityUserId) {

                try {
                    // The token is stored in three places because other modules read it from each.
                    CommunityHeaderManager.setHeaders(strAccessToken, strUId, strCommunityUserId);

                    CommunityHeaderSharedPref.HEADER_ACCESS_TOKEN = strAccessToken;
                    CommunityHeaderSharedPref.HEADER_UID = strUId;
                    CommunityHeaderSharedPref.HEADER_COMMUNITY_USER_ID = strCommunityUserId;

                    CommunityHeaderManager.getInstance().updateAccessToken(strAccessToken);
                    CommunityHeaderManager.getInstance().updateUid(strUId);

                    HomeActivity.this.refreshUserData();
                    // screenHelper is set in setupHomeViews, later in onCreate than this request
                    // starts, so the check covers a reply that comes first.
                    if(HomeActivity.this.screenHelper!=null) {
                        HomeActivity.this.screenHelper.fetchNotifications();
                    }


                } catch (Exception e) {
                    //
                }

            }

            @Override
            public void onCommunityAuthTokenRequestParentFailure(int errorCode, String strMsg) {

            }
        });
        communityAuthTokenRequest.requestToken(androidId,strLogInstanceId);
    }

    /**
     * Handles the CTA count only when the notification service is available.
     */
    private void cancelNotificationById(String actionTitle, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            handleCtaClick(actionTitle, notificationId);
        }
    }

    /**
     * Logs a campaign-link click from the link's query values; missing keys are passed as null.
     */
    private void trackCampaignLink(Map mappedLinkValues) {
        if (mappedLinkValues != null && !mappedLinkValues.isEmpty()) {
            AnalyticsEvents2.logWhatsAppClick(appContext, (String) mappedLinkValues.get("journey_id"), (String) mappedLinkValues.get("link_id"), (String) mappedLinkValues.get("campaignid"), (String) mappedLinkValues.get("whatsapp_template_name"), (String) mappedLinkValues.get("campaignname"), (String) mappedLinkValues.get("url"), (String) mappedLinkValues.get("conversion_event"),(String) mappedLinkValues.get("conversion_filter"));

        }
    }

    /**
     * Sets both CTA click counts to 0.
     */
    private void resetCtaClickCounts() {
        int ct1= 0;
        LocalPreferences.getInstance().putInt("ConfigHomeActivity", "cta1_click_count",ct1);

        int ct2= 0;
        LocalPreferences.getInstance().putInt("ConfigHomeActivity", "cta2_click_count",ct2);
    }

    /**
     * Despite the name, no page is reloaded: it copies the wishlist cookie of the current page
     * back into the user profile.
     */
    private void reloadCurrentUrl() {
        if (webView != null && webView.getUrl() != null) {
            syncSavedProductCookie(webView.getUrl());
        }

    }

    /**
     * Stores a newly selected child and tells React about it after a delay.
     */
    private void onChildChanged(JSONObject jsonObject) {
        // The id is read from the lowercase childid key; a missing key stores 0.
        LocalPreferences.getInstance().putLong("ConfigHomeActivity", "selectedChildID", jsonObject.optLong("childid", 0));
        LocalPreferences.getInstance().putString("ConfigHomeActivity", "selectedchilddetail", jsonObject.toString());
        childDetailJson = jsonObject.toString();
        try {
            // The React event is sent 3.5 seconds later on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {

                emitWebChildChange();
            }, 3500);
        }catch (Exception e){
            AppLogger.getInstance().logError("ConfigHomeActivity", "Error in " + "onWebChildChanged" + " Emmiter: " + e.getMessage());

        }
    }

    /**
     * Sends the stored location to analytics once per install.
     */
    private void sendLocationAttributesFirstTime() {
        if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {
            if (LocalPreferences.getInstance().getInt("ConfigHomeActivity", "SEND_USER_ATTRIBUTE_LOCATION_DATA_FIRST_TIME", 0) == 0) {
                CommonUtils.updateLocation("", "", UserProfileManager.getInstance().getPincode(), UserProfileManager.getInstance().getLocality(), UserProfileManager.getInstance().getEmirates());
            }
        }
        // The flag is written even when no pincode is stored, so an install without one at first
        // launch never sends.
        LocalPreferences.getInstance().putInt("ConfigHomeActivity", "SEND_USER_ATTRIBUTE_LOCATION_DATA_FIRST_TIME", 1);
    }

    /**
     * Sends homepage_view to MoEngage with the given attributes.
     */
    private void trackHomepageView(JSONObject finalFilterJson) {
        try {

            MoengageTracker.trackEventWithAttributes(appContext, "homepage_view", finalFilterJson, "homepage");

        } catch (Exception e) {
           
        }
    }



    /**
     * Runs from onResume in web mode and decides how the page learns that the user came back.
     */
    private void handleBack() {
        // After web mode was applied again, the one pending cart refresh is skipped and cleared.
        if (webView != null && isCartPending) {
            isCartPending = false;
        } else if (isChildChanged) {
            // After a child change the page WebView is set up and loaded again.
            initActivityState();

        } else {
            isCartPending = false;
            if (webView != null) {
                // Cookies are written before backfromCart so the page reads fresh cart data.
                setWebCookies(homeUrl);
                webView.evaluateJavascript("javascript:backfromCart(" + getPageParams().toString() + ");", null);
            }
        }
    }

    /**
     * Unlike the two methods above, it has no null check on the WebView.
     */
    private void notifyBackFromCart() {
        webView.evaluateJavascript("javascript:backfromCart(" + getPageParams() + ");", null);
    }

    /**
     * Sends the user profile to analytics when logged in.
     */
    private void refreshUserData() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        app.analytics2.AnalyticsTracker analyticsTracker = app.analytics2.AnalyticsTracker.getInstance();

        if (userProfileManager.isLoggedIn())
            analyticsTracker.trackUserProfile();
    }

    /**
     * Opens the address sheet; once an address is chosen the page gets backfromCart.
     */
    private void showAddressPopup() {
        try {
            showPopup("AddressPopup", () ->
                    notifyBackFromCart()
            );
        } catch (Exception e) {
        }
    }

    /**
     * Reached only in native mode; sends the Homepage event when that setting is on and the app
     * was not opened from a link.
     */
    private void sendHomepageEvent() {
        if (isFireHomeScreen && !isHomeBackgrounded) {
            MoengageTracker.trackEventByName(appContext, "Homepage");
        }
    }

    /**
     * Sends homepage_view with only the age id when the filter has one, on the UI thread.
     */
    private void handleAgeId(JSONObject finalFilterJson) {

        if (finalFilterJson != null && finalFilterJson.has("ageid")) {
            try {
                String age_id = finalFilterJson.getString("ageid");
                JSONObject finalFilterJson1 = new JSONObject();
                try {
                    finalFilterJson1.put("age_from", "");
                    finalFilterJson1.put("age_to", "");
                    finalFilterJson1.put("age_id", age_id);
                } catch (Exception e) {
                }

                runOnUiThread(() -> {
                    trackHomepageView(finalFilterJson1);
                });
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The assignment inside the condition stores the target URL; the custom app scheme is
     * rewritten to https before running it.
     */
    private void handleDeferredAppLink(AppLinkData appLinkData) {
        if (appLinkData != null && appLinkData.getTargetUri() != null && !TextUtils.isEmpty(targetUrl = appLinkData.getTargetUri().toString())) {
            // The stored deferred data is cleared so the link runs only once.
            targetUrl = targetUrl.replace("babyshop-app://", "https://");
            LocalPreferences.getInstance().putString("ConfigHomeActivity", "deferredData", "");
            deepLinkingUtils.executeDeepLink(targetUrl, "handelIntnet AppLinkData.fetchDeferredAppLinkData ");
        }
    }

    /**
     * Uses the user id when logged in and the stored advertising id otherwise.
     */
    private void setCrashlyticsUserId() {

        String mUID = "";
        // isAdvertisingIdSet ends true only when the user id was used.
        isAdvertisingIdSet = false;
        if (UserProfileManager.getInstance().isLoggedIn()) {
            mUID = getUserSession().getUserId();
            isAdvertisingIdSet = true;
        } else {
            isAdvertisingIdSet = false;
            mUID = LocalPreferences.getInstance().getString("ConfigHomeActivity", "advertising_id", "");
        }

        FirebaseCrashlytics.getInstance();
        FirebaseCrashlytics.getInstance().setUserId(mUID);
    }



    /**
     * A second connectivity receiver, registered only in web mode, that sends internetBroadCast to
     * the page.
     */
    private void registerNetworkReceiver() {
        // Register the network change receiver
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                NetworkInfo info = (NetworkInfo) extras
                        .getParcelable("networkInfo");


                NetworkInfo.State state = info.getState();
                try {
                    // Any state other than CONNECTED, connecting included, is sent as offline.
                    if(state == NetworkInfo.State.CONNECTED) {
                        if (HomeActivity.getWebViewImpl(HomeActivity.this)!= null) {
                            HomeActivity.getCartWebView(HomeActivity.this).evaluateJavascript("javascript:internetBroadCast(true);", null);
                        }
                    }
                    else {
                        if (HomeActivity.getWebViewImpl(HomeActivity.this)!= null) {
                            HomeActivity.getCartWebView(HomeActivity.this).evaluateJavascript("javascript:internetBroadCast(false);", null);
                        }
                    }
                }catch (Exception ignored){
                }


            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /**
     * Tracks campaign parameters from the dynamic link, or from the intent's link when there is
     * none, then runs the dynamic link.
     */
    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLink = null;
        if (pendingDynamicLinkData != null)
            deepLink = pendingDynamicLinkData.getLink();

        // With no dynamic link, tracking falls back to the VIEW intent's deepLinkUri.
        if (deepLink != null) {
            handleIswaLink(deepLink);
        } else {
            handleIswaLink(deepLinkUri);
        }


        try {
            // Only a non-empty dynamic link is run.
            if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
                deepLinkingUtils.executeDeepLink(deepLink.toString(), "FirebaseDynamicLinks onSuccess handleIntent");
            }
        } catch (Exception e) {
            //
        }
    }

    /**
     * Logs a campaign click only when the link has iswa=1; for "?iswa=1&journey_id=7" the journey
     * id 7 is passed on.
     */
    private void handleIswaLink(Uri deepLinkData) {
        try {
            if (deepLinkData != null) {
                Map mappedLinkValues = parseQueryParams(deepLinkData);

                // Other iswa values, and links without it, are ignored.
                if (!mappedLinkValues.isEmpty() && mappedLinkValues.containsKey("iswa")) {
                    String iswa = (String) mappedLinkValues.get("iswa");
                    if (iswa != null && !iswa.isEmpty() && iswa.equalsIgnoreCase("1")) {
                        trackCampaignLink(mappedLinkValues);
                    }
                }

            }
        } catch (Exception ignored) {
        }
    }

    private static void ignoreException(Exception ignored) {
    }

    private void setPendingUrl(String url) {
        pendingUrl = url;
    }




    /**
     * Stores whether the notification permission is granted on each resume.
     */
    private void updateNotificationPermission() {
        // Check current notification permission status
        if (!permissionHelper.isPermissionGranted(this, android.Manifest.permission.POST_NOTIFICATIONS)) {
            permissionHelper.saveNotificationState(this, false); // Disabled
        } else {
            permissionHelper.saveNotificationState(this, true); // Enabled
        }
    }

    /**
     * Hides the loading shimmer when the page sends display "0" and the shimmer is still visible.
     */
    private void hideShimmerIfDone(PageTypeModel2  pageTypeModel) {

        if (pageTypeModel.getDisplay() != null && pageTypeModel.getDisplay().equalsIgnoreCase("0")) {
            try {
                if (shimmerLayout != null && shimmerLayout.getVisibility() == View.VISIBLE) {

                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {

            }
        }


    }

    /**
     * Sends the notification status once at first run and later only when it changed since the
     * last stored value.
     */
    private void syncNotificationStatus() {

        boolean currentStatus = false;
        try {
            currentStatus = NotificationManagerCompat.from(appContext).areNotificationsEnabled();
        } catch (Exception e) {

        }
        // Whether a status was ever saved decides between first-run and change tracking.
        if (AppUtils.getBooleanPref(appContext, "isnotificationstatus_saved")) {


            if (Boolean.compare(currentStatus, AppUtils.getBooleanPref(appContext, "notificationstatus")) != 0 ) {
                // An enabled status sends ("", "yes") and a disabled one ("yes", ""); a failed
                // read counts as disabled.
                AnalyticsEvents2.trackNotificationStatus(appContext, currentStatus ? "" : "yes", currentStatus ? "yes" : "");

                AppUtils.saveBooleanPref(appContext, "notificationstatus", currentStatus);

            }
        } else {

            AnalyticsEvents2.trackNotificationStatus(appContext, currentStatus ? "" : "yes", currentStatus ? "yes" : "");
            AppUtils.saveBooleanPref(appContext, "notificationstatus", currentStatus);
            AppUtils.saveBooleanPref(appContext, "isnotificationstatus_saved", true);

        }


    }

    /**
     * Starts the intent services that upload stored engagement and installation sources, each only
     * when its list is not empty.
     */
    private void startTrackingServices() {

        try {
            ArrayList engagementSources = new ArrayList();

            try {
                engagementSources = EngagementSourceTrackingTable.getInstance().getSources();
            } catch (Exception e) {

            }

            if (!engagementSources.isEmpty()) {
                Intent intent = new Intent(appContext, EngagementRalteViaIntentService.class);
                intent.putExtra("ENGAGEMENT_JSON_STRING_LIST", engagementSources);
                this.startService(intent);
            }


            // The installation list has no separate try, so its failure skips only its own upload.
            ArrayList installationSources = InstallationSourceTrackingTable.getInstance().getSources();

            if (!installationSources.isEmpty()) {
                Intent intent = new Intent(appContext, InstallationRalteViaIntentService.class);
                intent.putExtra("INSTALLATION_JSON_STRING_LIST", installationSources);
                this.startService(intent);
            }

        } catch (Exception e) {
        }
    }

    private void closeActivityOnDialog(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Sends location, profile, club and child attributes to MoEngage once per install, with guest
     * and logged-in variants.
     */
    private void setMoEngageUserData() {
        try {
            String MOENGAGE_FLAG_STATUS = LocalPreferences.getInstance().getString("ConfigHomeActivity", "MOENGAGE_SET_DATA_FOR_OLD_USER1", "");
            // The done flag is written last, so any exception before it makes this run again next
            // launch.
            if (!MOENGAGE_FLAG_STATUS.equalsIgnoreCase("1")) {
                JSONObject objMOENGAGEshoppingCommon = new JSONObject();
                objMOENGAGEshoppingCommon.put("city", UserProfileManager.getInstance().getLocality().toLowerCase());
                objMOENGAGEshoppingCommon.put("state", UserProfileManager.getInstance().getEmirates().toLowerCase());
                objMOENGAGEshoppingCommon.put("pincode", UserProfileManager.getInstance().getPincode());
                objMOENGAGEshoppingCommon.put("active_profile_id", LocalPreferences.getInstance().getInt("ConfigHomeActivity", "active_profile_id", 0));
                objMOENGAGEshoppingCommon.put("parenting_profile", LocalPreferences.getInstance().getString("ConfigHomeActivity", "KEY_SELECTED_USER_PROFILE_PARENTING", ""));

                // Guests get empty name and user id and is_club_user "no".
                if (UserProfileManager.getInstance() == null || !UserProfileManager.getInstance().isLoggedIn()) {
                    if (UserProfileManager.getInstance() != null) {
                        MoengageTracker.setUserAttribute("city", UserProfileManager.getInstance().getLocality(), "ConfigHomeActivity");
                        MoengageTracker.setUserAttribute("state", UserProfileManager.getInstance().getEmirates(), "ConfigHomeActivity");
                        MoengageTracker.setUserAttribute("pincode", UserProfileManager.getInstance().getPincode(), "ConfigHomeActivity");
                    }

                    MoengageTracker.setUserAttribute("is_club_user", "no", "ConfigHomeActivity");

                    MoengageTracker.setUserAttribute("user_name", "", "ConfigHomeActivity");
                    MoengageTracker.setUserAttribute("eltalia_userid", "", "ConfigHomeActivity");
                    MoengageTracker.setUserAttribute("device_adv_id", LocalPreferences.getInstance().getString("ConfigHomeActivity", "advertising_id", ""), "ConfigHomeActivity");
                    String childlist = LocalPreferences.getInstance().getString("ConfigHomeActivity", "childdetail", "");
                    objMOENGAGEshoppingCommon.put("is_new_user", "");
                    MoengageTracker.setChildAttributes(childlist);

                } else {
                    try {

                        objMOENGAGEshoppingCommon.put("is_new_user", LocalPreferences.getInstance().getString("ConfigHomeActivity", "is_new_user", "").toLowerCase());
                        //////Set User Attribute Data///////////////////////////
                        MoengageTracker.setUserAttribute("eltalia_userid", UserProfileManager.getInstance().getUserId(), "ConfigHomeActivity");
                        MoengageTracker.setUserAttribute("device_adv_id", LocalPreferences.getInstance().getString("ConfigHomeActivity", "advertising_id", ""), "ConfigHomeActivity");
                        MoengageTracker.setUserAttribute("city", UserProfileManager.getInstance().getLocality(), "ConfigHomeActivity");
                        MoengageTracker.setUserAttribute("state", UserProfileManager.getInstance().getEmirates(), "ConfigHomeActivity");

                        MoengageTracker.setUserAttribute("pincode", UserProfileManager.getInstance().getPincode(), "ConfigHomeActivity");
                        String status = LocalPreferences.getInstance().getString("ConfigHomeActivity", "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                        // An empty or "no" stored membership type sends "no"; any other text sends
                        // "yes".
                        if (status.equalsIgnoreCase("") || status.equalsIgnoreCase("no")) {
                            status = "no";
                        } else {
                            status = "yes";
                        }
                        MoengageTracker.setUserAttribute("is_club_user", status, "ConfigHomeActivity");

                        MoengageTracker.setUserAttribute("user_name", UserProfileManager.getInstance().getFirstName() + " " + UserProfileManager.getInstance().getLastName(), "ConfigHomeActivity");

                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                        String jsonChildDetailsList = gson.toJson(UserProfileManager.getInstance().getChildDetailsList());
                        MoengageTracker.setChildAttributes(jsonChildDetailsList);

                    } catch (JSONException e) {
                    }

                }

                MoengageTracker.saveCommonAttributes(objMOENGAGEshoppingCommon, "ConfigHomeActivity");
                // Marks the attributes as sent.
                LocalPreferences.getInstance().putString("ConfigHomeActivity", "MOENGAGE_SET_DATA_FOR_OLD_USER1", "1");
            }
        } catch (Exception e) {
        }
    }

   /**
    * Clears the stored ref and link once an hour has passed since the last deep-link store and
    * reports "Case 5".
    */
   private void checkDeepLinkTimeout() {
        try {
            long interactionTime = LocalPreferences.getInstance().getLong("setDeep", "interactiontime", 0L);
            // 1000 * 60 * 60 = 3,600,000 ms, one hour.
            long acTimer = 1000 * 60 * 60;

            long middleTreshold = System.currentTimeMillis() - interactionTime;
            // A missing time reads as 0, so an install that never stored a deep link reports "Case
            // 5" on every call.
            if (middleTreshold >= acTimer) {
                LocalPreferences.getInstance().putString("ConfigHomeActivity", "ref", "");
                LocalPreferences.getInstance().putString("ConfigHomeActivity", "deeplink_url", "");

                sendDeepLinkEvent("","","Case 5");

            }

        } catch (Exception e) {
            //
        }
    }


    /**
     * Opens the system settings screen.
     */
    private void openSettingsScreen(MaterialDialog dialog, DialogAction which) {
        appContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
    public String restockTutorialDefault;


    public String pendingDeepLink;
    private boolean webViewLoaded;

    private String cartCookie;

    String selectedChildDetail;

    /**
     * Stores the remote payment setting for other screens; nothing is stored without remote
     * config.
     */
    private void storePaymentConfig() {
        if (remoteConfig != null) {
            String isLoadPaymentEltaliaCom = remoteConfig.getString("isloadpaymentfirstcrycom");
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "isloadpaymentfirstcrycom : " + isLoadPaymentEltaliaCom);
            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "KEY_IS_LOAD_PAYMENT_ELTALIA_COM", isLoadPaymentEltaliaCom);
        }
    }

    /**
     * Starts the React home page only when no root view exists yet.
     */
    private void initAppController() {
        try {
            if (AppController.rootView == null) {
                ((AppController) getApplication()).startReactHomepage(this);
            }
        } catch (Exception mE) {
        }
    }

    /**
     * Runs a ShimmerStopTask on the UI thread.
     */
    private void postToUiThread() {
        runOnUiThread(new ShimmerStopTask(this));
    }

    static ShimmerFrameLayout getShimmerLayout(HomeActivity activity) {
        return activity.shimmerLayout;
    }

    /**
     * Downloads a newer deep-link script when the server version is higher than the stored one,
     * then reads disk memory settings.
     */
    private void updateDeepLinkJs(AppConfigurationModel appConfigModel) {
        final int i = AppConfig.getInstance().getDeepLinkVersion();
        int getStoreJSversion = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "DEEPLINK_JS_VERSION196", 0);
        // A server version of 0 skips the check; stored 3 with server 5 sets force update true and
        // downloads unless a download is running.
        if (i != 0) {
            AppConfig.getInstance().setDeepLinkForceUpdate(getStoreJSversion < i);
            if (!DeeplinkJsTask.running && getStoreJSversion < i)
                BackgroundExecutor.getExecutor().execute(new DeeplinkJsTask(getApplicationContext(), new DeeplinkJsCallback() {
                    @Override
                    public void onSuccess(String js) {
                        ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "DEEPLINK_JS_VERSION196", i);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));

        }
        // Low memory is checked with the disk memory value from the config.
        try {
            AppManager.appVersion = AppConfig.getInstance().getDiskMemory();
            AppManager.isServerCompatible = CommonUtils.isLowMemory(AppManager.appVersion, this.getApplicationContext());
        } catch (Exception ignored) {
        }
    }


    /**
     * URL-decodes text as UTF-8; null or malformed input returns "".
     */
    private String decodeUrl(String url) {
        try {
            String prevURL;
            // The Charset overload exists only from API 33, so older versions pass the charset by
            // name.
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

    /**
     * Syncs the wishlist from the current page's cookies.
     */
    public void reloadHome() {
        reloadCurrentUrl();
    }

    /**
     * Clears the cache and writes cookies before the load so the first request already carries
     * them.
     */
    private void loadPageWithCookies(String heading) {
        webView.clearCache(true);
        hasNoUrl = deepLinkUrl == null || deepLinkUrl.trim().length() <= 0;

        setWebCookies(heading);
        webView.loadUrl(heading);
    }

    /**
     * Writes the wishlist, cart and recently viewed cookies, plus one cookie per page parameter,
     * on the given URL.
     */
    private void setWebCookies(String url) {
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

            String saved_cookie = "FC_product_saved=" + savedProductsCookie + "; domain=.androidplatform.net; path=/";
            String cart_Cookie = "_$FC$_cookies_for_cart_v2_=" + cartCookieStr + "; domain=.androidplatform.net; path=/";
            String product_viewed_Cookie = "ProductViewed=" + productViewedCookie + "; domain=.androidplatform.net; path=/";
            // flush is called before the new cookies are set.
            try {
                CookieManager.getInstance().flush();
            } catch (Exception e) {
            }
            // With true, buildListingParams leaves out the cart, wishlist and viewed keys, which
            // are set below from the same data.
            JSONObject arguments = buildListingParams(true);
            setCookiesFromJson(url, arguments);
            CookieManager.getInstance().setCookie(url, saved_cookie);
            CookieManager.getInstance().setCookie(url, cart_Cookie);
            CookieManager.getInstance().setCookie(url, product_viewed_Cookie);

            // Third-party cookies are enabled for the page WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Schedules the delayed sync with the reward cache time in seconds from config; a non-numeric
     * value throws inside the try and nothing is scheduled.
     */
    private void initSyncService() {
        try {
            dataHelper = new AnalyticsTracker(appContext);
            String rewardCacheClearTimeSec = AppConfig.getInstance().getRewardCacheClearTimeSec();
            if (rewardCacheClearTimeSec != null && !rewardCacheClearTimeSec.isEmpty()) {
                // The text is parsed as whole seconds.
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
     * Runs a resolved dynamic link, rewriting the custom app scheme to https; an empty result does
     * nothing.
     */
    private void handleDeferredDeepLink(String source, PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLinkUri = pendingDynamicLinkData != null ? pendingDynamicLinkData.getLink() : null;
        try {
            if (deepLinkUri != null && !TextUtils.isEmpty(deepLinkUri.toString())) {

                String deepLink = deepLinkUri.toString();
                if (deepLink.contains("eltalia-app://")) {
                    String convUrl = deepLink.replace("eltalia-app://", "https://");
                    deepLinkingUtils.executeDeepLink(convUrl, " contains eltalia-app:// loadUrlFromFirebaseDeffered:" + source);

                } else {
                    deepLinkingUtils.executeDeepLink(deepLink, "else eltalia-app://loadUrlFromFirebaseDeffered:" + source);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets up the page state in order: references, cart cookie, home URL, then the WebView that
     * loads that URL.
     */
    private void initActivityState() {
        homeActivity = this;
        appContext = this;
        userSession = UserProfileManager.getInstance(this);

        cartCounter = new PrefsStore(appContext);

        deepLinkUrl = UserProfileManager.getInstance().getPincode();

        // The cart cookie is read before the page loads so the first request can carry it.
        updateCartCookie();
        resolveHomeUrl();

        // Loads homeUrl, so it must follow resolveHomeUrl.
        initWebView();
        UserProfileManager.getInstance().setOrderTrackingUnitStatus(1);
    }

    /**
     * Watches layout passes to detect the soft keyboard: more than 148 dp hidden counts as open.
     * At density 2.75 the threshold is 407 px, so a keyboard 800 px tall counts.
     */
    public final void setupKeyboardListener() {
        final ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        final View child = rootView.getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                DisplayMetrics displayMetrics = child.getResources().getDisplayMetrics();
                // 148 dp converted to pixels for this screen.
                int childMaxViewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148.0F, displayMetrics);

                child.getWindowVisibleDisplayFrame(visibleFrame);
                // childCount is the hidden height in pixels.
                HomeActivity.this.childCount = (child.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top));

                boolean isLoading = getChildCount(HomeActivity.this) >= childMaxViewWidth;

                // The rest runs only when isLoading differs from the stored one, so repeated layout
                // passes in the same state do nothing.
                if (isLoading == HomeActivity.this.isLoading) {
                    return;
                }

                HomeActivity.this.isLoading = isLoading;
                if (HomeActivity.this.isWebViewAvailable()) {
                    if (isLoading) {
                        HomeActivity.this.deferredLinkPending = HomeActivity.this.isWebLoaded();
                        AppLogger.getInstance().logTrace(TAG, "BOTTOM HOME 4465");
                    } else {
                        if (HomeActivity.this.deferredLinkPending) {
                            HomeActivity.this.reloadCurrentUrl();
                        }
                        HomeActivity.this.deferredLinkPending = false;
                    }
                }
            }
        };
        // Web mode and onCreate both call this, so two listeners share isLoading; the second sees
        // the updated field and returns early.
        child.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
    /**
     * Wraps buildListingParams(false) and returns an empty object on error.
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

    /**
     * Builds the JSON the page reads at load and on backfromCart, and with isSetCookie true the
     * same data turned into cookies. It also reconciles the selected child with the stored list
     * and writes the result back to preferences.
     */
    public JSONObject buildListingParams(boolean isSetCookie) {
        JSONObject arguments = new JSONObject();

        try {
            arguments.put("pageType", "LISTING");
            // true when no pincode is stored.
            arguments.put("showLocationPopup", hasNoUrl);
            arguments.put("sessionId", AppManager.getInstance().getLastUpdateTime());
            arguments.put("homeparamUrl", homeParamUrl);
            String dateFormat = "DATE";
            // Same value WebViewImpl received.
            arguments.put("dt", UserProfileManager.getInstance().getAuth() + dateFormat);
            arguments.put("isFreshLaunch", isCartRefreshed);
            arguments.put("isFirstLaunch", isFirstLaunch);
            arguments.put("isTutorialPopupDisplay", ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "IS_DISPLYAY_TOOLTIP", 0));
            arguments.put("locationpopupcounter", ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "locationpopupcounter", 0));
            arguments.put("notificationcount", ServiceFactory.getWebStore().getInt2("ConfigHomeActivity", "keynotificationcount", 0));
            arguments.put("jarvis_access_token", EngageManager.defaultKey);
            arguments.put("uID", EngageManager.defaultToken);
            // The cart, wishlist and viewed entries are added only when the result is not used for
            // cookies; setWebCookies writes those itself.
            if (!isSetCookie) {

                if (getCartCookie() != null) {
                    arguments.put("_$FC$_cookies_for_cart_v2_", getCartCookie());
                } else {
                    arguments.put("_$FC$_cookies_for_cart_v2_", "");
                }

                String wishlist = UserProfileManager.getInstance().getWishlist();

                String savedProduct;
                if (wishlist != null && !wishlist.isEmpty()) {
                    // The wishlist gets a trailing comma here: "12,34" becomes "12,34,".
                    savedProduct = wishlist + ",";
                } else {
                    savedProduct = "";
                }
                arguments.put("FC_product_saved", savedProduct);
                arguments.put("ProductViewed", new SearchHistoryManager(this).getRawHistory());
            }


            // locationacess is 1 only when both fine and coarse location are granted.
            int firstFineLocation = ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION");
            int firstCoarseLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");

            arguments.put("locationacess", (firstFineLocation == PackageManager.PERMISSION_GRANTED && firstCoarseLocation == PackageManager.PERMISSION_GRANTED ? 1 : 0));
            arguments.put("network_connected", AppUtils.isNetworkConnected(this));

            // Guests always get 0.
            arguments.put("showordertrackingunit", (UserProfileManager.getInstance().isLoggedIn()) ? UserProfileManager.getInstance().getOrderTrackingUnitStatus() : 0);

            // Identity, youngest child and coupon go only to logged-in users; guests get just an
            // empty mobileno.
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
                if (couponCode != null && !couponCode.trim().isEmpty()) {
                    arguments.put("_coupons_fc_three_", couponCode);
                }
            } else {
                arguments.put("mobileno", "");
            }

            // The stored selection is read before the list is normalized, then matched against the
            // list below.
            selectedChildDetail = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
            String childDetails = normalizeChildDetails();

            // An empty list skips matching and sends no childdetail.
            if (!childDetails.trim().isEmpty()) {
                long selectedChildId = ServiceFactory.getLocalPreferences().getLong("ConfigHomeActivity", "selectedChildID", 0L);

                JsonArray childDetailsList = JsonParser.parseString(childDetails).getAsJsonArray();
                if (!TextUtils.isEmpty(selectedChildDetail)) {

                    JsonObject selectedChildObject = JsonParser.parseString(selectedChildDetail).getAsJsonObject();

                    // Logged in with a usable ChildId: the JSON text is checked against empty, "0"
                    // and "\"\"", then updateSelectedChild marks the child matching the stored id.
                    if (userSession.isLoggedIn() && selectedChildObject.has("ChildId") && !selectedChildObject.get("ChildId").toString().isEmpty() && !selectedChildObject.get("ChildId").toString().equalsIgnoreCase("0") && !selectedChildObject.get("ChildId").toString().equalsIgnoreCase("\"\"")) {
                        updateSelectedChild(selectedChildObject, childDetailsList, selectedChildId);
                    } else if (userSession.isLoggedIn() && selectedChildObject.has("DOB") && !selectedChildObject.get("DOB").toString().isEmpty()) {
                        // Logged in with a DOB: matches on the JSON text of DOB and name, copies
                        // the list's id into the selection and stores it.
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            JsonElement element = childDetailsList.get(i);
                            JsonObject item = element.getAsJsonObject();
                            if (item.has("selected")) {
                                item.addProperty("selected", false);
                            }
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
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", childDetailsList.toString());
                    } else if (UserProfileManager.getInstance().isLoggedIn()) {
                        // Any other logged-in case matches the stored selectedChildID.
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
                    } else if (selectedChildObject.has("IsExpected") && selectedChildObject.get("IsExpected").getAsBoolean()) {
                        // An expected child is matched by the IsExpected flag and the same DOB.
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
                        // Guests are matched by the stored child name, ignoring case.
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
                    // With no stored selection, logged-in users are matched by id.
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
                    // Guests without a stored selection are matched by name.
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
                // The list is sent as JSON text inside the JSON.
                arguments.put("childdetail", new Gson().toJson(childDetailsList));
            }
            // The forced rewrite from childDetailReset happens once.
            childDetailReset = false;
            arguments.put("reload_webView_after_hp_childchange", isChildChanged);
            // The same constant that checkAppUpdate passes to handleUpdateConfig.
            arguments.put("versioncode", 1349);

            // An empty selection is sent as "".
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
            // On any exception the keys built so far are returned, without the restock tutorial
            // key.
            return arguments;
        }
        try {
            // restockTutorialDefault is the fallback when nothing is stored.
            arguments.put("isshowrestocktutorial", ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "isshowrestocktutorial", restockTutorialDefault));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arguments;
    }

    /**
     * Returns the whole "key=value" pair, trimmed, not just the value; a cookie string with one
     * entry yields "". For "a=1; cart=2" and key "cart" the result is "cart=2".
     */
    public String getCookieValue(String key, String webViewURL) {

        new StringBuilder().append("getCookieWithKey() called with: cookieKey = [").append(key).append("], webViewURL = [").append(webViewURL).append("]");
        String cookies = CookieManager.getInstance().getCookie(webViewURL);
        String cookie2 = "";
        // Matching uses contains, so a longer name ending in the key also matches; the last match
        // wins.
        if (cookies != null) {
            String[] cookiesArray = cookies.split(";");
            if (cookiesArray.length > 1) {
                for (String cookieKey : cookiesArray) {
                    if (cookieKey.contains(key + "=") && cookieKey.split("=").length > 1) {
                        cookie2 = cookieKey.trim();
                    }
                }
            }
        }

        return cookie2;
    }

    /**
     * Turns the comma list into the analytics sub-category form: "12,15" becomes "12#SubCat-15".
     */
    public String replaceCommasWithSubCat(String encodedCategories) {
        return encodedCategories.replaceAll(",", "#SubCat-");
    }

    /**
     * Adds the product to the wishlist store or removes it if already there; combos use the
     * product info id.
     */
    protected void toggleSavedProduct(PageTypeModel2 productModel) {

        String productName = productModel.getProdName();
        String productspec = productModel.getProductDesc();
        String productPrice = String.valueOf(productModel.getMrp());
        String discount = productModel.getDiscount();
        String pid;

        if (productModel.getOfferType() != null && !productModel.getOfferType().trim().isEmpty() && productModel.getOfferType().equalsIgnoreCase("combooffer")) {
            pid = productModel.getProductInfoId();
            new ProductModel(pid, productName, productspec, productPrice, discount, true, null, false);
        } else {
            pid = productModel.getPid();
            new ProductModel(pid, productName, productspec, productPrice, discount, false, null, false);
        }

        WishListStore mWishListStore = new WishListStore(appContext);

        // The same id toggles: saved becomes unsaved and the reverse.
        if (!mWishListStore.containsItem(pid)) {
            mWishListStore.addItem(pid);

        } else {
            mWishListStore.removeItem(pid);
        }
    }
    public boolean forceNotificationPrompt;
    public String currentUrl;
    /**
     * Entry for page messages: community URLs go to the community redirect, everything else is
     * parsed as a page type and handled by type.
     */
    @Override
    public void onNavbarChange(JSONObject jsonobject) {
        // Parse errors in both paths are logged through onError8.
        if (jsonobject.has("communityAppUrl")) {
            CommunityAppUrlParser communityAppUrlParser = new CommunityAppUrlParser();
            communityAppUrlParser.parse(jsonobject, new CommunityAppUrlParser.Callback2() {
                @Override
                public void onSuccess(CommunityNotificationModel communityNotificationModel) {
                    ActivityRedirectionUtils.resolveRedirectUrl(HomeActivity.this, communityNotificationModel, "ConfigHomeActivity");
                }

                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }
            });
        } else {

            NotificationParser parser = new NotificationParser();
            parser.parse(jsonobject, new NotificationParser.NotificationListener() {
                // Sends internetCallBack with the current online state, only when the page WebView
                // exists.
                private void notifyNetworkChange() {
                    if (getCartWebView(HomeActivity.this) != null) {
                        if (AppUtils.isNetworkConnected(HomeActivity.this)) {
                            getCartWebView(HomeActivity.this).evaluateJavascript("javascript:internetCallBack(true);", null);
                        } else {
                            getCartWebView(HomeActivity.this).evaluateJavascript("javascript:internetCallBack(false);", null);
                        }
                    }
                }

                private void showLocationPopup() {
                    HomeActivity.this.fetchCurrentLocation("ConfigHomeActivity", () -> {
                    });
                }

                // 0 shows the bottom bar; any other value hides it, which also zeroes the tab
                // badge count.
                private void applyBottomTabStatusFromUi(PageTypeModel2 pageModel, String hideReason) {
                    if (pageModel.getBottomTabHideShowStatus() == 0) {
                        showBottomBar("ConfigHomeActivity");
                    } else {
                        hideBottomBar(hideReason);
                    }
                }

                // The stored JSON is placed as the call argument as is; with nothing stored the
                // call has no argument.
                private void pushTopStripData() {
                    String topStripData = ServiceFactory.getLocalPreferences().getString("ConfigHomeActivity", "TOP_STRIP_DATA", "");
                    getCartWebView(HomeActivity.this).evaluateJavascript("javascript:topStripStatusContent(" + topStripData + ");", null);
                }


                private void startFileUpload(PageTypeModel2 pageModel) {
                    HomeActivity.this.requestFileUpload(pageModel.getFileUniqueId(), pageModel.getFileName(), false);
                }

                @Override
                public void onSuccess(PageTypeModel2 pageModel) {

                    // Offline, only the bottom bar message and a no-internet toast for non-empty
                    // appurl arrays are handled.
                    if (!AppUtils.isNetworkConnected(getAppContext(HomeActivity.this))) {
                        runOnUiThread(() -> {
                            if (pageModel != null && pageModel.getPageTypeValue().equalsIgnoreCase("bottomtabbarhideshow")) {
                                runOnUiThread(() -> applyBottomTabStatusFromUi(pageModel, "homepage 3841"));
                            }

                            if (jsonobject.has("appurl")) {
                                Object object = jsonobject.opt("appurl");
                                if (object instanceof JSONArray) {
                                    JSONArray jsonArray1 = (JSONArray) object;
                                    if (jsonArray1.length() > 0) {
                                        Toast.makeText(getHomeActivity(HomeActivity.this), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        });

                    } else {
                        // startDeeplink marks the page as started and loads any parked deferred
                        // link.
                        if (pageModel.getPageTypeValue().equalsIgnoreCase("startDeeplink")) {
                            HomeActivity.this.isHomeLoaded = true;
                            runOnUiThread(HomeActivity.this::loadPendingDeferredUrl);
                        } else if (CommonUtils.isExtendedWebEvent(pageModel.getPageTypeValue()))
                            dispatchPageAction(pageModel);
                        else if (pageModel.getPageTypeValue().equalsIgnoreCase("bottomtabbarhideshow")) {
                            runOnUiThread(() -> applyBottomTabStatusFromUi(pageModel, "homepage 3863"));
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("uploadfile")) {
                            runOnUiThread(() -> startFileUpload(pageModel));
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("showNativeLocationPopuponHP")) {
                            runOnUiThread(() -> showLocationPopup());
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("notifyNetworkState")) {
                            runOnUiThread(() -> notifyNetworkChange());
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("homehiglightofweekchildselected")) {
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "parentinghomepagelastappliedagecategory", pageModel.getChildJsonObject().toString());
                        } else if (pageModel.getPageTypeValue().equalsIgnoreCase("provideTopstripData")) {
                            runOnUiThread(() -> pushTopStripData());
                        } else {

                            // Remaining types are redirected as coming from redirection utils.
                            pageModel.setFromRedirectionUtils(true);
                            // A child selection is stored and announced before the redirect.
                            if(Objects.equals(pageModel.getPageTypeValue(), "onchildselected")){
                                HomeActivity.this.onChildChanged(pageModel.getChildJsonObject());
                            }
                            ActivityRedirectionUtils.redirectToPage(HomeActivity.this, pageModel, pageModel.getCategoryID(), "ConfigHomeActivity");
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    onError8("Error While Parsing.", errorCode);
                }
            });
        }
    }


    /**
     * Hiding the bar also stores a badge count of 0, which the page reads as notificationcount.
     */
    @Override
    public void hideBottomBar(String reason) {
        super.hideBottomBar(reason);
        resetTabCount(0);
    }

    /**
     * Adds the React root view to the main container, starting the React home page first when
     * there is none.
     */
    public void attachReactRootView() {

        try {
            LinearLayout home_layout = findViewById(R.id.main_container);
            // If the root view already has a parent, addView throws and the catch skips the layout
            // and shimmer steps.
            if (AppController.rootView != null)
                home_layout.addView(AppController.rootView);
            else {
                initAppController();
                // Waits until the React root view has been created
                while (true) {
                    if (AppController.rootView != null) {
                        home_layout.addView(AppController.rootView);
                        break;
                    }
                }
            }
            // The root view fills the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            AppController.rootView.setLayoutParams(layoutParams);
            home_layout.invalidate();
            AppController.rootView.invalidate();
            try {
                // The shimmer is stopped 1.5 seconds later through ShimmerStopTask.
                new Handler().postDelayed(this::postToUiThread, 1500);
            } catch (Exception e) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
        // Cleared even after a failure, so later resumes do not try again.
        isLayoutAttaching = false;

    }

    /**
     * Stores the page's cart count, broadcasts it, refreshes the menu, then syncs the local cart
     * from cookies on the UI thread.
     */
    public void broadcastCartCount(PageTypeModel2 pageTypeModel2) {
        try {
            PrefsStore l_preferenceManager = new PrefsStore(this);
            String count = pageTypeModel2.getCartCount();
            l_preferenceManager.setCartProductCount(count);
            Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
            intent.putExtra("count", pageTypeModel2.getCartCount());
            BroadcastSender.getInstance(this).send(intent);
            invalidateOptionsMenu();
            // Runs on the UI thread.
            runOnUiThread(() -> loadHomeUrl());
        } catch (Exception e) {
        }
    }
    /**
     * Handles the stored AppsFlyer deep link once per activity instance.
     */
    @Override public void onComplete() {
        // isDeepLinkChecked makes repeated calls do nothing.
        if (!isDeepLinkChecked) {
            isDeepLinkChecked = true;
            // An empty stored link skips straight to the delayed flag reset.
            if (!ServiceFactory.getLocalPreferences().getString("ConfigHomeActivity", "appsflyer_deep_link_url", "").isEmpty()) {
                Uri uri = Uri.parse(ServiceFactory.getLocalPreferences().getString("ConfigHomeActivity", "appsflyer_deep_link_url", ""));
                String url = String.valueOf(uri);
                try {
                    referralCode = uri.getQueryParameter("ref");
                    String ref3 = uri.getQueryParameter("ref3");
                    handleDeepLink(referralCode, url);
                    saveRef3(ref3);
                } catch (Exception ignored) {
                }
                if (url.contains("eltalia-app://")) {
                    if (url.contains("https://") || url.contains("http://"))
                        url = url.replace("eltalia-app://", "");
                    else
                        url = url.replace("eltalia-app://", "https://");
                }
                // Both paths clear the stored link, so a deferred link is loaded at most once. It
                // loads now when childChangeEnabled is false or the home page has loaded, and
                // otherwise once the page reports it has loaded.
                if (!hasDeeplinkData) {
                    pendingDeferredUrl = url;
                    loadPendingDeferredUrl();
                }
            }
            // hasDeeplinkData is cleared two seconds later.
            new Handler(Looper.getMainLooper()).postDelayed(this::clearDeepLinkFlag, 2000);
        }
    }

    /**
     * Reads the cart cookie the page left on the URL and rebuilds the local cart from it.
     */
    public void refreshCartCookie(String url) {
        String cookieManager = CookieManager.getInstance().getCookie(url);
        // A null cookie string becomes "" here, which still splits into one empty entry, so no
        // cookies at all also clears the local cart.
        cookieManager = decodeUrl(cookieManager);
        String new_cart_cookie_var = "";
        if (cookieManager != null) {
            String[] cartdata = cookieManager.split(";");
            // A cookie string with a single entry is scanned as well.
            if (cartdata.length > 0) {
                boolean cart_cookie_found = false;
                for (String keyVal : cartdata) {
                    if (keyVal.contains("_$FC$_cookies_for_cart_v2_")) {
                        // Only the text between the first and second "=" is used as the value.
                        if (keyVal.split("=").length > 1) {
                            cart_cookie_found = true;
                            new_cart_cookie_var = keyVal.split("=")[1];
                        }
                    }
                }
                // The local cart is cleared only when there was at least one cookie and none of
                // them was a cart cookie with a value.
                if (!cart_cookie_found) {
                    cartDatabase.clearCart("DELETE CART CartInteractor web view updateCartCookieFromWebView");
                    runBackgroundTask("", 0);
                }
            }
        }
        // The value is decoded again before parsing, so an empty value clears the cart and the
        // stored cookie.
        updateCartFromCookie(decodeUrl(new_cart_cookie_var), url);
    }

    @Override
    public void onReorder(String data) {
        AppLogger.getInstance().logTrace("ConfigHomeActivity", "response :" + data);
    }

    /**
     * Takes the page's pincode; when it differs from the stored one, the old city, state and
     * coordinates are cleared before the new pincode is stored.
     */
    public void updatePincodeFromWebView(PageTypeModel2 pageTypeModel2) {
        try {
            // deepLinkUrl gets the old pincode first, so hasNoUrl reflects the pincode before the
            // update.
            deepLinkUrl = UserProfileManager.getInstance().getPincode();
            if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase(pageTypeModel2.getPinCode())) {
                UserProfileManager.getInstance().setEmirates("");
                UserProfileManager.getInstance().setLocality("");
                UserProfileManager.getInstance().setLatitude("");
                UserProfileManager.getInstance().setLongitude("");
                UserProfileManager.getInstance().setPincode(pageTypeModel2.getPinCode());
                CommonUtils.updateLocation("", "", pageTypeModel2.getPinCode(), "", "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts to the UI thread because openWebViewUrl starts navigation.
     */
    public void handleDeeplinkData(PageTypeModel2 pageTypeModel2) {
        try {
            runOnUiThread(() -> openWebViewUrl(pageTypeModel2));

        } catch (Exception e) {
        }
    }

    /**
     * Stores the page's pincode only in deepLinkUrl, which feeds hasNoUrl at the next WebView
     * setup or page load.
     */
    public void setPinCode(PageTypeModel2 pageTypeModel2) {
        deepLinkUrl = pageTypeModel2.getPinCode();
    }

    /**
     * Copies the FC_product_saved cookie into the profile's wishlist; with no such cookie the
     * wishlist becomes "".
     */
    public void syncSavedProductCookie(String url) {
        String cookieManager = CookieManager.getInstance().getCookie(url);
        String product_saved = "";
        if (cookieManager != null) {
            String[] product = cookieManager.split(";");
            // Like getCookieValue, a cookie string with one entry is not scanned.
            if (product.length > 1) {
                for (String keyVal : product) {
                    if (keyVal.trim().startsWith("FC_product_saved"))
                        if (keyVal.split("=").length > 1)
                            product_saved = keyVal.split("=")[1];
                }
            }
        }

        // Missing cookies yield "" after decoding, clearing the wishlist.
        UserProfileManager.getInstance().setWishlist(decodeUrl(product_saved));
    }

    /**
     * Page-load finished: may ask for the notification permission and resets the load counter.
     */
    @Override
    public void onWebPageFinished(WebView view, String url) {

        // Step 0 means no onboarding is open, so the permission request may show.
        if (notificationStep == 0)
            callNotificationDialog();

        pageLoadCount = 0;
        long elapsedNanos = (System.nanoTime()) - startTime;

        // Whole seconds, truncated, e.g. 2.9 s gives 2.
        long elapsedSeconds = TimeUnit.SECONDS.convert(elapsedNanos, TimeUnit.NANOSECONDS);


    }
    /**
     * Handles the page's extended events by page type; any exception is dropped.
     */
    public void dispatchPageAction(PageTypeModel2 pageTypeModel2) {
        try {
            switch (pageTypeModel2.getPageTypeValue()) {

                case "shortListCount":
                    onCountsChanged(pageTypeModel2);
                    break;

                case "handleappdailog":
                    postProductToUi(pageTypeModel2);
                    break;

                case "goToBack":
                    exitAfterBack();
                    break;

                case "addToCart":
                    sendProductAnalytics(pageTypeModel2);
                    break;

                case "appGaEvent":
                    trackEvent(pageTypeModel2);
                    break;

                case "cartCount":
                    updateCartCountBroadcast(pageTypeModel2.getCartCount());
                    invalidateOptionsMenu();
                    break;

                // Reloads only when online, so the offline page stays visible.
                case "reloadPage":
                    if (AppUtils.isNetworkConnected(appContext))
                        loadUrl(homeUrl);
                    break;

                case "listingProductClicks":
                    trackListingPageView(pageTypeModel2);
                    break;

                case "placeOrder":
                    trackCartSummary(pageTypeModel2);
                    break;

                case "notifyNetworkState":
                    postUiUpdate();
                    break;

                case "updatePincode":
                    setPinCode(pageTypeModel2);
                    break;

                case "updateLocation":
                    updatePincodeFromWebView(pageTypeModel2);
                    break;

                case "playYoutubeVideo":
                    AppActionUtils.openYoutubeVideo(appContext, pageTypeModel2.getYoutubeUrl());
                    break;

                case "recentlyView":
                    trackProductView(pageTypeModel2);
                    break;

                case "logout":
                    fc.admin.fcexpressadmin.utils.AppUtils.clearUserData("ConfigHomeActivity", appContext);
                    break;

                case "viewOffers":
                    openDeliveryGuide(pageTypeModel2);
                    break;

                case "deeplinkdata":
                    handleDeeplinkData(pageTypeModel2);
                    break;

                case "orderconfirmation":
                case "home":
                case "tryNBuy":
                    break;

                // Closing onboarding may ask for the notification permission, then resets the
                // local and shared step to 0.
                case "closeonboardingscreen":
                    if (notificationStep == 1)
                        callNotificationDialog();
                    notificationStep = 0;
                    BaseActivity.sharedNotificationStep = 0;
                    break;
                case "getgpslocation":
                    postUiRefresh();
                    break;

                case "updateCookiee":
                    saveTopStripData(pageTypeModel2);
                    break;

                // Unknown types fall back to redirection.
                default:
                    ActivityRedirectionUtils.redirectToPage(this, pageTypeModel2, pageTypeModel2.getCategoryID(), "ConfigHomeActivity");
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only when the counter is exactly 1 and both location permissions are missing; a missing
     * counter reads as 1 here.
     */
    public boolean shouldAskLocationPermission() {

        int count = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "locationpopupcounter", 1);
        return (count == 1 && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Builds the share data for a product or combo.
     */
    public ShareModel createProductDetailTask(PageTypeModel2 pageTypeModel2) {
        String productId = pageTypeModel2.getProdId();
        String productName = pageTypeModel2.getProdName();
        String brandName = pageTypeModel2.getBrandName();
        String brandId = pageTypeModel2.getBrandId();
        String subCatId = pageTypeModel2.getSubCatId();

        String url;
        String productImageUrl;

        // Combos use the product info id, with a "cc" prefix for the thumbnail.
        if (pageTypeModel2.getOfferType() != null && !pageTypeModel2.getOfferType().trim().isEmpty() && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
            url = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(true, pageTypeModel2.getProductInfoId(), "", productName, "");
            productImageUrl = ShoppingUrls.getInstance().getTrimmedThumbUrl("cc" + pageTypeModel2.getProductInfoId());
        } else {
            url = fc.admin.fcexpressadmin.utils.AppUtils.buildProductUrl(false, productId, brandName, productName, "");
            productImageUrl = ShoppingUrls.getInstance().getTrimmedThumbUrl(productId);
        }

        // The URL and thumbnail were chosen above.
        ShareModel shareModel = new ShareModel(3, url, productImageUrl);
        shareModel.setProdName(productName);
        shareModel.setBrandName(brandName);
        if (pageTypeModel2.getOfferType() != null && !pageTypeModel2.getOfferType().trim().isEmpty() && pageTypeModel2.getOfferType().equalsIgnoreCase("combooffer")) {
            shareModel.setProdId(pageTypeModel2.getProductInfoId());
            shareModel.setCombo(true);
        } else
            shareModel.setProdId(productId);

        // The description always uses the product id, also for combos.
        shareModel.setBoutiqueShortDescription("page_type-productDetail|pid-" + productId + "|bid-" + brandId + "|scat-" + subCatId);

        return shareModel;
    }


    /**
     * Lets the page pick or take an image, and returns the result to the page as JSON through
     * onFileUpload.
     */
    public void requestFileUpload(String uniqueID, String fileName, boolean applyFilter) {
        ImagePicker imagePicker = new ImagePicker(homeActivity, new ImagePicker.ImagePickerListener() {

            @Override
            public void onImageReady(String original, String filePath, String resized, String compressed, Bitmap bitmap) {
                JSONObject json = new JSONObject();
                try {

                    String imagePath;

                    // The file name gets the picked file's extension: "/x/photo.jpg" with fileName
                    // "doc1" gives "doc1.jpg".
                    if (filePath != null && !filePath.isEmpty()) {
                        String[] parts = filePath.split("\\.");
                        String ext = parts[parts.length - 1];
                        imagePath = fileName + "." + ext;
                    } else {
                        imagePath = "";
                    }

                    json.put("UniqueID", uniqueID);
                    json.put("FileName", imagePath);


                    if (filePath != null && !filePath.startsWith("https"))
                        json.put("FilePath", filePath.replaceAll("http", "https"));
                    else
                        json.put("FilePath", filePath != null ? filePath : "");

                    json.put("PermStatus", "allow");

                } catch (JSONException ignored) {
                }
                postFileUploadResult(json);
            }

            @Override
            public void onImageSelected(String filePath, String imageName, String response, Bitmap bitmap) {
                JSONObject json = new JSONObject();
                try {

                    String imagePath;

                    if (filePath != null && !filePath.isEmpty()) {
                        String[] parts = filePath.split("\\.");
                        String ext = parts[parts.length - 1];
                        imagePath = fileName + "." + ext;
                    } else {
                        imagePath = "";
                    }

                    json.put("UniqueID", uniqueID);
                    json.put("FileName", imagePath);


                    if (filePath != null && !filePath.startsWith("https"))
                        json.put("FilePath", filePath.replaceAll("http", "https"));
                    else
                        json.put("FilePath", filePath != null ? filePath : "");

                    json.put("PermStatus", "allow");

                } catch (JSONException ignored) {
                }
                postFileUploadResult(json);
            }

            @Override
            public void onImageUriSet(Uri imageUri) {
                AppLogger.getInstance().logTrace("ConfigHomeActivity", "CommonWebView >> file: " + imageUri);
            }

            @Override
            public void onImageSavedWithThumb(String fullImagePath, String orientationCorrectedPath, String imageName, String thumbPath, String thumbName, Bitmap bitmap) {
            }

            @Override
            public void onImageUploaded(String fullImagePath, String imageName, String serverResponse, Bitmap bitmap) {
            }

            @Override
            public void onImageError(String error) {
            }

            @Override
            public void onPickCancelled() {
            }


            @Override
            public void onPermissionDenied2() {
            }

            @Override
            public void onPickFailed() {
            }


            @Override
            public void onUriReceived(Uri imageUri) {
                AppLogger.getInstance().logTrace("ConfigHomeActivity", "CommonWebView >>file: " + imageUri);
            }
        });


        // When all permissions are granted in the callback, the crop dialog opens.
        boolean allGranted = permissionHelper.requestPermissions(homeActivity, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] permissions) {
                if (allGranted) {
                    imagePicker.showImageDialogWithCrop(fileName, false, 0);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] alwaysDeniedPermissions) {
                // Always-denied permissions show the settings dialog once the app has started,
                // otherwise mark it pending; the page always gets a "deny" result.
                if (alwaysDeniedPermissions != null && alwaysDeniedPermissions.length > 0) {
                    if (HomeActivity.this.isAppStarted) {
                        HomeActivity.this.permissionHelper.showCameraSettingsDialog();
                    } else {
                        HomeActivity.this.isPending = true;
                    }
                }
                JSONObject json = new JSONObject();
                try {

                    json.put("UniqueID", uniqueID);
                    json.put("FileName", "");
                    json.put("FilePath", "");
                    json.put("PermStatus", "deny");

                } catch (JSONException ignored) {
                }
                postFileUploadResult(json);

            }
        }, PermissionsUtils.getRequiredPermissions(), 10001, true, getResources().getString(R.string.title_cap_permission_required), getResources().getString(R.string.to_show_camera_gallery_popups_please_enable_permissions), null, "");
        // A false return opens the plain picker right away.
        if (!allGranted) {
            imagePicker.showImageDialog(fileName, 0);
        }

    }

    /**
     * The JSON text is quoted as a JavaScript string, so the page receives one string to parse.
     */
    private void postFileUploadResult(JSONObject json) {
        getCartWebView(HomeActivity.this).evaluateJavascript("onFileUpload(" + JSONObject.quote(json.toString()) + ")", null);
    }

    /**
     * Chooses how to ask about notifications once location is not being asked.
     */
    public void showLocationOrNotificationDialog() {

        if (!shouldAskLocationPermission()) {
            // After a handled crash the settings dialog is used.
            if (AppManager.isCrashHandled) {
                showNotificationDialog();
            } else if (!isNotificationDialogPending() && AppConfig.getInstance().isNotificationPermissionAsked()) {
                showNotificationDialog();
            } else {
                callNotificationDialog();
            }
        }
        // Set on every call, so maybePromptNotification later passes its first check.
        forceNotificationPrompt = true;
    }
    private LogoutSessionBroadcastReceiver logoutSessionBroadcastReceiver;
    private UcropReceiver addressUcropReceiver;
    /**
     * Read by addToCartFromWeb; separate from isYmalClick and isFbtClick.
     */
    private boolean is_ymal_click;
    private boolean is_fbt_click;
    BaseActivity.NotificationCountReceiver notificationReceiver;
    /**
     * Restored from the saved instance state; onNewIntent clears it.
     */
    private boolean isConsumed;
    private ReceiverNetworkChange networkReceiver;
    private BroadCastShowPincodeDialog broadCastShowPincodeDialog;
    /**
     * The same view as shimmerLayout.
     */
    private ShimmerFrameLayout shimmer_view_container;
    private boolean isHandled;
    public String url;
    private boolean isLogoutReceiverRegistered;
    /**
     * True from onCreate until the first onResume.
     */
    private boolean isCreated;
    /**
     * Set when permission settings could not be shown yet.
     */
    private boolean isPending;

    // Cart string: entries separated by '*', fields of an entry separated by '^'
    public void updateCartFromCookie(String cartText, String currency) {
        // Entries need at least three caret fields, and a dashed first field at least three parts;
        // shorter input throws ArrayIndexOutOfBoundsException out of this method.
        if (!cartText.trim().isEmpty()) {
            ArrayList<AddToCartModel> list = new ArrayList<>();
            // "CC-5-123^list^2^0" gives type CC, id 123, list "list", quantity 2 and MRP "0".
            if (cartText.contains("*")) {
                for (String entry : cartText.split("\\*")) {
                    AddToCartModel cartItem = new AddToCartModel();
                    if (entry.contains("^")) {
                        String[] parts = entry.split("\\^");
                        // A dashed first field is type-x-id; otherwise the second field is the id.
                        if (parts[0].contains("-")) {
                            String[] idParts = parts[0].split("\\-");
                            cartItem.setProductId(idParts[2]);
                            cartItem.setProductInfoId(idParts[2]);
                            cartItem.setProductType(idParts[0]);
                            cartItem.setProductList(parts[1]);
                        } else {
                            cartItem.setProductType(parts[0]);
                            cartItem.setProductInfoId(parts[1]);
                            cartItem.setProductId(parts[1]);
                            cartItem.setProductList("");
                        }
                        cartItem.setProductQuantity(parts[2]);
                        // A non-zero MRP on a non-CC item makes it AP, or GC when the id starts
                        // with 9000009, with the formatted amount plus "#" as the list.
                        if (parts.length > 3) {
                            cartItem.setProductMRP(parts[3]);
                            if (!parts[3].equalsIgnoreCase("0") && !parts[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                                // "AP^9000009123^1^500" becomes a GC item.
                                if (parts[1].startsWith("9000009")) {
                                    cartItem.setProductType("GC");
                                } else {
                                    cartItem.setProductType("AP");
                                }
                                cartItem.setProductList(formatAmount(parts[3], currency) + "#");
                            }
                        }
                    }
                    list.add(cartItem);
                }
            } else if (cartText.contains("^")) {
                // A single entry without "*" is parsed the same way; text with neither separator
                // leaves the list empty, which still clears the cart.
                String[] parts = cartText.split("\\^");
                AddToCartModel cartItem = new AddToCartModel();
                if (parts[0].contains("-")) {
                    String[] idParts = parts[0].split("\\-");
                    cartItem.setProductId(idParts[2]);
                    cartItem.setProductInfoId(idParts[2]);
                    cartItem.setProductType(idParts[0]);
                    cartItem.setProductList(parts[1]);
                } else {
                    cartItem.setProductType(parts[0]);
                    cartItem.setProductInfoId(parts[1]);
                    cartItem.setProductId(parts[1]);
                    cartItem.setProductList("");
                }
                cartItem.setProductQuantity(parts[2]);
                if (parts.length > 3) {
                    cartItem.setProductMRP(parts[3]);
                    if (!parts[3].equalsIgnoreCase("0") && !parts[0].split("\\-")[0].equalsIgnoreCase("CC")) {
                        if (parts[1].startsWith("9000009")) {
                            cartItem.setProductType("GC");
                        } else {
                            cartItem.setProductType("AP");
                        }
                        cartItem.setProductList(formatAmount(parts[3], currency) + "#");
                    }
                }
                list.add(cartItem);
            }
            // Replaces the local cart with the list.
            insertCartItems(list, cartText);
        } else {
            // Empty cart text clears the cart and the stored cookie.
            cartDatabase.clearCart("DELETE CART CartInteractor web view insertCookie");
            setCartCookie("", 0);
        }
    }

    /**
     * Logs bridge errors.
     */
    @Override
    public void onError8(String response, int code) {
        AppLogger.getInstance().logTrace("ConfigHomeActivity", "onAndroidBridgeFailure response :" + response);
    }

    /**
     * The flag tells onDestroy to unregister.
     */
    public void registerLogoutReceiver() {
        isLogoutReceiverRegistered = true;
        logoutSessionBroadcastReceiver = new LogoutSessionBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("fc.admin.fcexpressadmin_action_relogin_user");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutSessionBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutSessionBroadcastReceiver, filter);
        }
    }

    /**
     * Adds a product from the page: logged-in users go through AddToCartHelper and guests through
     * the local cart store with just the product id.
     */
    public void addToCartFromWeb(String productId, String cartQuantity, String cartSource, String mrp, String productName,
            String brandName, String imageUrl, String discount, int stock,
            String extraInfo9, String category, String subCategory, String brand, double amount, boolean flag, String extraInfo13, String extraInfo14, String extraInfo15,
            String extraInfo16, String extraInfo17, String extraInfo18, String extraInfo19, String extraInfo20, String extraInfo21, String extraInfo22, String extraInfo23, String extraInfo24,
            String sourceSuffix, String extraInfo26, String extraInfo27, String extraInfo28, String extraInfo29, String extraInfo30, String extraInfo31, String extraInfo32, String extraInfo33,
            String extraInfo34, String extraInfo35, String extraInfo36) {
        try {
            String source = currentTabName;
            // FBT wins over YMAL; otherwise the tab name.
            if (is_fbt_click) {
                source = "FBT";
            } else if (is_ymal_click) {
                source = "YMAL";
            }
            AnalyticsUtils.lastProductVariant = ("Homepage|ProductSKUID-" + productId + "|Cat-" + category + "|Scat-" + subCategory
                    + "|Bd-" + brand + "|" + source + sourceSuffix);
        } catch (Exception ignored) {}
        // The MRP is parsed as an int for the helper.
        if (UserProfileManager.getInstance(appContext).isLoggedIn()) {
            AddToCartHelper addToCartHelper = new AddToCartHelper(this);
            addToCartHelper.setProductDetails(AppUtils.parseIntSafe(mrp), productName, brandName, imageUrl, discount, stock);
            addToCartHelper.addToCart(productId, cartQuantity, cartSource, false);
        } else {
            // Guests keep only the product id locally.
            AddToCartModel localItem = new AddToCartModel();
            localItem.setProductId(productId);
            cartDatabase.addToCart(localItem);
        }
    }

    /**
     * Stores the shortlist count, broadcasts it in-app and refreshes the menu.
     */
    public void updateShortlistCount(String count) {
        new PrefsStore(this).setShortlistProductCount(count);
        Intent intent = new Intent("fc.admin.fcexpressadmin.shortlistIntent");
        intent.putExtra("count", count);
        // LocalBroadcastManager keeps the broadcast inside the app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        try {
            HomeActivity activity = this;
            runOnUiThread(() -> activity.refreshShortlistBadge());
        } catch (Exception ignored) {}
    }

    /**
     * Broadcasts the cart count in-app only.
     */
    public void updateCartCountBroadcast(String count) {
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
        intent.putExtra("count", count);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * WebView calls must be made on the UI thread, so every load goes through it.
     */
    public void loadUrl(String url) {
        HomeActivity activity = this;
        runOnUiThread(() -> activity.loadUrlInWebView(url));
    }

    @Override
    public void onWebReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {}

    /**
     * Asks the server for update settings and shows a prompt when this version is listed.
     */
    public void checkAppUpdate() {
        new UrlRequest(new UrlRequest.UrlResultListener() {
            @Override
            public void onError(int errorCode, String message) {}

            @Override
            public void onSuccess(JSONObject response) {
                HomeActivity.this.handleUpdateConfig(response, 1349);
            }
        }).sendRequest();
    }

    /**
     * Refreshes the home view after a child change: web mode reloads the page and native mode
     * tells React.
     */
    public void onChildChanged() {
        try {
            if (childChangeEnabled) {
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated reloads within one second
                if (currentTimeMillis - lastReloadTime < 1000L) {
                    return;
                }
                lastReloadTime = currentTimeMillis;
                // Parked deferred links wait until the reloaded page sends startDeeplink.
                isHomeLoaded = false;
                ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
                loadUrl(homeUrl);
            } else {
                // The React context is read fresh from the instance manager.
                ReactInstanceManager instanceManager = AppController.reactInstanceManager;
                if (instanceManager != null) {
                    this.reactContext = instanceManager.getCurrentReactContext();
                }
                ReactContext context = this.reactContext;
                if (context != null) {
                    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onNewIntent", "");
                }
            }
            refreshHeader();
        } catch (Exception ignored) {}
    }

    /**
     * Non-cancelable wins over cancelable, which wins over a snackbar notice; "1340,1349" for 1349
     * gives mode 0.
     */
    public void handleUpdateConfig(JSONObject object, int versionCode) {
        try {
            JSONObject jsonObject = object.getJSONObject("updatedialoginfo").getJSONObject("android");
            String cancelableVersions = jsonObject.optString("cancelableversions", "");
            String nonCancelableVersions = jsonObject.optString("noncancelableversions", "");
            String snackbarVersions = jsonObject.optString("snackbarupdateversion", "");
            List<String> cancelableList = Arrays.asList(cancelableVersions.split(","));
            List<String> nonCancelableList = Arrays.asList(nonCancelableVersions.split(","));
            List<String> snackbarList = Arrays.asList(snackbarVersions.split(","));
            // Exact text match, so spaces after commas stop a match.
            if (nonCancelableList.contains(String.valueOf(versionCode))) {
                showUpdateDialog(0);
            } else if (cancelableList.contains(String.valueOf(versionCode))) {
                showUpdateDialog(1);
            } else if (snackbarList.contains(String.valueOf(versionCode))) {
                showUpdateDialog(2);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Only passes the result to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back handling: address sheet first, then the exit dialog or the page's back handling in web
     * mode, and the exit dialog in native mode.
     */
    @Override
    public void onBackPressed() {
        if (shimmer_view_container != null && shimmer_view_container.getVisibility() == View.VISIBLE) {
            shimmer_view_container.stopShimmer();
            shimmer_view_container.setVisibility(View.GONE);
        }
        // If the address bottom sheet is visible, collapse it
        if (addressDialog != null && addressDialog.isPopupVisible()) {
            addressDialog.collapseSheet();
        } else if (childChangeEnabled) {
            // After the page asked to exit, an old exit dialog is removed before a new one is
            // shown.
            if (exitRequested) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("APP EXIT");
                if (dialogFragment != null) {
                    transaction.remove(dialogFragment);
                }
                transaction.addToBackStack(null);
                try {
                    transaction.commit();
                } catch (Exception ignored){}
                ExitAppDialogFragment exitAppDialogFragment = ExitAppDialogFragment.newInstance();

                // Show the dialog fragment
                try {
                    if (!this.isFinishing()) {
                        exitAppDialogFragment.show(getSupportFragmentManager(), "APP EXIT");
                    }
                } catch (Exception e) {
                }
            } else {
                // When connected, the web page handles the back press
                if (AppUtils.isNetworkConnected(appContext)) {
                    webView.evaluateJavascript("javascript:backPressed();", null);
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // In native mode the exit dialog shows only while the progress layout is visible;
            // otherwise back does nothing.
            LinearLayout li = findViewById(R.id.progress_bar_layout);
            if (li.getVisibility() == View.VISIBLE) {

                // Show the exit dialog
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("APP EXIT");
                if (dialogFragment != null) {
                    transaction.remove(dialogFragment);
                }
                transaction.addToBackStack(null);
                try {
                    transaction.commit();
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

    /**
     * Sets up the home screen: session properties, views, intent, services, remote config,
     * receivers and launch checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558664);
        AppConfig.getInstance().resetNotificationFlags();

        // Mixpanel session start and super properties
        if(!AppController.mixpanelSessionStarted) {
            // Mixpanel session properties are sent once per process through a static flag.
            try {
                JSONObject properties = new JSONObject();
                String qwickActive = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","KEY_QWICK_ACTIVE", "0");
                boolean isQwickEnabled = qwickActive.equalsIgnoreCase("1");
                String pincode = UserProfileManager.getInstance().getPincode();
                String city = UserProfileManager.getInstance().getLocality();
                String state = UserProfileManager.getInstance().getEmirates();
                // The pincode is sent only when quick delivery is active.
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
            // Set even after an error so it is not retried this process.
            AppController.mixpanelSessionStarted = true;
        }

        // Both fields name the same shimmer view.
        shimmerLayout = shimmer_view_container = findViewById(R.id.shimmer_view_container);
        shimmer_view_container.startShimmer();
        shimmer_view_container.setVisibility(View.VISIBLE);
        appContext = HomeActivity.this;
        // Initialize class-level variables with values from the savedInstanceState, if available
        isConsumed = (savedInstanceState != null) && savedInstanceState.getBoolean("state_consumed");
        // The cart store must exist before handleIntent and the WebView setup use it.
        cartDatabase = new CartDao();
        userSession = UserProfileManager.getInstance(appContext);
        cartCounter = new PrefsStore(appContext);

        deepLinkUrl = UserProfileManager.getInstance().getPincode();

        // The hidden WebView must exist before the cookie maker URL loads later.
        setupWebView();

        // Handle intent passed to the activity (for deep linking, etc.)
        handleIntent(getIntent());
        // Starts the React home page when no root view exists.
        initAppController();


        try {
            // Notifications off after being on: the popup moves to the next session.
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

        initBaseViews();

        ((AppController) getApplication()).setCurrentActivity(this);
        // Both stored web views are cleared.
        AppManager.getInstance().setSecondaryWebView(null);
        AppManager.getInstance().setPrimaryWebView(null);

        // Location properties for Mixpanel, once per install.
        updateLocationFromPincode();

        setMoEngageUserData();
        AppManager.getInstance().endSession();
        try {
            // On the UI thread this runs at once.
            runOnUiThread(this::initPlatformServices);
        } catch (Exception e) {
        }

        // deepLinkingUtils is created here, after handleIntent.
        deepLinkingUtils = DeepLinkingUtils.getInstance(this,
                new DeepLinkingUtils.LoadCallback() {
                    @Override
                    public void onLoadStarted() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }
                });
        // AppsFlyer reports to onComplete.
        AppsFlyerTracker.getInstance().setListener(this);

        // The refresh in onResume waits for the remote flag.
        childSwitchPending = true;
        RemoteConfigViewModel remoteConfigViewModel = new ViewModelProvider(this).get(RemoteConfigViewModel.class);
        remoteConfigViewModel.getFetchResult().observe(this, success -> onWebHomeFlagLoaded((Boolean) success));

        // Online, the fetch result arrives in onWebHomeFlagLoaded; offline, native mode is applied
        // at once.
        if (AppUtils.isNetworkConnected(this)) {
            remoteConfig = remoteConfigViewModel.initRemoteConfig();
        } else {
            childChangeEnabled = false;
            applyWebOrNativeMode();
        }
        // Shows the stored cart count.
        updateCartCountBroadcast(new PrefsStore(getActivityContext()).getCartProductCount());
        isFireHomeScreen = AppUtils.getBooleanPref(appContext, "KEY_SP_FIRE_HOME_PAGE_SCREEN_NAME");
        setScreenName("Homepage");
        registerReceivers();
        showBottomBar("setupBottomNavigation");
        startTrackingServices();
        setupListeners();
        setupHomeViews();
        fetchCommunitySignupPopup();
        // If the config listener fails, the search counter is reset instead.
        try {
            initCfListener();
        } catch (Exception e) {
            bindCfListener();
        }


        runStartupChecks();



            // A past club end date sets the membership to "no" in preferences and both trackers.
            String endDate = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","FC_CLUB_END_DATE", "");
            if(endDate != null && !endDate.equalsIgnoreCase("")){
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
            // Logged-in status and user id go to the trackers.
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

        // Same version check as updateDeepLinkJs, but force update is set true only after the
        // download succeeds.
        try {
            int latestVersion = AppConfig.getInstance().getDeepLinkVersion();
            int prefVersion = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity","DEEPLINK_JS_VERSION196", 0);

            if (latestVersion != 0 && !DeeplinkJsTask.running) {

                if (prefVersion < latestVersion) {
                    BackgroundExecutor.getInstance().execute(new DeeplinkJsTask(this, new DeeplinkJsCallback() {
                        @Override
                        public void onSuccess(String js) {
                            AppConfig.getInstance().setDeepLinkForceUpdate(true);
                            ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "DEEPLINK_JS_VERSION196", latestVersion);
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    }));
                } else {
                    // An up-to-date script sets force update false.
                    AppConfig.getInstance().setDeepLinkForceUpdate(false);
                }
            }
        } catch (Exception e) {

        }

        // Check if the device is connected to the internet, and show a message if not
        if (!AppUtils.isNetworkConnected(appContext)) {
            Toast.makeText(appContext, getString(2131954298), Toast.LENGTH_LONG).show();

        } else {
            // Online, the hidden WebView loads the cookie maker page, whose finish triggers login
            // sync.
            homeWebView.loadUrl(ShoppingUrls.getInstance().getCookieMakerUrl());
        }

        setupToolbar(false, "Homepage", () -> placeholderHook());
        // Overrides the value setupWebView set.
        PincodeDialogFragment.isCancelable = true;
        setupHomeExtras();

        long currentTime = new Date().getTime();
        // The id looks like "visitId-<millis>-4231.0"; Math.floor returns a double, so it ends in
        // ".0".
        String visitorId = "visitId" + "-" + currentTime + "-" + Math.floor(Math.random() * 100000);
        UserProfileManager.getInstance().setUserVisitIdUnbox(visitorId);
        UserProfileManager.getInstance().setUserSearchTextUnbox("");
        UserProfileManager.getInstance().setUserRequestIdUnbox("");

        long ref3Expire = ServiceFactory.getLocalPreferences().getLong("setRef3", "ref3Time", 0L);
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();

        // An expired ref3 is cleared.
        if (currentTimeMillis > ref3Expire) {
            ServiceFactory.getLocalPreferences().putString("setRef3", "ref3", "");

            try {
                JSONObject properties = new JSONObject();
                properties.put("ref3", "");
                MixpanelTracker.registerSuperProperties(properties, "Ref3 method");
            } catch (JSONException e) {

                throw new RuntimeException(e);
            }
        }

        setupKeyboardListener();
        // A stored age id of "0" shows the pincode dialog unless a deep link is being submitted; a
        // missing one reads "-1".
        String userAgeId = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","personalizationAgeid", "-1");
        if (userAgeId.equalsIgnoreCase("0")) {
            if(!PincodeDialogFragment.isSubmitting){
                showPincodeDialog("BOTTOM HOME CREATE");
            }

        }

        // Quick delivery changes the bottom bar icon.
        String ver = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity","KEY_QWICK_ACTIVE", "0");
        if(ver.equals("1")){
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "QWIK checkForPincodeOfOldUser QWICK_ACTIVE 1 call  updateQwickComOrExploreIcon true");
            updateQwickComOrExploreIcon(true);}
        else{
            AppLogger.getInstance().logTrace("ConfigHomeActivity", "QWIK checkForPincodeOfOldUser QWICK_ACTIVE 0 call  updateQwickComOrExploreIcon flase");
            updateQwickComOrExploreIcon(false);        }
        refreshHeader();

    }

    /**
     * Unregisters receivers, removes the React root and cancels the notification alarm.
     */
    @Override
    protected void onDestroy() {
        hasDeeplinkData = false;
           unregisterSafely(networkChangeReceiver);
        unregisterSafely(pincodeDialogReceiver);        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        if (isLogoutReceiverRegistered) {
            unregisterSafely(logoutSessionBroadcastReceiver);
        }
        // childChangeReceiver is unregistered only when it was registered.
        if (isChildChangeReceiverRegistered) unregisterReceiver(childChangeReceiver);
        if (ucropReceiver != null) {
            unregisterSafely(ucropReceiver);
        }
        // The React root is unmounted and its static reference cleared.
        try {
            ReactRootView reactRootView = AppController.rootView;
            if (reactRootView != null) {
                reactRootView.unmountReactApplication();
                AppController.rootView = null;
            }
        } catch (Exception ignored) {}
        if (AppController.rootView != null) {
            AppController.rootView = null;
        }
        if (reactContext != null) {
            reactContext = null;
        }
        // Asks for garbage collection.
        System.gc();
        cancelNotificationAlarm();
        // Registered only in web mode.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    /**
     * A new intent on the running screen: it is handled now and again 80 ms later through
     * handleLaunchIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before the delay ends, so the delayed call reads the new intent.
        new Handler().postDelayed(() -> handleDelayedNewIntent(), 80L);
        AppManager.getInstance().endSession();
        setIntent(intent);
        handleIntent(intent);
        if (intent.getBooleanExtra("isFromClub", false)) {
            Intent clubIntent = new Intent("fc.admin.fcexpressadmin.clubTransactionSuccessIntent");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(clubIntent);
        }
        handleNewIntentExtras(intent);
        // In web mode a refresh request clears all cookies; the next page build writes them again.
        if (childChangeEnabled && intent.getIntExtra("isHomeWebNeedtoRefresh", 0) == 1) {
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "iscompleterefresh", true);
            try {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } catch (Exception ignored) {}
        }
        isConsumed = false;
    }

    /**
     * Pauses deep-link readiness, React and the page.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // isHomeReady reports false while paused.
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
        // The page gets applicationEnteredInBackground with 1 and the device model.
        if (childChangeEnabled) {
            if (webView != null) webView.evaluateJavascript("javascript:applicationEnteredInBackground( 1,'" + Build.MODEL + "');", null);
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so communitySwitchReceiver must be registered again before every pause.
        unregisterReceiver(communitySwitchReceiver);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Passes results to the permission helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults);
        if(requestCode != PermissionsUtils.permissionRequestCode) permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
        // A first grant result other than PERMISSION_GRANTED for request 1002 also shows a
        // denial toast.
        if(requestCode==1002 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Request 1002 denied is passed again and shows a toast.
            permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
            Toast.makeText(getApplicationContext(), "READ_PHONE_STATE Denied", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Set when the downloader is launched and cleared on config success; it stops
     * checkDeepLinkAndLaunch from handling the dynamic link a second time.
     */
    private boolean deeplinkHandled=false;
    /**
     * Resumes the home screen and, in web mode, refreshes child, cart and online state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume.
        isFirstLaunch = true;
        initSyncService();
        // Runs 80 ms later.
        new Handler().postDelayed(this::resetHomeState, 80);

        // isHomeReady reports true.
        setDeepLinkHandled(true);

        updateNotificationPermission();
        try {
            // The popup is not checked on the resume right after onCreate.
            if (!isCreated && (AppConfig.getInstance().shouldShowNotificationPopup()
                    || AppConfig.getInstance().getShowNotificationPopupSessionCount()
                    >= AppConfig.getInstance().getDisplayNotificationPopupAfterMaxSessionCount())) {
                maybePromptNotification();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // The first resume only clears isCreated; later ones clear isAppInForeground.
        if (isCreated)
            isCreated = false;
        else
            AppManager.isAppInForeground = false;

        try {
            // The refresh runs once the remote flag has been handled.
            if (!childSwitchPending || childSwitchDone) {
                childSwitchPending = false;
                childSwitchDone = false;
                if (childChangeEnabled) {

                        // Either reload flag marks the child as changed.
                        isChildChanged = ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false)
                                || ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "iscompleterefresh", false);
                        // After a child change elsewhere, the logged-in list is rebuilt and the
                        // stored selection updated from it.
                        if (reloadWebView && userSession.isLoggedIn()) {

                            //reset the local child list from new
                            String children = userSession.getChildDetailsList() != null ? new Gson().toJson(userSession.getChildDetailsList()) : "";
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", children);
                            String selectedChildDetail = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                            ServiceFactory.getLocalPreferences().getLong("ConfigHomeActivity", "selectedChildID", 0);

                            // Empty or "[]" skips the update.
                            if (!TextUtils.isEmpty(selectedChildDetail) && !selectedChildDetail.equalsIgnoreCase("[]")) {
                                try {
                                    JSONArray jsonArray1 = new JSONArray(ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", ""));
                                    JSONObject jsonObject1 = new JSONObject(selectedChildDetail);
                                    int j;
                                    for (j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject obj1 = jsonArray1.getJSONObject(j);
                                        // The list's lowercase childId is matched with the
                                        // selection's ChildId.
                                        if (!jsonObject1.getString("ChildId").isEmpty() && obj1.getLong("childId") == jsonObject1.getLong("ChildId")) {
                                            if (obj1.has("childname") || obj1.has("childName")) {
                                                if (obj1.has("childname") && !obj1.getString("childname").equalsIgnoreCase(jsonObject1.getString("ChildName"))) {
                                                    jsonObject1.put("ChildName", obj1.get("childname"));
                                                    jsonObject1.put("childname", obj1.get("childname"));
                                                } else if (obj1.has("childName") && !obj1.getString("childName").equalsIgnoreCase(jsonObject1.getString("ChildName"))) {
                                                    jsonObject1.put("ChildName", obj1.get("childName"));
                                                    jsonObject1.put("childname", obj1.get("childName"));
                                                }
                                            } else {
                                                // An entry without a name ends the loop.
                                                break;
                                            }
                                            if (obj1.has("dateOfBirth") && !obj1.getString("dateOfBirth").equalsIgnoreCase(jsonObject1.getString("DOB"))) {
                                                jsonObject1.put("dob", obj1.get("dateOfBirth"));
                                                jsonObject1.put("DOB", obj1.get("dateOfBirth"));
                                            }
                                            if (obj1.has("gender") && !obj1.getString("gender").equalsIgnoreCase(jsonObject1.getString("Gender"))) {
                                                jsonObject1.put("Gender", obj1.get("gender"));
                                                jsonObject1.put("gender", obj1.get("gender"));
                                            }
                                            if (obj1.has("childPhoto") && !obj1.getString("childPhoto").equalsIgnoreCase(jsonObject1.getString("childPhoto"))) {
                                                jsonObject1.put("childPhoto", obj1.get("childPhoto"));
                                            }
                                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", "" + jsonObject1);
                                            ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", obj1.getLong("ChildId"));
                                            break;
                                        }
                                    }
                                    // No match clears the selection.
                                    if (j >= jsonArray1.length()) {
                                        //reset selected child details when the selected child is no longer in the list
                                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", "");
                                        ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", 0);
                                    }
                                } catch (JSONException e) {

                                }
                            }
                        }
                        // Cleared so the next resume does not rebuild again.
                        reloadWebView = false;

                        if (webView != null) {
                            if (AppUtils.isNetworkConnected(this)) {
                                webView.evaluateJavascript("javascript:internetStatus(true);", null);
                            } else {
                                webView.evaluateJavascript("javascript:internetStatus(false);", null);
                            }
                        }
                    // 0 tells the page it is in the foreground.
                    if (webView != null)
                        webView.evaluateJavascript("javascript:applicationEnteredInBackground(" + 0 + ",'" + Build.MODEL + "');", null);
                    // The cart cookie is read before handleBack uses it.
                    updateCartCookie(); //update cart cookie
                    handleBack();
                } else {
                    // Native mode attaches the React root when pending.
                    if (isLayoutAttaching)
                        attachReactRootView();
                }

            }

            // React is resumed on every resume.
            ReactInstanceManager reactInstanceManager = AppController.reactInstanceManager;
            if (reactInstanceManager != null) {
                reactInstanceManager.onHostResume(this, this);
            }

            trackReferrerInstall();

            // The instance is requested with empty callbacks.
            RedirectionUtils.getInstance(this, "ConfigHomeActivity", new RedirectionUtils.RedirectionListener() {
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
            refreshToolbarState();
            showAppRatingDialog();
        }catch (Exception e){}
        try {
            checkDeepLinkTimeout();
        }catch (Exception e){}
        try{
        // Clears an expired ref3.
        if(Calendar.getInstance().getTimeInMillis()>ServiceFactory.getLocalPreferences().getLong("setRef3", "ref3Time",0))
        {
            ServiceFactory.getLocalPreferences().putString("setRef3", "ref3","");
            try {
                MixpanelTracker.registerSuperProperties(new JSONObject().put("ref3", ""),"Ref3 method");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        }catch (Exception e) {}

        // Registered again because onPause unregistered it; on API 33 and later the flag value 2
        // is passed.
        IntentFilter filter = new IntentFilter("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH");
        if (Build.VERSION.SDK_INT >= 33){
            registerReceiver(communitySwitchReceiver, filter, 2);
        }else{
            registerReceiver(communitySwitchReceiver, filter);
        }
    }

    /**
     * Saves whether an intent was handled; onCreate reads it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("state_consumed", isIntentHandled);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the coupon each start, so the page gets no coupon until one is stored again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The coupon key is emptied.
        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "FREE_AT_THREE_COUPON", "");

        ShoppingUrls.getInstance().getCookieMakerUrl();
    }

    /**
     * A login change in web mode resets the child list or selection and marks the page for reload.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isRegistered, int requestCode) {
        if (childChangeEnabled) {
            if (!isLoggedIn) {
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", "");
            }
            // The flag is read back at once.
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", true);
            isChildChanged = ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
            // A login clears the selected child.
            if (isLoggedIn) {
                selectedChildIndex = 0;
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", "");
                ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", 0L);
            }
        }
        setCrashlyticsUserId();
        screenTracker.trackScreen("homepage 1292");
    }

    /**
     * Empty.
     */
    public void onWebViewLoaded() {
    }

    // Opens the downloader screen when the path is one of the comma-separated deep link paths.
    public void checkDeepLinkAndLaunch(String deepLinkPaths, String path, String url, boolean fromDeferredLink) {
        try {
            // Exact match per comma part: "12,13" and stored "13" launches the downloader.
            if (Arrays.asList(deepLinkPaths.split(",")).contains(path)) {
                deeplinkHandled = true;
                if (ShoppingUrls.getInstance().getDeepLinkData() != null && ShoppingUrls.getInstance().getDeepLinkData().size() > 0) {
                    hasDeeplinkData = true;
                } else {
                    hasDeeplinkData = false;
                }
                Intent intent = new Intent(this, AccFCDownloaderActivity.class);
                intent.putExtra("deeplinkUrl", true);
                intent.putExtra("fromdefferelink", fromDeferredLink);
                intent.putExtra("bundlerefreshpagetype", "homepage");
                deeplinkLauncher.launch(intent);
            } else if (!fromDeferredLink && !deeplinkHandled) {
                // Otherwise, a non-deferred link not handled yet is looked up from the intent.
                handleDynamicLinkIntent(getIntent(), false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the notification permission or counts a session toward the later popup.
     */
    public void maybePromptNotification() {
        // The && binds first: (age id set and no location ask) or forced.
        if (!isAgeIdUnset() && !shouldAskLocationPermission() || forceNotificationPrompt) {
            // Either not granted with prompts on, or forced.
            if (!isNotificationPermissionGranted() && AppConfig.getInstance().isNotificationPermissionPromptEnabled()
                    || forceNotificationPromptFlag) {
                if (!shouldAskLocationPermission()) {
                    requestNotificationPermission();
                    return;
                }
            } else {
                // Granted or prompts off: callNotificationDialog does nothing when granted.
                callNotificationDialog();
            }
        }
        // Every path without a request counts a session; reaching 2 sets the popup flag.
        AppConfig.getInstance().setShowNotificationPopupSessionCount(AppConfig.getInstance().getShowNotificationPopupSessionCount() + 1);
        if (AppConfig.getInstance().getShowNotificationPopupSessionCount() >= 2) {
            AppConfig.getInstance().setShowNotificationPopup(true);
        }
    }

    /**
     * Logged-in users use the stored cart cookie; guests build it from the local cart and show the
     * count.
     */
    public void updateCartCookie() {
        UserProfileManager profileManager = userSession;
        // userSession is null before onCreate sets it; then the guest path is used.
        if (profileManager != null && profileManager.isLoggedIn()) {
            cartCookie = cartDatabase.getCookieValue("cartcookie");
        } else {
            cartCookie = cartDatabase.getCookies();
            updateCartBadge(cartCounter.getCartProductCount());
        }
    }

    /**
     * Refreshes the menu and broadcasts the count.
     */
    public void updateCartBadge(String count) {
        invalidateOptionsMenu();
        updateCartCountBroadcast(count);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    @Override
    public void onRefreshClick() {
    }

    private AddressDialogView addressDialog;
    private InAppNotificationManager screenHelper;
    /** Step of the notification prompt on this screen (see BaseActivity.sharedNotificationStep). */
    private int notificationStep;
    /**
     * Reset to 0 when a page finishes.
     */
    private int pageLoadCount;
    /**
     * Set to 0 on login.
     */
    private int selectedChildIndex;

    /**
     * Sends the product-view event with the ids, price, discount, type, cross-sell, ref tag and
     * stock.
     */
    private void trackProductDetail(String pid, String mail, String auth, String discount, String searchString, String listingValue,
                                    String crossSell, String productType, int stock, String name, String catId, String subCatId,
                                    String brandId, double price, boolean isCombo, String... details) {
        // details[12] is the product's ref tag.
        AnalyticsTracker.trackProductEvent(pid, name, catId, subCatId, brandId, String.valueOf(price), discount, productType,
                crossSell, details.length > 12 ? details[12] : "", stock);
    }

    /** The page takes the content area. */
    private void setupWebLayout() {
        findViewById(R.id.lnrHome_Content).setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the main looper, so the task runs after the current work.
     */
    private void enqueueTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Listens for a new notification count (onDestroy unregisters it). */
    private void registerBaseReceivers() {
        // Listens in-app for the notification-count broadcast.
        notificationReceiver = new NotificationCountReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("fc.admin.fcexpressadmin.notificationCountIntent"));
    }

    /** The address sheet; onDone runs once an address or pincode is chosen. */
    private void showPopup(String sourcePage, Runnable onDone) {
        // A new sheet is created on every call.
        addressDialog = new AddressDialogView(this, "Homepage");
        addressDialog.showPopup(onDone::run, sourcePage, false);
    }

    /** The amount of a gift card or add-on row, as the cart keeps it. */
    private String formatAmount(String amount, String currency) {
        // The currency text is placed before the formatted amount.
        return currency + fc.admin.fcexpressadmin.utils.AppUtils.formatAmount(AppUtils.parseDoubleSafe(amount), false);
    }

    /** Keeps the cart cookie and shows its item count. */
    private void setCartCookie(String cookie, int count) {
        // Memory, the cart store and the badge are updated together.
        cartCookie = cookie;
        cartDatabase.updateCartCookies(cookie);
        updateCartBadge(String.valueOf(count));
    }

    /**
     * True once the page WebView exists.
     */
    private boolean isWebViewAvailable() {
        return webView != null;
    }

    /**
     * Reads isPageFinished.
     */
    private boolean isWebLoaded() {
        return isPageFinished;
    }

    /** The tab's badge count goes with the bar (0 when it hides). */
    private void resetTabCount(int count) {
        // Stored in the web store.
        ServiceFactory.getWebStore().putInt(TAG, "keynotificationcount", count);
    }

    /**
     * Posted from onComplete.
     */
    private void clearDeepLinkFlag() {
        hasDeeplinkData = false;
    }

    /**
     * One slot: a newer link replaces an older one.
     */
    private String pendingDeferredUrl;

    /**
     * Takes and clears the parked link: at once in native mode, in web mode only after the page
     * sent startDeeplink.
     */
    private synchronized void loadPendingDeferredUrl() {
        String url = pendingDeferredUrl;
        if (url == null) {
            return;
        }
        // Cleared before loading so it runs once.
        if (!childChangeEnabled) {
            pendingDeferredUrl = null;
            loadDeferredUrl(url, "handelIntent 1898");
            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "appsflyer_deep_link_url", "");
        } else if (isHomeLoaded) {
            pendingDeferredUrl = null;
            loadDeferredUrl(url, "handelIntent 1903");
            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "appsflyer_deep_link_url", "");
        }
    }

    /** Asks the system for the notification permission when the user has not given it. */
    public void callNotificationDialog() {
        // Only requests when not granted.
        if (!isNotificationPermissionGranted()) {
            requestNotificationPermission();
        }
    }

    /** Sends the user to the settings, where notifications can be switched on. */
    private void showNotificationDialog() {
        // Not shown while finishing.
        if (confirmDialog != null && !isFinishing()) {
            confirmDialog.show();
        }
    }

    /** The system may still be asked for the notification permission. */
    public boolean canShowNotificationDialog() {
        // True when not granted and prompts are enabled.
        return !isNotificationPermissionGranted() && AppConfig.getInstance().isNotificationPermissionPromptEnabled();
    }

    /** Instead of the permission request, the dialog that leads to the notification settings. */
    public void proceedWithoutNotificationDialog() {
        showNotificationDialog();
    }

    /**
     * Reads the popup flag.
     */
    private boolean isNotificationDialogPending() {
        return AppConfig.getInstance().shouldShowNotificationPopup();
    }

    /**
     * Reads whether notifications are enabled.
     */
    private boolean isNotificationPermissionGranted() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Below API 33 nothing is requested.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCodeMain);
        }
    }

    /**
     * Refreshes the menu badge.
     */
    private void refreshShortlistBadge() {
        invalidateOptionsMenu();
    }

    /**
     * Only when the page WebView exists.
     */
    private void loadUrlInWebView(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** The header shows the user's current pincode and cart count. */
    private void refreshHeader() {
        // Pincode first, then the menu.
        updatePincode();
        invalidateOptionsMenu();
    }

    /** The app-update prompt: mode 2 is a short notice, the others the upgrade dialog. */
    private void showUpdateDialog(int mode) {
        // Mode 2 shows a long toast; modes 0 and 1 show the same upgrade dialog.
        if (mode == 2) {
            Toast.makeText(this, AppConfig.getInstance().getAppUpgradePopupMessage(), Toast.LENGTH_LONG).show();
        } else {
            DialogUtils.showUpgradeDialog(this, "", "", "");
        }
    }

    /** Services the home screen needs once it shows: install source, community sign-in, location. */
    private void initPlatformServices() {
        // Device info, community token and first location send.
        updateDeviceInfo();
        requestCommunityAuth();
        sendLocationAttributesFirstTime();
    }

    /**
     * onPause unregisters this receiver.
     */
    private void setupListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(communitySwitchReceiver, new IntentFilter("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(communitySwitchReceiver, new IntentFilter("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH"));
        }
    }

    /** The in-app notifications show above the home content. */
    private void setupHomeViews() {
        // Uses the content, toolbar and main container views.
        screenHelper = new InAppNotificationManager(this, findViewById(R.id.lnrHome_Content), findViewById(R.id.collapsingToolbar), findViewById(R.id.main_container));
    }

    /** Keeps the remote-config result of this screen in step with the stored one. */
    private void initCfListener() {
        // Stores the search-unit flag.
        applySearchUnitConfig();
    }

    /**
     * Resets the page number.
     */
    private void bindCfListener() {
        resetSearchCounter();
    }

    /**
     * Advertising id and location counter.
     */
    private void runStartupChecks() {
        requestAdvertisingId();
        incrementLocationPopupCounter();
    }

    /** Home has no back arrow, so its toolbar's back action does nothing. */
    private void placeholderHook() {
    }

    /**
     * Clears counts that handleCtaClick stored earlier in onCreate.
     */
    private void setupHomeExtras() {
        resetCtaClickCounts();
    }

    /** Shows the pincode dialog; from names the caller. */
    private void showPincodeDialog(String from) {
        // The tag is the caller's name.
        if (PincodeDialogFragment.canShowDialog && !PincodeDialogFragment.isDialogShown && !isFinishing()) {
            new PincodeDialogFragment().show(getSupportFragmentManager(), from);
        }
    }

    /** Quick delivery (qwik) replaces the explore icon of the bottom bar. */
    private void updateQwickComOrExploreIcon(boolean isQwickActive) {
        // Stored as "1" or "0".
        ServiceFactory.getLocalPreferences().putString(TAG, "bottom_tab_qwick_icon", isQwickActive ? "1" : "0");
    }

    /**
     * Handles getIntent(), which onNewIntent has already updated.
     */
    private void handleDelayedNewIntent() {
        handleLaunchIntent(getIntent());
    }

    /**
     * Scrolls the page to the top when asked.
     */
    private void handleNewIntentExtras(Intent intent) {
        if (intent.getBooleanExtra("scrollTo", false) && webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * Refreshes the menu.
     */
    private void refreshToolbarState() {
        invalidateOptionsMenu();
    }

    /**
     * Checks connectivity when triggered.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                isNetworkConnected(context);
            } catch (NullPointerException e) {
            }
        }


        /**
         * True only when an active network is connected.
         */
        private boolean isNetworkConnected(Context context) {
            boolean connected = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nInfo = cm.getActiveNetworkInfo();

                connected = nInfo != null && nInfo.isConnected();
            } catch (NullPointerException e) {
            }
            return connected;
        }
    }

    /**
     * Client for the hidden WebView.
     */
    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

        }


        /**
         * Pushes login data after each page finishes.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            boolean loggedin = UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).isLoggedIn();
            // Logged-in users get a sync with the advertising id.
            if (loggedin) {
                try {
                    DeviceUtils2.captureAdvertisingId(id -> {
                        LoginSyncUtils.sendLoginSyncWithAdvId(UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getAuth(), UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getUserId(), UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getMail(), HomeActivity.getMainWebView(HomeActivity.this), id, new LoginSyncUtils.LoginSyncListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    });
                } catch (Exception e) {
                    // If the capture throws, the sync goes without the id.
                    LoginSyncUtils.sendLoginSyncToWebView(UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getAuth(), UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getUserId(), UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getMail(), HomeActivity.getMainWebView(HomeActivity.this));
                }
            } else {
                // Guests get sync data.
                DeviceUtils2.captureAdvertisingId(id -> {
                    LoginSyncUtils.pushSyncDataToWebView(HomeActivity.getMainWebView(HomeActivity.this));
                });
            }
        }


        /**
         * Returning true cancels every navigation, so only loadUrl calls load pages here.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            return true;
        }
    }
}
