package fc.admin.fcexpressadmin;

import app.AppConfig2;
import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.MoengageTracker;
import app.callback.ActionListener;
import app.community5.CommunityAuthTokenRequest;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.LocalPreferences;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.download.FcDownloadManager;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import app.raltevia.EngagementRalteViaTable;
import app.raltevia.InstallationRalteViaTable;

import api.ApiRequest;
import dialog.DialogButton;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.applinks.AppLinkData;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import fc.admin.fcexpressadmin.utils.ReceiverNetworkChange;
import fc.admin.fcexpressadmin.utils.WebViewImpl;

import eltalia.commonlibrary.app.service.EngagementRalteViaIntentService;
import eltalia.commonlibrary.app.service.InstallationRalteViaIntentService;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.network.model.AppConfigurationModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.receiver.AlarmBroadCastReceiver;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity  implements DefaultHardwareBackBtnHandler, AppConfig2, ActionListener,WebViewImpl.WebViewListener, AndroidBridge.BridgeListener {
    private PermissionsUtils permissionHelper;
    private Context appContext;

    private boolean isAdvertisingIdSet;

    private Uri deepLinkUri;
    public String referrerUrl;
    /**
     * This is static, so it is shared across instances. It is cleared when the home configuration
     * loads.
     */
    public static boolean hasDeeplinkData = false;
    private String lastUrl;
    private String deepLinkUrl;
    private static boolean deepLinkHandled = false;
    private WebViewImpl webViewImpl;
    private ShimmerFrameLayout shimmerLayout;
    private ReceiverNetworkChange networkChangeReceiver;
    private BroadCastShowPincodeDialog pincodeDialogReceiver;
    private UcropReceiver ucropReceiver;
    private BroadcastReceiver connectivityReceiver;
    /**
     * This is an inner class so it can show the dialog on the enclosing activity. The update flag
     * is cleared only when the delivering context is a HomeActivity, but the dialog is shown in
     * every case.
     */
    public class BroadCastShowPincodeDialog extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context instanceof HomeActivity) {

                AppManager.isUpdateAvailable = false;
            }
            HomeActivity.this.showPincodeDialog("BroadCastShowPincodeDialog");
        }
    }

    /**
     * createNetworkReceiver must run before registration because it sets networkChangeReceiver. On
     * API 33 and later each receiver is registered with RECEIVER_NOT_EXPORTED, so only this app's
     * broadcasts reach it.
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
        ucropReceiver = new UcropReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("action.SendFirebaseEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(ucropReceiver, intentFilter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ucropReceiver, intentFilter1);
        }
        this.registerLogoutReceiver();
		registerBaseReceivers();
        pincodeDialogReceiver = new BroadCastShowPincodeDialog();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(AppConstants.pincodeDialogKey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pincodeDialogReceiver, intentFilter2, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pincodeDialogReceiver, intentFilter2);
        }

    }


    private WebView webView;

    private DeepLinkingUtils deepLinkingUtils;
    private String targetUrl;

    boolean isChildChanged;

    private String homeParamUrl;

    private boolean hasNoUrl;
    private Long startTime;
    private String homeUrl;
    private boolean isHomeBackgrounded;



    /**
     * JavaScript and the MobileBridge interface are set up before loadUrl, so the first page can
     * already call the bridge. startTime is taken just before the load.
     */
    private void initWebView() {
        CircularProgressBar circularProgressBar = (CircularProgressBar)findViewById(R.id.progress_bar_HomeActivity);


        LayoutUtils.setWidthAndHeightByRatio(this, findViewById(R.id.lnrApp_VersionNote_Parent), 7.5f, 1.0f);
        LayoutUtils.setWidthAndHeightByRatio(this, circularProgressBar, 14f, 1f);
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // The WebView is still configured even if it could not be attached.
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
        // A deep link that is null or only whitespace counts as having no URL.
        hasNoUrl = (deepLinkUrl == null || deepLinkUrl.trim().isEmpty());
        homeParamUrl = "home";
        webViewImpl = new WebViewImpl(this, this, homeParamUrl, hasNoUrl, AppManager.getInstance().getLastUpdateTime(), UserProfileManager.getInstance().getAuth() + "DATE");
        this.webView.setWebViewClient(webViewImpl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Errors and messages with console tags are logged. Logging failures are
                // swallowed, and super is always called.
                if (consoleMessage != null) {
                    try {
                        boolean containStatus = HomeActivity.getWebViewImpl(HomeActivity.this).checkMessageContainConsoleTags(consoleMessage.message());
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


        webView.addJavascriptInterface(new AndroidBridge(this), "MobileBridge");
        startTime = System.nanoTime();
        loadUrl(homeUrl);


        LocalPreferences.getInstance().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
        LocalPreferences.getInstance().putBoolean("ConfigHomeActivity", "iscompleterefresh", false);
    }

    private void cancelNotification(int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) getSystemService(ns);
        nMgr.cancel(notifyId);
    }


    /**
     * The two routing keys are removed so the remaining extras form the event's parameters. A
     * broadcast with no extras sends nothing.
     */
    public static class UcropReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String event = bundle.getString("eventName");
                String method = bundle.getString("fromMethod");
                bundle.remove("eventName");
                bundle.remove("fromMethod");
                AnalyticsEvents2.sendFirebaseEvent2(context,event, bundle, method);
            }
        }
    }

    /**
     * Null or blank URLs are not allowed.
     */
    private boolean isNotAllowedUrl(String url) {
        return !isNotBlank(url);
    }


    /**
     * The PendingIntent has to match the one used when the alarm was scheduled, with the same
     * receiver class and request code 107, or AlarmManager.cancel finds nothing to cancel.
     * Notification id 12345 is cancelled first, separately from the alarm.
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
            // From API 31 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there; older releases take FLAG_UPDATE_CURRENT instead.
            if (Build.VERSION.SDK_INT >= 31) {
                mutabilityFlag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                mutabilityFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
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

    private static Boolean getTrue() {
        return Boolean.TRUE;
    }

    /**
     * On success the configuration is saved before it is applied. Failures are ignored, so the
     * deep link is then never handled from here.
     */
    private void fetchHomeConfig() {
        AppConfig appConfig = AppConfig.getInstance();
        new ApiRequest(new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(AppConfigurationModel model) {
                appConfig.saveAppConfiguration(model);
                HomeActivity.applyAppConfiguration(HomeActivity.this,model);


                HomeActivity.hasDeeplinkData = false;
                HomeActivity.setPageVisible(HomeActivity.this,false);
                // A deep link on this host forces a refresh. A null deep link is passed on as "".
                if (HomeActivity.getDeepLinkUri(HomeActivity.this) != null && HomeActivity.getDeepLinkUri(HomeActivity.this).toString().contains("links.babyshop.example")) {
                    HomeActivity.setRefreshNeeded(HomeActivity.this,true);
                }
                HomeActivity.this.handleDeeplink(AppConfig.getInstance().getAndroidCompulsoryDownloadVersion(), FcDownloadManager.getInstance().getStringPref("ConfigHomeActivity", "", ""),(HomeActivity.getDeepLinkUri(HomeActivity.this) !=null?HomeActivity.getDeepLinkUri(HomeActivity.this).toString().trim():""),HomeActivity.getPendingReload(HomeActivity.this));

            }


            @Override
            public void onFailure(String error, int errorCode) {

            }
        }).execute();
    }


    private boolean isCartPending;
    public String childDetailJson;
    private String pendingUrl;
    private boolean isFireHomeScreen;
    private boolean isCartRefreshed;

    /**
     * This reports the static deepLinkHandled flag, which is shared by all instances.
     */
    public static boolean isHomeReady() {
        return deepLinkHandled;
    }
    private void requestCommunityAuth() {

        // Old headers are cleared before the token request, so nothing uses the previous session's
        // values while the request is in flight.
        CommunityHeaderManager.getInstance().clearHeaders();

        // The bound is max - min + 1 = Integer.MAX_VALUE, so nextInt gives 0 to MAX_VALUE - 1, and
        // adding min makes the id run from 1 to Integer.MAX_VALUE with no overflow. For example, a
        // draw of 0 becomes "1".
        int min = 1;
        int max = Integer.MAX_VALUE;  // Get max int value
        String strLogInstanceId = ""+(new Random().nextInt(max - min + 1) + min);

        String androidId = DeviceUtils2.fetchAndroidId(appContext);

        CommunityAuthTokenRequest communityAuthTokenRequest = new CommunityAuthTokenRequest(new CommunityAuthTokenRequest.ParentCallback() {
            @Override
            public void onCommunityAuthTokenRequestParentSuccess(String strAccessToken, String strUId, String strBhariWalaId) {

                try {
                    // The same token, uid and id are written to the header manager's static and
                    // instance state and to CommunityHeaderSharedPref. All of these are set before
                    // listeners are notified.
                    CommunityHeaderManager.setHeaders(strAccessToken, strUId, strBhariWalaId);

                    CommunityHeaderSharedPref.HEADER_ACCESS_TOKEN = strAccessToken;
                    CommunityHeaderSharedPref.HEADER_UID = strUId;
                    CommunityHeaderSharedPref.HEADER_BHARI_WALA_ID = strBhariWalaId;

                    CommunityHeaderManager.getInstance().updateAccessToken(strAccessToken);
                    CommunityHeaderManager.getInstance().updateUid(strUId);

                    HomeActivity.notifyCommunityAuthorized(HomeActivity.this);
                    // Notifications are fetched only when screenHelper exists. Any exception in
                    // this block is swallowed, so a failure part-way can leave only some of the
                    // header copies updated.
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
     * The NotificationManager is only checked for availability. The actual work is handleCtaClick.
     */
    private void cancelNotificationById(String actionTitle, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            handleCtaClick(actionTitle, notificationId);
        }
    }

    /**
     * A null or empty map sends nothing. Each value is cast to String, so a non-String value
     * throws, and callers catch that.
     */
    private void trackCampaignLink(Map mappedLinkValues) {
        if (mappedLinkValues != null && !mappedLinkValues.isEmpty()) {
            AnalyticsEvents2.logWhatsAppClick(appContext, (String) mappedLinkValues.get("journey_id"), (String) mappedLinkValues.get("link_id"), (String) mappedLinkValues.get("campaignid"), (String) mappedLinkValues.get("whatsapp_template_name"), (String) mappedLinkValues.get("campaignname"), (String) mappedLinkValues.get("url"), (String) mappedLinkValues.get("conversion_event"),(String) mappedLinkValues.get("conversion_filter"));

        }
    }

    private void resetCtaClickCounts() {
        int ct1= 0;
        LocalPreferences.getInstance().putInt("ConfigHomeActivity", "cta1_click_count",ct1);

        int ct2= 0;
        LocalPreferences.getInstance().putInt("ConfigHomeActivity", "cta2_click_count",ct2);
    }

    /**
     * This only syncs the cookie for the current URL and does no reload. Nothing happens when
     * there is no WebView or no URL.
     */
    private void reloadCurrentUrl() {
        if (webView != null && webView.getUrl() != null) {
            syncSavedProductCookie(webView.getUrl());
        }

    }

    /**
     * A missing "childid" is stored as 0. The web emit is delayed by 3.5 s on the main thread,
     * after the preferences and field are updated.
     */
    private void onChildChanged(JSONObject jsonObject) {
        LocalPreferences.getInstance().putLong("ConfigHomeActivity", "selectedChildID", jsonObject.optLong("childid", 0));
        LocalPreferences.getInstance().putString("ConfigHomeActivity", "selectedchilddetail", jsonObject.toString());
        childDetailJson = jsonObject.toString();
        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {

                emitWebChildChange();
            }, 3500);
        }catch (Exception e){
            AppLogger.getInstance().logError("ConfigHomeActivity", "Error in " + "onWebChildChanged" + " Emmiter: " + e.getMessage());

        }
    }

    /**
     * Location is pushed only when a pincode exists and the flag is still 0. The flag is set to 1
     * either way, so an empty pincode on the first call means this method never sends it later.
     */
    private void sendLocationAttributesFirstTime() {
        if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase("")) {
            if (LocalPreferences.getInstance().getInt("ConfigHomeActivity", "SEND_USER_ATTRIBUTE_LOCATION_DATA_FIRST_TIME", 0) == 0) {
                CommonUtils.updateLocation("", "", UserProfileManager.getInstance().getPincode(), UserProfileManager.getInstance().getLocality(), UserProfileManager.getInstance().getEmirates());
            }
        }
        LocalPreferences.getInstance().putInt("ConfigHomeActivity", "SEND_USER_ATTRIBUTE_LOCATION_DATA_FIRST_TIME", 1);
    }

    private void trackHomepageView(JSONObject finalFilterJson) {
        try {

            screenHelper.trackEvent("homepage", "homepage_view", finalFilterJson);

        } catch (Exception e) {
           
        }
    }



    /**
     * A pending cart only clears its flag. A child change reinitialises the activity. Otherwise,
     * cookies for homeUrl are set before backfromCart runs in the page.
     */
    private void handleBack() {
        if (webView != null && isCartPending) {
            isCartPending = false;
        } else if (isChildChanged) {
            initActivityState();

        } else {
            isCartPending = false;
            if (webView != null) {
                setWebCookies(homeUrl);
                webView.evaluateJavascript("javascript:backfromCart(" + getPageParams().toString() + ");", null);
            }
        }
    }

    private void notifyBackFromCart() {
        webView.evaluateJavascript("javascript:backfromCart(" + getPageParams() + ");", null);
    }

    private void refreshUserData() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();

        if (userProfileManager.isLoggedIn())
            analyticsTracker.trackUserProfile();
    }

    private void showAddressPopup() {
        try {
            showPopup("AddressPopup", () ->
                    notifyBackFromCart()
            );
        } catch (Exception e) {
        }
    }

    /**
     * The screen is tracked only while the home screen is flagged and not backgrounded.
     */
    private void sendHomepageEvent() {
        if (isFireHomeScreen && !isHomeBackgrounded) {
            MoengageTracker.trackScreen(appContext,3,"Homepage");
        }
    }

    /**
     * Only "ageid" is passed on. The age range is sent as empty strings, and tracking runs on the
     * UI thread.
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

    private void handleDeferredAppLink(AppLinkData appLinkData) {
        if (appLinkData != null && appLinkData.getTargetUri() != null && !TextUtils.isEmpty(targetUrl = appLinkData.getTargetUri().toString())) {
            targetUrl = targetUrl.replace("babyshop-app://", "https://");
            LocalPreferences.getInstance().putString("ConfigHomeActivity", "deferredData", "");
            deepLinkingUtils.handleDeepLink(targetUrl, "handelIntnet AppLinkData.fetchDeferredAppLinkData ");
        }
    }

    /**
     * A logged-in user gets their user id. Otherwise the stored advertising id is used, or "" when
     * none is stored. isAdvertisingIdSet is true only in the logged-in case.
     */
    private void setCrashlyticsUserId() {

        String mUID = "";
        isAdvertisingIdSet = false;
        if (UserProfileManager.getInstance().isLoggedIn()) {
            mUID = getUserProfile().getUserId();
            isAdvertisingIdSet = true;
        } else {
            isAdvertisingIdSet = false;
            mUID = LocalPreferences.getInstance().getString("ConfigHomeActivity", "advertising_id", "");
        }

        FirebaseCrashlytics.getInstance();
        FirebaseCrashlytics.getInstance().setUserId(mUID);
    }



    /**
     * The connectivity state is pushed to the cart WebView as internetBroadCast(true) or
     * internetBroadCast(false). Any state other than CONNECTED counts as offline.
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
     * The iswa check uses the dynamic link when there is one and otherwise falls back to
     * deepLinkUri. Only the dynamic link itself is routed to handleDeepLink.
     */
    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLink = null;
        if (pendingDynamicLinkData != null)
            deepLink = pendingDynamicLinkData.getLink();

        if (deepLink != null) {
            handleIswaLink(deepLink);
        } else {
            handleIswaLink(deepLinkUri);
        }


        try {
            if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
                deepLinkingUtils.handleDeepLink(deepLink.toString(), "FirebaseDynamicLinks onSuccess handleIntent");
            }
        } catch (Exception e) {
            //
        }
    }

    /**
     * Only an "iswa" parameter equal to "1", in any case, triggers campaign tracking. Any
     * exception, including a parse failure, is ignored.
     */
    private void handleIswaLink(Uri deepLinkData) {
        try {
            if (deepLinkData != null) {
                Map mappedLinkValues = parseQueryParams(deepLinkData);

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
     * The stored notification state mirrors the current POST_NOTIFICATIONS grant.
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
     * The shimmer is hidden only when display is "0" and the shimmer is still visible.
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
     * On the first run the status is always tracked and saved, and the saved marker is set. After
     * that it is tracked only when the current status differs from the saved one.
     */
    private void syncNotificationStatus() {

        boolean currentStatus = false;
        try {
            // If the check throws, notifications are treated as disabled.
            currentStatus = NotificationManagerCompat.from(appContext).areNotificationsEnabled();
        } catch (Exception e) {

        }
        if (AppUtils.getBooleanPref(appContext, "isnotificationstatus_saved")) {


            if (Boolean.compare(currentStatus, AppUtils.getBooleanPref(appContext, "notificationstatus")) != 0 ) {
                // Disabled sends ("yes", ""), and enabled sends ("", "yes").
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
     * An engagement read failure is treated as an empty list. An installation read failure reaches
     * the outer catch after the engagement service may already have started.
     */
    private void startTrackingServices() {

        try {
            ArrayList engagementSources = new ArrayList();

            try {
                engagementSources = EngagementRalteViaTable.getInstance().getSources();
            } catch (Exception e) {

            }

            if (!engagementSources.isEmpty()) {
                Intent intent = new Intent(appContext, EngagementRalteViaIntentService.class);
                intent.putExtra("ENGAGEMENT_JSON_STRING_LIST", engagementSources);
                this.startService(intent);
            }


            ArrayList installationSources = InstallationRalteViaTable.getInstance().getSources();

            if (!installationSources.isEmpty()) {
                Intent intent = new Intent(appContext, InstallationRalteViaIntentService.class);
                intent.putExtra("INSTALLATION_JSON_STRING_LIST", installationSources);
                this.startService(intent);
            }

        } catch (Exception e) {
        }
    }

    /**
     * The activity finishes whichever button was pressed.
     */
    private void closeActivityOnDialog(MaterialDialog dialog, DialogButton which) {
        finish();
    }

    /**
     * This runs once. The "1" flag is written only after saveCommonAttributes returns, so an
     * exception earlier leaves the flag unset and the whole block runs again on the next call.
     */
    private void setMoEngageUserData() {
        try {
            String MOENGAGE_FLAG_STATUS = LocalPreferences.getInstance().getString("ConfigHomeActivity", "MOENGAGE_SET_DATA_FOR_OLD_USER1", "");
            if (!MOENGAGE_FLAG_STATUS.equalsIgnoreCase("1")) {
                JSONObject objMOENGAGEshoppingCommon = new JSONObject();
                objMOENGAGEshoppingCommon.put("city", UserProfileManager.getInstance().getLocality().toLowerCase());
                objMOENGAGEshoppingCommon.put("state", UserProfileManager.getInstance().getEmirates().toLowerCase());
                objMOENGAGEshoppingCommon.put("pincode", UserProfileManager.getInstance().getPincode());
                objMOENGAGEshoppingCommon.put("active_profile_id", LocalPreferences.getInstance().getInt("ConfigHomeActivity", "active_profile_id", 0));
                objMOENGAGEshoppingCommon.put("parenting_profile", LocalPreferences.getInstance().getString("ConfigHomeActivity", "KEY_SELECTED_USER_PROFILE_PARENTING", ""));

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
                        // Both a missing value and "" or "no" give "no". Any other stored
                        // membership type gives "yes".
                        String status = LocalPreferences.getInstance().getString("ConfigHomeActivity", "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                        if (status.equalsIgnoreCase("") || status.equalsIgnoreCase("no")) {
                            status = "no";
                        } else {
                            status = "yes";
                        }
                        MoengageTracker.setUserAttribute("is_club_user", status, "ConfigHomeActivity");

                        MoengageTracker.setUserAttribute("user_name", UserProfileManager.getInstance().getFirstName() + " " + UserProfileManager.getInstance().getLastName(), "ConfigHomeActivity");

                        // UPPER_CAMEL_CASE makes the child list JSON keys start with a capital
                        // letter. Any change here changes the keys the tracker receives.
                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
                        String jsonChildDetailsList = gson.toJson(UserProfileManager.getInstance().getChildDetailsList());
                        MoengageTracker.setChildAttributes(jsonChildDetailsList);

                    } catch (JSONException e) {
                    }

                }

                MoengageTracker.saveCommonAttributes(objMOENGAGEshoppingCommon, "ConfigHomeActivity");
                LocalPreferences.getInstance().putString("ConfigHomeActivity", "MOENGAGE_SET_DATA_FOR_OLD_USER1", "1");
            }
        } catch (Exception e) {
        }
    }

   /**
    * acTimer is 1000 * 60 * 60 = 3,600,000 ms, one hour. If "interactiontime" was never stored it
    * reads as 0, so the difference is the current epoch time and the stored ref and deep link are
    * always cleared.
    */
   private void checkDeepLinkTimeout() {
        try {
            // This value is read from the "setDeep" namespace, while the values it clears live
            // under "ConfigHomeActivity".
            long interactionTime = LocalPreferences.getInstance().getLong("setDeep", "interactiontime", 0L);
            long acTimer = 1000 * 60 * 60;

            long middleTreshold = System.currentTimeMillis() - interactionTime;
            if (middleTreshold >= acTimer) {
                LocalPreferences.getInstance().putString("ConfigHomeActivity", "ref", "");
                LocalPreferences.getInstance().putString("ConfigHomeActivity", "deeplink_url", "");

                sendDeepLinkEvent("","","Case 5");

            }

        } catch (Exception e) {
            //
        }
    }


    private void openSettingsScreen(MaterialDialog dialog, DialogButton which) {
        appContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }



}
