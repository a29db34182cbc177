package fc.admin.fcexpressadmin;

import app.AppConfig2;

import app.AppManager;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;
import fc.admin.fcexpressadmin.activity.AccFCDownloaderActivity;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.utils.CartCookieUtils;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import app.callback.ActionListener;
import app.config4.AppConfig;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;
import storage.CartDao;
import activityresult.IntentLauncher;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen hosting the main WebView and the React root view. It also acts as the React
 * back-button handler, bridge listener and WebView callback.
 */
public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, AppConfig2, ActionListener, WebViewImpl.WebViewCallback,
        eltalia.commonlibrary.app.utils.AndroidBridge.BridgeListener{
    public static boolean hasDeeplinkData = false;
    public static boolean childChangeEnabled = false;
    private CartDao cartDatabase;
    private WebView webView;
    boolean isChildChanged;
    private boolean reloadWebView;
    private boolean isLayoutAttaching = false;
    private boolean isCreated = false;
    private String lastUrl;
    private boolean isIntentHandled;
    public boolean forceNotificationPrompt = false;
    private boolean isFirstLaunch = false;
    private UserProfileManager userSession;
    private boolean deeplinkHandled=false;
    private Context appContext;
    private PrefsStore cartCounter;
    private final IntentLauncher deepLinkLauncher;
    private boolean childSwitchPending;
    private boolean childSwitchDone;
    private final BroadcastReceiver backgroundReceiver;
    @Override
    protected void onResume() {
        super.onResume();
        isFirstLaunch = true;
        initSyncService();
        // Runs on this thread's looper about 80 ms later, after onResume has returned.
        new Handler().postDelayed(this::resetHomeState, 80);

        setDeepLinkHandled(true);

        updateNotificationPermission();
        try {
            // The prompt is skipped on the first resume after creation. Otherwise it is offered
            // when the popup flag is set or the session count has reached the configured
            // threshold.
            if (!isCreated && (AppConfig.getInstance().shouldShowNotificationPopup()
                    || AppConfig.getInstance().getShowNotificationPopupSessionCount()
                    >= AppConfig.getInstance().getDisplayNotificationPopupAfterMaxSessionCount())) {
                maybePromptNotification();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // isCreated is consumed by the first resume after creation. Every later resume sets
        // AppManager.isAppInForeground to false.
        if (isCreated)
            isCreated = false;
        else
            AppManager.isAppInForeground = false;

        try {
            // Runs when no child switch is pending, or when a pending one has finished. Both flags
            // are cleared so the next resume starts fresh.
            if (!childSwitchPending || childSwitchDone) {
                childSwitchPending = false;
                childSwitchDone = false;
                if (childChangeEnabled) {

                        isChildChanged = ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false)
                                || ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "iscompleterefresh", false);
                        if (reloadWebView && userSession.isLoggedIn()) {

                            //reset the local child list from new
                            String children = userSession.getChildDetailsList() != null ? new Gson().toJson(userSession.getChildDetailsList()) : "";
                            ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", children);
                            String selectedChildDetail = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                            ServiceFactory.getLocalPreferences().getLong("ConfigHomeActivity", "selectedChildID", 0);

                            // Nothing is matched when there is no selection or the stored
                            // selection is an empty JSON array.
                            if (!TextUtils.isEmpty(selectedChildDetail) && !selectedChildDetail.equalsIgnoreCase("[]")) {
                                try {
                                    JSONArray jsonArray1 = new JSONArray(ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", ""));
                                    JSONObject jsonObject1 = new JSONObject(selectedChildDetail);
                                    int j;
                                    // The selected record uses
                                    // "ChildId"/"ChildName"/"DOB"/"Gender", while list entries use
                                    // "childId"/"childname" or "childName"/"dateOfBirth"/"gender".
                                    // Changed values are written to the selected record under both
                                    // spellings.
                                    for (j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject obj1 = jsonArray1.getJSONObject(j);
                                        // A missing key throws JSONException, which is swallowed.
                                        // The stored selection is then left as it was.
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
                                                // An entry with no name key ends the loop with j
                                                // below the length, so the selection is neither
                                                // refreshed nor cleared.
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
                                    // j only reaches the length when no entry matched, meaning the
                                    // selected child left the list. The selection is then reset to
                                    // empty with id 0.
                                    if (j >= jsonArray1.length()) {
                                        //reset selected child details when the selected child is no longer in the list
                                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", "");
                                        ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", 0);
                                    }
                                } catch (JSONException e) {

                                }
                            }
                        }
                        // Cleared even when logged out, so one reload request triggers at most one
                        // resync.
                        reloadWebView = false;

                        if (webView != null) {
                            if (AppUtils.isNetworkConnected(this)) {
                                // Tells the page the current connectivity on each resume.
                                webView.evaluateJavascript("javascript:internetStatus(true);", null);
                            } else {
                                webView.evaluateJavascript("javascript:internetStatus(false);", null);
                            }
                        }
                    if (webView != null)
                        webView.evaluateJavascript("javascript:applicationEnteredInBackground(" + 0 + ",'" + Build.MODEL + "');", null);
                    updateCartCookie(); //update cart cookie
                    handleBack();
                } else {
                    // While a child switch is pending and unfinished, only the React root view is
                    // reattached.
                    if (isLayoutAttaching)
                        attachReactRootView();
                }

            }

            ReactInstanceManager reactInstanceManager = AppController.reactInstanceManager;
            if (reactInstanceManager != null) {
                // Passing this as the back handler routes unhandled React back presses to
                // invokeDefaultOnBackPressed.
                reactInstanceManager.onHostResume(this, this);
            }

            trackReferrerInstall();

            RedirectionUtils.applyRedirection(this, "ConfigHomeActivity", new RedirectionUtils.RedirectionListener() {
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
        // ref3 expires once the current time passes ref3Time. If ref3Time was never stored, the
        // default of 0 clears it on every resume.
        if(Calendar.getInstance().getTimeInMillis()>ServiceFactory.getLocalPreferences().getLong("setRef3", "ref3Time",0))
        {
            ServiceFactory.getLocalPreferences().putString("setRef3", "ref3","");
            try {
                MixpanelTracker.registerSuperProperties(new JSONObject().put("ref3", ""),"Ref3 method");
            } catch (JSONException e) {
                // The rethrow lands in the outer catch. The stored ref3 is already blank at that
                // point, but the super property is left as it was.
                throw new RuntimeException(e);
            }
        }

        }catch (Exception e) {}

        IntentFilter filter = new IntentFilter("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH");
        // From API 33 a dynamic receiver must be registered with an export flag.
        if (Build.VERSION.SDK_INT >= 33){
            registerReceiver(backgroundReceiver, filter, 2);
        }else{
            registerReceiver(backgroundReceiver, filter);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Persisted so a recreated activity can tell its launch intent was already handled.
        outState.putBoolean("state_consumed", isIntentHandled);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The coupon value is cleared on every start.
        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "FREE_AT_THREE_COUPON", "");

        ShoppingUrls.getInstance().getCookieMakerUrl();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isRegistered, int requestCode) {
        // Logout drops the cached child list. Both login and logout request a home page reload,
        // and login also resets the selection to the first child.
        if (childChangeEnabled) {
            if (!isLoggedIn) {
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", "");
            }
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", true);
            isChildChanged = ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
            if (isLoggedIn) {
                selectedChildIndex = 0;
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", "");
                ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", 0L);
            }
        }
        setCrashlyticsUserId();
        trackScreen("homepage 1292");
    }

    @Override
    public void onWebViewLoaded() {
    }

    // Opens the downloader screen when the path is one of the comma-separated deep link paths.
    public void checkDeepLinkAndLaunch(String deepLinkPaths, String path, String url, boolean fromDeferredLink) {
        try {
            // Matching is exact, with no trimming. With "a, b" the path "b" does not match,
            // because the split gives " b".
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
                deepLinkLauncher.launch(intent);
            } else if (!fromDeferredLink && !deeplinkHandled) {
                handleDynamicLinkIntent(getIntent(), false);
            }
        } catch (Exception e) {
        }
    }

    public void maybePromptNotification() {
        // Reads as (age id set and no location prompt) or forced.
        if (!isAgeIdUnset() && !shouldAskLocationPermission() || forceNotificationPrompt) {
            // Reads as (permission missing and prompt enabled) or forced by AppManager.
            if (!isNotificationPermissionGranted() && AppConfig.getInstance().isNotificationPermissionPromptEnabled()
                    || AppManager.forceNotificationPermission) {
                if (!shouldAskLocationPermission()) {
                    requestNotificationPermission();
                    // This return skips the session counter update below.
                    return;
                }
            } else {
                callNotificationDialog();
            }
        }
        // Each call counts one session. Once the count reaches 2, the popup flag stays on.
        AppConfig.getInstance().setShowNotificationPopupSessionCount(AppConfig.getInstance().getShowNotificationPopupSessionCount() + 1);
        if (AppConfig.getInstance().getShowNotificationPopupSessionCount() >= 2) {
            AppConfig.getInstance().setShowNotificationPopup(true);
        }
    }

    public void updateCartCookie() {
        UserProfileManager profileManager = userSession;
        // Logged-in users reuse the stored cart cookie. Guests get one built from the local cart
        // table, and the badge is refreshed as well.
        if (profileManager != null && profileManager.isLoggedIn()) {
            setPendingUrl(AppUtils.getCookieValue(appContext, "cartcookie"));
        } else {
            setPendingUrl(CartCookieUtils.buildCartCookie(cartDatabase.getCartItems()));
            updateCartBadge(cartCounter.getCartCount());
        }
    }

    public void updateCartBadge(String count) {
        invalidateOptionsMenu();
        updateCartCount(count);
    }

    @Override
    public void onActionCompleted() {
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

    class ChildChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context c, Intent i) {
            // The flag is persisted so the next onResume reads it into isChildChanged and reloads.
            HomeActivity.setReloadWebView(HomeActivity.this, true);
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity","reload_webView_after_hp_childchange_for_hp",true);
        }
    }


    public class BroadCastShowPincodeDialog extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context instanceof HomeActivity) {
                AppManager.isUpdateAvailable = false;
            }
            showPincodeDialog("BroadCastShowPincodeDialog");
        }
    }

    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                isNetworkConnected(context);
            } catch (NullPointerException e) {
            }
        }


        private boolean isNetworkConnected(Context context) {
            boolean connected = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nInfo = cm.getActiveNetworkInfo();

                // True only when an active network exists and is connected. A missing service
                // gives false.
                connected = nInfo != null && nInfo.isConnected();
            } catch (NullPointerException e) {
            }
            return connected;
        }
    }

    public class LoginSyncWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            // A logged-in user is synced with the advertising id. If capturing the id throws, the
            // sync is sent without it.
            boolean loggedin = UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).isLoggedIn();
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
                    LoginSyncUtils.sendLoginSyncToWebView(UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getAuth(), UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getUserId(), UserProfileManager.getInstance(HomeActivity.getAppContext(HomeActivity.this)).getMail(), HomeActivity.getMainWebView(HomeActivity.this));
                }
            } else {
                DeviceUtils2.captureAdvertisingId(id -> {
                    LoginSyncUtils.pushSyncDataToWebView(HomeActivity.getMainWebView(HomeActivity.this));
                });
            }
        }


        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading any navigation itself.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            return true;
        }
    }

    public class LogoutSessionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Please login again !", Toast.LENGTH_SHORT).show();
            logoutUser(context,"LogoutSessionBroadcastReceiver",false);
            IntentUtils.openHomeScreen(context, true);
        }
    }

    public static class UcropReceiver extends BroadcastReceiver  {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String event = bundle.getString("eventName");
                String from = bundle.getString("fromMethod");
                // The routing keys are removed so they are not sent as event parameters.
                bundle.remove("eventName");
                bundle.remove("fromMethod");
                AnalyticsEvents2.sendFirebaseEvent2(context, event, bundle, from);
            }
        }

    }
}
