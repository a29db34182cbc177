package fc.admin.fcexpressadmin;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;
import app.AppManager;
import app.OnCompleteListener2;
import callbacks.PageEventListener;
import app.config4.AnalyticsProvider;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.NotificationSource;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.download.FcDownloadManager;
import app.debug.AppLogger;
import app.product.DeliveryDetailsGuideModel;
import productdetail.ClickedItemType;
import app.rating.RatingDialogFragment;
import app.errorlog.AppFlyerLongLinkRequest;
import app.errorlog.FcEngageSessionHelperWrapper;
import app.errorlog.NotificationTrackingHelper;
import app.task.SaveRecordTask;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.utils.PincodeDialogFragment;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, OnCompleteListener2, PageEventListener, WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {
    private static final String TAG = "ConfigHomeActivity";
    private static final String KEY_PAYLOAD = "payload";
    private static final String REFERRER_STRING_GCM = "gcm";
    public static final String SETREF = "setRef";
    public static final String REF = "ref";
    public static final String SETDEEPLINK = "SetDeeplink";
    public static final String DEEPLINK = "deeplink_url";
    public static final String SETDEEP = "setDeep";
    public static final String INTERACTIONTIME = "interactiontime";
    /**
     * Static, so the value is shared by every instance and survives the activity being recreated.
     */
    public static String searchTerm = "";
    public static String ref2 = "";
    private static final String LOGOUT_AND_LOGIN_USER = "logoutAndLoginUser";
    private WebView webView;
    private WebView homeWebView;
    private Uri deepLinkUri;
    private String sortOrder;
    private String pendingUrl;
    private String pageNo;
    private String currentTabName;
    private String viewType;
    private String homeUrl;
    private String lastUrl;
    private boolean exitRequested;
    public String childDetailJson;
    private boolean isLoading;
    private boolean isIntentHandled;
    private boolean isRefreshNeeded;
    private boolean deferredLinkPending;
    private ShimmerFrameLayout shimmerLayout;
    private boolean isYmalClick = false;
    private boolean isFbtClick = false;
    private boolean isDeepLinkIntent;
    private boolean isCartRefreshed;
    private boolean isAppStarted = false;
    public String referrerUrl;
    private DeepLinkingUtils deepLinkingUtils;
    private WebViewImpl webViewImpl;
    private Context appContext;
    private HomeActivity homeActivity;
    private PermissionsUtils permissionHelper;

    /**
     * Notifies the page that the user came back from the cart.
     */
    private void notifyWebBackFromCart() {
        if (webView != null) {
            webView.evaluateJavascript("javascript:backfromCart(" + getPageParams().toString() + ");", null);
        }
    }

    /**
     * Handles deep link/dynamic link intent.
     */
    private void handleDynamicLinkIntent(Intent intent, boolean alarm) {
        try {
            HomeActivity homeActivity = this;
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                    .addOnSuccessListener(this, pendingDynamicLinkData -> homeActivity.handleDynamicLink(pendingDynamicLinkData)).addOnFailureListener(this, e -> ignoreException(e));
            if (intent != null) {
                // The login request returns before the crash flag is read, so that flag stays set
                // for a later call.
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
            // The crash flag is cleared once and then drops the whole intent, so the next launch
            // after a crash skips deep-link handling. The dynamic link lookup above has already
            // started by then.
            if (AppUtils.getBooleanPref(this, "app_crashed_recently")) {
                AppUtils.saveBooleanPref(this, "app_crashed_recently", Boolean.FALSE);
                intent = null;
            }
            if (intent == null) return;
            isIntentHandled = true;
            String payloadJson = intent.getStringExtra(KEY_PAYLOAD);
            // A VIEW action, a non-empty payload or a first run counts as a deep-link open.
            // Anything else only clears the submitting flag.
            if (!Intent.ACTION_VIEW.equals(intent.getAction())
                    && (payloadJson == null || payloadJson.isEmpty())
                    && !AppManager.isFirstRun) {
                PincodeDialogFragment.isSubmitting = false;
            } else {
                onDeepLinkOpened();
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
            // Alarm-driven calls always finish with the flag cleared, even after a deep-link open
            // set it.
            if (alarm)
                PincodeDialogFragment.isSubmitting = false;
        } catch (Exception e) {
        }
    }

    /**
     * Notifies the page that the user came back from the cart.
     */
    private void notifyWebBackFromCartAgain() {
        if (webView != null) {
            webView.evaluateJavascript("javascript:backfromCart(" + getPageParams().toString() + ");", null);
        }
    }

    private void showAppRatingDialog() {
        if (ServiceFactory.getLocalPreferences().getBoolean(TAG, "appRatingOrderPlaced", false)) {
            RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance("app_rating_homepage", "Homepage");
            ratingDialogFragment.show(getSupportFragmentManager(), "APP RATING");
            // The flag is cleared after showing, so one placed order shows the dialog at most
            // once.
            ServiceFactory.getLocalPreferences().putBoolean(TAG, "appRatingOrderPlaced", false);
        }
    }

    private void handleIntent(Intent intent) {
        try {
            String payload = intent.getStringExtra(KEY_PAYLOAD);
            // This uses the same deep-link test as handleDynamicLinkIntent. Deep links go through
            // the home config fetch, and only other intents reach the two launch handlers.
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

    private void resetHomeState() {
        AppManager.getInstance();
        AppManager.setAppState(0);
        AppManager.getInstance().setPageNumber(0);
        AppManager.getInstance().setScreenName("Shopping");
        // The value 1 is reset before refreshing, so the pincode refresh runs once per request.
        if (UserProfileManager.getInstance().getPincodeUpdateForQuickDelivery() == 1) {
            UserProfileManager.getInstance().setPincodeUpdateForQuickDelivery(0);
            refreshPincodeDetails();
        }
    }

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
            intent.putExtra("CLICKED_ITEM", ClickedItemType.OFFERS);

            // Each optional extras block has its own try, so a failure there still opens the guide
            // with the remaining extras.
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

    private void sendProductAnalytics(PageTypeModel2 pageModel) {
        invalidateOptionsMenu();
        broadcastCartCount(pageModel);

        // The cast binds to the MRP alone, so it is truncated before the multiply. An MRP of
        // 199.99 with quantity 2 gives 398.
        int finalAmount = (int) pageModel.getMrp() * parseQuantity(pageModel.getProductQuantity());
        String finalAmountStr = String.valueOf(finalAmount);
        String couponCode = "";

        String referrerBase = referrerUrl != null ? referrerUrl : "";
        String searchTerm2 = "";
        if (isNotBlank(searchTerm))
            searchTerm2 = "|Search Term: as_" + searchTerm;

        String categoryLabel;
        // FBT takes precedence over YMAL, which takes precedence over the current tab name.
        if (isFbtClick)
            categoryLabel = "FBT";
        else if (isYmalClick)
            categoryLabel = "YMAL";
        else
            categoryLabel = currentTabName;

        // Both click flags last for a single buy-now event and are cleared whatever branch
        // follows.
        isYmalClick = false;
        isFbtClick = false;
        if (isNotBlank(ref2))
            ref2 = "|ref2=" + ref2;

        if (pageModel.getOfferType() != null && pageModel.getOfferType().equalsIgnoreCase("combooffer")) {
            // Combo offers report the pid with a CC- prefix and send no category, subcategory or
            // brand IDs.
            String finalCategory1 = "\"Buynow\"|CC-" + pageModel.getPid() + "|" + pageModel.getDiscount() + "%|";
            String finalAffiliation1 = "Combo Detail|ComboSKUID-CC-" + pageModel.getPid() + "|" + pageModel.getDiscount() + "%|" + currentTabName
                    + "|P-" + pageNo + "|Po-" + pendingUrl + "|View-" + viewType + "|Sort-" + sortOrder + "|" + categoryLabel
                    + searchTerm2 + ref2;
            AnalyticsUtils.trackBuyNowEvent(pageModel.getPid(), pageModel.getProdName(), "", "", "",
                    finalAmountStr, couponCode, referrerBase, finalCategory1, finalAffiliation1, pageModel.getProductPosition());
        } else {
            // Only a premium value of exactly "1" switches the SKU label.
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

    private void emitWebChildChange() {
        ReactContext reactContext = null;
        // Without a running React instance or context the event is silently skipped. It is not
        // queued.
        if (AppController.reactInstanceManager != null)
            reactContext = AppController.reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onWebChildChange", childDetailJson);
        }
    }

    public static Map parseQueryParams(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = uri.getQuery();
        // An absent or blank query yields an empty map, never null.
        if (query == null || query.trim().isEmpty()) {
            return params;
        }
        // Each pair splits at its first '=', so "a=b=c" gives key "a" and value "b=c". Pairs
        // without '=' are dropped. A later duplicate key overwrites the value but keeps the first
        // insertion position.
        String[] arrayOfString = query.split("&");
        for (String arrayQuery : arrayOfString) {
            // A pair that fails to decode is skipped alone and the rest are still parsed.
            // URLDecoder also turns '+' into a space.
            try {
                if (arrayQuery.contains("=")) {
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

    private void postProductToUi(final PageTypeModel2 productModel2) {
        runOnUiThread(() -> {
            HomeActivity.this.hideShimmerIfDone(productModel2);
        });
    }

    /**
     * Static so the advertising ID callback can call it without holding the activity.
     */
    private static void sendTrackingEvent(final String trackingUrl, final String payloadFromMessage, final String paramString) {
        if (trackingUrl != null && payloadFromMessage != null) {
            new NotificationTrackingHelper().sendTracking(1, trackingUrl, payloadFromMessage, paramString);
        }
    }

    private void trackNotificationEvent(String messageId, String payloadFromMessage, String uniqueNotificationId, String clickAction,
                                        String deliveryTime, String addInfo, String titleLocKey, PageTypeModel2 notificationUrlKey,
                                        int trackingId, int providerIndex, String source, String notificationIdUrl,
                                        String notificationUserId, String channelId, String groupId, long threadId,
                                        String initialNotificationId, String tier1) {
        // The source defaults to "community", so only ELTALIA_NOTIFICATION clicks can be labelled
        // "marketing". Every other provider reports "community".
        String userEmail2 = "community";
        long timestamp = System.currentTimeMillis();
        // A literal T with spaces around it, a 24-hour hour and then an AM/PM marker. The English
        // locale keeps the marker out of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss a", Locale.ENGLISH);
        String notificationTime = sdf.format(new Date(timestamp));

        // The provider index is used as an enum ordinal with no range check, so a value outside
        // NotificationSource throws here and nothing in this method catches it.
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

        // The same ordinal rule applies to trackingId for AnalyticsProvider. The null check never
        // fails, because values()[i] either returns a constant or throws.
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
            // The advertising ID arrives in a callback, so the tracking call is made from there.
            // sendTrackingEvent drops it when either the URL or the payload is null.
            DeviceUtils2.captureAdvertisingId(googleAdvertisingId -> {
                HomeActivity.sendTrackingEvent(uniqueNotificationId, payloadFromMessage, googleAdvertisingId);
            });
        } catch (Exception e) {
        }

    }

    public static void handleDeepLink(String ref, String deepLink) {
        long currentTime = System.currentTimeMillis();
        String storedRef = ServiceFactory.getLocalPreferences().getString(SETREF, REF, "");
        String storedDeepLink = ServiceFactory.getLocalPreferences().getString(SETDEEPLINK, DEEPLINK, "");
        long lastInteractionTime = ServiceFactory.getLocalPreferences().getLong(SETDEEP, INTERACTIONTIME, 0L);

        long sessionDuration = currentTime - lastInteractionTime;
        // 3600000 ms is one hour. Inside that window a repeated or empty link can reuse the stored
        // ref and link. Outside it the stored pair is cleared first.
        if (sessionDuration < 3600000L) {
            // Both comparisons must match, ignoring case. A null ref never matches, because the
            // stored value is the receiver. On a match the stored pair is resent as "Case 2" and
            // nothing is rewritten.
            if (storedRef.equalsIgnoreCase(ref) && storedDeepLink.equalsIgnoreCase(deepLink)) {
                sendDeepLinkEvent(storedDeepLink, storedRef, "Case 2");
            } else if (ref != null && !ref.isEmpty() && deepLink != null) {
                ServiceFactory.getLocalPreferences().putString(SETREF, REF, ref);
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                sendDeepLinkEvent(deepLink, ref, "Case 3");
                ServiceFactory.getLocalPreferences().putLong(TAG, INTERACTIONTIME, currentTime);
            } else if (deepLink != null) {
                // A link carrying all four markers asvt, atag, seller_id and client_id is reported
                // as an ad link and stored under that ref. Any other link alone stores an empty
                // ref.
                if (deepLink.contains("asvt") && deepLink.contains("atag") && deepLink.contains("seller_id") && deepLink.contains("client_id")) {
                    sendDeepLinkEvent(deepLink, "osmos ad link", "Case 1");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "osmos ad link");
                } else {
                    sendDeepLinkEvent(deepLink, "", "Case 4");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "");
                }
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                ServiceFactory.getLocalPreferences().putLong(TAG, INTERACTIONTIME, currentTime);
            } else if (!storedRef.isEmpty() && !storedDeepLink.isEmpty()) {
                sendDeepLinkEvent(storedDeepLink, storedRef, "Case 2");
            }
        } else {
            ServiceFactory.getLocalPreferences().putString(SETREF, REF, "");
            ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, "");
            // Unlike the in-window branch, an empty but non-null ref still counts as a ref here.
            if (ref != null && deepLink != null) {
                ServiceFactory.getLocalPreferences().putString(SETREF, REF, ref);
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                sendDeepLinkEvent(deepLink, ref, "Case 1");
                ServiceFactory.getLocalPreferences().putLong(TAG, INTERACTIONTIME, currentTime);
            } else if (deepLink != null) {
                if (deepLink.contains("asvt") && deepLink.contains("atag") && deepLink.contains("seller_id") && deepLink.contains("client_id")) {
                    sendDeepLinkEvent(deepLink, "osmos ad link", "Case 1");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "osmos ad link");
                } else {
                    sendDeepLinkEvent(deepLink, "", "Case 4");
                    ServiceFactory.getLocalPreferences().putString(SETREF, REF, "");
                }
                ServiceFactory.getLocalPreferences().putString(SETDEEPLINK, DEEPLINK, deepLink);
                ServiceFactory.getLocalPreferences().putLong(TAG, INTERACTIONTIME, currentTime);
            }
        }
    }

    private void loadHomeUrl() {
        refreshCartCookie(homeUrl);
    }

    private void unregisterSafely(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    private void trackEvent(PageTypeModel2 pageTypeModel2) {
        // The new and legacy GA paths are exclusive. Each provider below fires independently
        // whenever its JSON object is present.
        if (pageTypeModel2.isNewGaEvent()) {
            trackNewGaEvent(pageTypeModel2);
        } else {
            trackGaEvent(pageTypeModel2);
        }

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

    private void loadUrlFromFirebaseDeferred(String url, String from) {
        new AppFlyerLongLinkRequest().fetchLongLink(extractIdFromUrl(url), new AppFlyerLongLinkRequest.LongLinkCallback() {
            @Override
            public void onSuccess(String deepLinkUrl) {
                try {
                    if (deepLinkUrl != null && !TextUtils.isEmpty(deepLinkUrl)) {
                        // The custom scheme is rewritten to https before execution. replace
                        // changes every occurrence, not just the prefix.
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

    private void runBackgroundTask(String pushTitle, int result) {
        // The task receives a three-item list in a fixed order: an empty first entry, the push
        // title, then the result as text.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("");
        arrayList.add(pushTitle);
        String str = "" + result;
        arrayList.add(str);
        BackgroundExecutor.getInstance().execute(new SaveRecordTask(arrayList));
    }

    private void exitAfterBack() {
        // The flag is set before the back press is posted, so onBackPressed sees the exit request.
        exitRequested = true;
        runOnUiThread(this::onBackPressed);
    }

    private void trackGaEvent(PageTypeModel2 pageModel) {
        JSONObject customDimension = pageModel.getjObjCustomDimension();

        String[] gaEventArray;
        if (pageModel.getGaEvent() != null) {
            gaEventArray = pageModel.getGaEvent().split("_");
        } else {
            gaEventArray = new String[0];
        }

        // A gaEvent such as "Home_Click_Banner_5" gives category Home, action Click, label Banner
        // and value 5. With fewer than two parts nothing is sent, and parts after the fourth are
        // ignored.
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
            // When a non-empty custom dimension is present, a second event carrying it is sent on
            // top of the plain one.
            if (customDimension != null && customDimension.length() > 0) {
                AnalyticsUtils.trackEventFromJson(category, action, optLabel, optValue, screenName, customDimension);
            }
        }
    }

    private void loadDeferredUrl(String uri, String from) {
        if (uri != null && uri.contains(ShoppingUrls.getInstance().getDynamicLinkUrl())) {
            try {
                Uri mm = Uri.parse(uri);
                HomeActivity activity = this;
                // Only links on the dynamic link host are resolved through Firebase. A failed
                // resolution has no listener and does nothing.
                FirebaseDynamicLinks.getInstance().getDynamicLink(mm)
                        .addOnSuccessListener(this,
                                pendingDynamicLinkData -> activity.handleDeferredDeepLink(from, pendingDynamicLinkData));
            } catch (Exception e) {
            }
        } else {
            try {
                deepLinkingUtils.executeDeepLink(uri, "loadUrlFromFirebaseDeffered else 2752:" + from);
            } catch (Exception e) {
            }
        }
    }

    private void trackNewGaEvent(PageTypeModel2 pageModel) {
        boolean isScreenName = isNotBlank(pageModel.getScreenName());
        boolean isEmptyEvent = false;

        if (isNotAllowedUrl(pageModel.getCategory())
                && isNotAllowedUrl(pageModel.getAction())
                && isNotAllowedUrl(pageModel.getLabel())
                && isNotAllowedUrl(pageModel.getEvent_value())) {
            isEmptyEvent = true;
        }

        // A screen name with all four event fields rejected is sent as a screen view. It includes
        // dimensions only when it has them.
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

    private void resolveHomeUrl() {
        String fcd_status = FcDownloadManager.getInstance().getStringPref(TAG, "fcd_status", "failed");
        // When no status is stored, the default "failed" applies. Only "completed", in any case,
        // selects the false variant of the asset URL.
        if (fcd_status.equalsIgnoreCase("completed")) {
            homeUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(false);
        } else {
            homeUrl = ShoppingUrls.getInstance().getCookieWebviewAssetUrl(true);
        }
    }

    private void saveTopStripData(PageTypeModel2 pageModel) {
        // The tooltip flag is saved only when there is no top strip data.
        if (pageModel.getJsonObjTopstripdata() != null) {
            ServiceFactory.getLocalPreferences().putString(TAG, "TOP_STRIP_DATA", pageModel.getJsonObjTopstripdata().toString());
        } else {
            ServiceFactory.getLocalPreferences().putInt(TAG, "IS_DISPLYAY_TOOLTIP", pageModel.getIsTutorialPopupDisplay());
        }

        if (pageModel.hasIsshowrestocktutorialKey()) {
            String isshowrestocktutorial = pageModel.getIsshowrestocktutorial();

            // Only "0" and "1" are stored. Any other value leaves the previously saved setting in
            // place.
            if ("0".equals(isshowrestocktutorial)
                    || "1".equals(isshowrestocktutorial)) {

                ServiceFactory.getLocalPreferences().putString(TAG, "isshowrestocktutorial", isshowrestocktutorial);
            }
        }
    }
}
