/*
 * Bridges a React Native screen and the host Android app in both directions. JavaScript calls the
 * @ReactMethod entry points to open deep links, settings, gamification or the login pop-up, to
 * send app broadcasts, and to drive the community toolbar from scroll positions. In the other
 * direction, broadcast receivers registered in initialize and removed in invalidate turn app
 * events into device events for JavaScript; some of them emit at once, while others only set
 * pending flags. Those flags travel together in one "onResumeRefresh" event on host resume, on tab
 * refresh or on login, and are cleared right after. The current activity is cached in mContext,
 * refilled on resume and cleared on host destroy, and most navigation needs it set.
 */
package eltalia.parenting.app.react;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.commonresources.CommonStringIds;
import app.debug.AppLogger;
import app.config4.UserProfileManager;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.parser2.NotificationParser;
import app.resources2.StringIds;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.commonlibrary.app.utils.CommunityRedirectUtils;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a native module and also as an activity and lifecycle listener on the same
 * context, so one instance receives onNewIntent, resume and destroy callbacks for the React host.
 */
public class ActivityRedirectParentingModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    /**
     * Serves as the module name JavaScript sees through getName, as the log tag, and as the caller
     * tag handed to RedirectionUtils, so renaming it changes the JS-side module name.
     */
    String TAG = "ActivityRedirectParentingModule";

    /**
     * Built on the UI thread by initRedirectionUtils; onHostResume rebuilds it each time, and
     * navigateToDeepLinkCommon rebuilds it with module parameters before every use.
     */
    private RedirectionUtils redirectionUtils;
    /**
     * Static, so shared by all instances; it is assigned in initialize, so sendEvent and
     * triggerAlert need initialize to have run first.
     */
    private static DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    private LoginStatusReceiver logInLogoutBroadcastListener;
    private LoginActivityDestroyReceiver onLoginReactActivityDestroyListener;
    private CartCountReceiver mMessageReceiver;
    private ShortlistCountReceiver mShortListReceiver;
    private NotificationCountReceiver mNotificationCountReceiver;
    private ChildDataUpdatedReceiver childDataUpdatedBroadcastListener;
    private CommunityBackPressedReceiver backPressedBroadcastListener;
    private QnaBackPressedReceiver qnaBackPressedBroadcastListener;

    private boolean isAppInForeground;
    private boolean isAppInBackground;
    /**
     * Last tab index from a tab-refresh broadcast, 0 until one arrives; sent with onResumeRefresh
     * and with the login-activity-destroy event.
     */
    private int TAB_POSITION = 0;

    /**
     * Pending-change flags reported by onConnected: the login, child and notification-count
     * receivers set them, and all four go back to false after each onResumeRefresh emit, so each
     * change is reported once.
     */
    private boolean isLoggedIn = false;
    private boolean isLoggedOut = false;
    private boolean isCountUpdate = false;
    private boolean isChildUpdate = false;
    /**
     * Separate login flags for the video event, cleared by loginStatusForVideo independently of
     * the four flags above.
     */
    private boolean isLoggedOutforVideo = false;
    private boolean isLoggedInforVideo = false;
    /**
     * Integer part of the previous scroll offset, used by sendScrollEventListener to measure
     * movement between calls.
     */
    private int lastOffset = 0;
    private int tab_position = 0;

    /**
     * Static and public, so one value is shared by every instance and readable without one;
     * sendScrollEventListener sets it true near the top of the list and false further down.
     */
    public static boolean shouldGoBack = true;
    private TabRefreshReceiver onTabRefreshBroadcastListener;
    private ReactApplicationContext reactContext;
    /**
     * Cached activity used as the context for navigation and toasts; null before the first resume
     * that finds an activity and again after onHostDestroy.
     */
    private Context mContext;
    /**
     * Final reference used for every direct emit, so emits keep working after onHostDestroy nulls
     * the reactContext field.
     */
    private final ReactContext mReactContext;

    /**
     * Listeners are registered before anything else. mContext may still be null here when no
     * activity is attached yet, and onHostResume fills it later. The back-press and tab-refresh
     * receivers must exist before invalidate, which unregisters them without a null check.
     */
    public ActivityRedirectParentingModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.reactContext.addActivityEventListener(this);
        this.reactContext.addLifecycleEventListener(this);

        mContext = getCurrentActivity();
        this.mReactContext = getReactApplicationContext();

        backPressedBroadcastListener = new CommunityBackPressedReceiver();
        qnaBackPressedBroadcastListener = new QnaBackPressedReceiver();
        onTabRefreshBroadcastListener = new TabRefreshReceiver();
    }

    /**
     * Parses only the first element of the "AppUrl" array with NotificationParser; returns null
     * when the key is missing, is not an array or the array is empty, and callers pass that null
     * on.
     */
    private PageTypeModel2 getPageTYpeModel(JSONObject jObj) {
        PageTypeModel2 modal = null;
        JSONArray jArr = jObj.optJSONArray("AppUrl");
        if (jArr != null) {
            if (jArr.length() > 0) {
                JSONObject jObjData = jArr.optJSONObject(0);
                NotificationParser parser = new NotificationParser();
                modal = parser.parseNotification(jObjData);
            }
        }
        return modal;
    }

    private CommunityNotificationModel getPageTYpeModelForCommunity(JSONObject jObj) {
        CommunityNotificationModel modal = null;
        JSONArray jArr = jObj.optJSONArray("communityAppUrl");
        if (jArr != null) {
            if (jArr.length() > 0) {
                JSONObject jObjData = jArr.optJSONObject(0);
                CommunityAppUrlParser parser = new CommunityAppUrlParser();
                parser.parse(jObjData, new CommunityAppUrlParser.Callback2() {
                    @Override
                    public void onSuccess(CommunityNotificationModel result) {

                    }

                    @Override
                    public void onError(int error) {

                    }
                });
            }
        }
        return modal;
    }

    /**
     * Emits "loginStatusForPolls" with the given string; the login receiver calls it only with
     * "true".
     */
    private void loginStatusForPolls(String isloggedInEvent) {
        WritableMap params = Arguments.createMap();
        params.putString("isloggedInEvent", isloggedInEvent);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("loginStatusForPolls", params);
    }

    /**
     * Emits both video login flags as strings and then clears them, so a login followed by a
     * logout reports ("true","false") and then ("false","true").
     */
    private void loginStatusForVideo(String isloggedInEvent, String isloggedOutEvent) {
        WritableMap params = Arguments.createMap();
        params.putString("isloggedInEvent", isloggedInEvent);
        params.putString("isloggedOutEvent", isloggedOutEvent);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("loginStatusForVideo", params);
        isLoggedOutforVideo = false;
        isLoggedInforVideo = false;
    }

    /**
     * Packs the four pending flags, the auth value and the tab index into one "onResumeRefresh"
     * event, then resets the four flags. Example: a child-details broadcast while the screen is
     * paused sets isChildUpdate, so the next resume sends isChildAddEditDeleteEvent "true" and the
     * resume after that sends "false".
     */
    private void onConnected(String isloggedInEvent, String isloggedOutEvent, String isChildAddEditDeleteEvent,
                             String isCountChangedEvent, String ftk, int tab_position) {
        WritableMap params = Arguments.createMap();
        params.putString("isloggedInEvent", isloggedInEvent);
        params.putString("isloggedOutEvent", isloggedOutEvent);
        params.putString("isChildAddEditDeleteEvent", isChildAddEditDeleteEvent);
        params.putString("isCountChangedEvent", isCountChangedEvent);
        params.putString("ftk", ftk);
        params.putInt("tabPosition", tab_position);

        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onResumeRefresh", params);
        isLoggedIn = false;
        isLoggedOut = false;
        isCountUpdate = false;
        isChildUpdate = false;
    }

    /**
     * Goes through the static emitter, so it needs initialize to have run first.
     */
    private void sendEvent(String eventName, WritableMap params) {
        eventEmitter.emit(eventName, params);
    }

    /**
     * Emits the bare message string under the "MyEventValue" event name exported by getConstants;
     * it likewise needs initialize to have set the emitter.
     */
    static void triggerAlert(String message) {
        eventEmitter.emit("MyEventValue", message);
    }

    // Custom functions that we want to expose to RN go here
    @ReactMethod
    void getActivityName(Callback successCallback) {
        // Reports the simple class name of the cached activity; when mContext is null the callback
        // is never invoked at all.
        Activity activity = (Activity) mContext;
        if (activity != null) {
            String activityName = activity.getClass().getSimpleName();
            successCallback.invoke(activityName);
        }
    }

    // Custom functions that we want to expose to RN go here
    @ReactMethod
    void getActivityNameAsPromise(Promise promise) {
        // When no activity is known, the promise is rejected.
        Activity activity = (Activity) mContext;
        // Resolves with the simple class name, so a cached MainActivity gives "MainActivity".
        if (activity != null) {
            String activityName = activity.getClass().getSimpleName();
            promise.resolve(activityName);
        } else {
            promise.reject("No activity is available");
        }
    }

    // Mention all the static values to RN env
    @Override
    public Map<String, Object> getConstants() {
        // The single constant lets JavaScript subscribe to the event name that handleIntent and
        // triggerAlert emit on, without hard-coding it.
        Map<String, Object> constants = new HashMap<>();
        constants.put("MyEventName", "MyEventValue");
        return constants;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {
    }

    // We need this for onNewIntent callback
    public void handleIntent(Intent intent) {
        String action = intent.getAction();

        // Sending data to React env on new intent
        WritableMap payload = Arguments.createMap();
        // Whatever the intent carries, JavaScript receives the same fixed payload with id
        // "Message" under "MyEventValue".
        payload.putString("id", "Message");
        sendEvent("MyEventValue", payload);
    }

    @ReactMethod
    public void goToGamification() {
        // Opens gamification through BootHelper, with the cached activity as context.
        BootHelper.openGamification(mContext, false);
    }

    @ReactMethod
    public void gotoSettingPage() {
        // Launches the system Settings screen from the current activity; with no activity attached
        // the call does nothing.
        if (getCurrentActivity() != null) {
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            getCurrentActivity().startActivity(settingsIntent);
        }
    }

    /**
     * Posts the RedirectionUtils creation, with empty load listeners, to the UI thread of the
     * cached activity. When mContext is null the call throws, and the catch leaves
     * redirectionUtils as it was. When called from the UI thread, runOnUiThread runs the body at
     * once, which navigateToDeepLink relies on.
     */
    public void initRedirectionUtils() {
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    redirectionUtils = RedirectionUtils.getInstance(mContext, TAG, new RedirectionUtils.RedirectionListener() {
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
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like the no-argument version but obtains the instance through getInstanceWithParams,
     * passing the module name and source on to it.
     */
    public void initRedirectionUtils(String moduleName, String moduleSource) {
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    redirectionUtils = RedirectionUtils.getInstanceWithParams(mContext, TAG, new RedirectionUtils.RedirectionListener() {

                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish() {

                        }

                        @Override
                        public void onLoadError() {

                        }
                    }, moduleName, moduleSource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHostResume() {
        // Picks up the activity again when the constructor ran without one or after onHostDestroy
        // cleared it. This happens before the flags are flushed and RedirectionUtils is rebuilt.
        if (mContext == null) {
            mContext = getCurrentActivity();
        }

        // Flushes the pending flags on every resume, so changes seen while the screen was in the
        // background reach JavaScript once it returns.
        this.onConnected(String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate), UserProfileManager.getInstance().getAuth(), TAB_POSITION);

        // Rebuilt on each resume, so it is bound to the activity now cached in mContext.
        initRedirectionUtils();
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Activity `onDestroy`
        if (mContext != null) {
            // Dropping the activity turns navigateToDeepLink, getActivityName and
            // sendBroadCastFromReact into no-ops until the next resume.
            mContext = null;
        }
        // Once this field is nulled, invalidate and all emits rely on getReactApplicationContext
        // and mReactContext instead.
        if (reactContext != null) {
            reactContext = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.handleIntent(intent);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Assigns the shared static emitter used by sendEvent and triggerAlert.
        eventEmitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        this.mReactContext.addLifecycleEventListener(this);

        // The null check keeps the login receiver from being registered twice if initialize runs
        // again. It goes through Context.registerReceiver, so it hears app-wide broadcasts. From
        // Android 13 (API 33) the platform expects an export flag for such a registration, and
        // RECEIVER_NOT_EXPORTED limits delivery to the app's own broadcasts.
        if (logInLogoutBroadcastListener == null) {
            IntentFilter filt = new IntentFilter();
            filt.addAction(reactContext.getString(StringIds.action_status_change_login_logout));
            logInLogoutBroadcastListener = new LoginStatusReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                reactContext.registerReceiver(logInLogoutBroadcastListener, filt, Context.RECEIVER_NOT_EXPORTED);
            } else {
                reactContext.registerReceiver(logInLogoutBroadcastListener, filt);
            }
        }

        // These receivers are created anew on each initialize call, unlike the login receiver.
        mMessageReceiver = new CartCountReceiver();
        mShortListReceiver = new ShortlistCountReceiver();
        mNotificationCountReceiver = new NotificationCountReceiver();
        childDataUpdatedBroadcastListener = new ChildDataUpdatedReceiver();
        onLoginReactActivityDestroyListener = new LoginActivityDestroyReceiver();

        IntentFilter filter = new IntentFilter();
        // Child-details updates arrive as app-wide broadcasts and are registered the same way as
        // the login receiver.
        filter.addAction(reactContext.getString(StringIds.action_child_details_updated));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactContext.registerReceiver(childDataUpdatedBroadcastListener, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            reactContext.registerReceiver(childDataUpdatedBroadcastListener, filter);
        }

        // The remaining receivers use LocalBroadcastManager, so only in-process local broadcasts
        // on these action strings reach them, and invalidate must remove them from the same
        // manager.
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(mMessageReceiver, new IntentFilter("fc.admin.fcexpressadmin.cartIntent"));
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(mShortListReceiver,
                new IntentFilter("fc.admin.fcexpressadmin.shortlistIntent"));

        LocalBroadcastManager.getInstance(reactContext).registerReceiver(mNotificationCountReceiver,
                new IntentFilter("fc.admin.fcexpressadmin.notificationCountIntent"));

        LocalBroadcastManager.getInstance(reactContext).registerReceiver(backPressedBroadcastListener, new IntentFilter("fc.admin.fcexpressadmin.communityBackPressedIntent"));

        LocalBroadcastManager.getInstance(reactContext).registerReceiver(qnaBackPressedBroadcastListener, new IntentFilter("fc.admin.fcexpressadmin.communityQnaBackPressedIntent"));

        LocalBroadcastManager.getInstance(reactContext).registerReceiver(onTabRefreshBroadcastListener, new IntentFilter("fc.admin.fcexpressadmin.communityOnTabRefreshIntent"));

        LocalBroadcastManager.getInstance(reactContext).registerReceiver(onLoginReactActivityDestroyListener, new IntentFilter("onDestroyLoginReactActivity"));

    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Uses getReactApplicationContext rather than the reactContext field, which onHostDestroy
        // may have nulled. Context receivers are unregistered from the context and local ones from
        // LocalBroadcastManager, matching how each was registered.
        ReactApplicationContext appContext = getReactApplicationContext();
        if (logInLogoutBroadcastListener != null) {
            appContext.unregisterReceiver(logInLogoutBroadcastListener);
            // Nulled so a later initialize registers a fresh login receiver through its null
            // check.
            logInLogoutBroadcastListener = null;
        }
        if (childDataUpdatedBroadcastListener != null) {
            appContext.unregisterReceiver(childDataUpdatedBroadcastListener);
            childDataUpdatedBroadcastListener = null;
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext);
        if (mMessageReceiver != null) {
            lbm.unregisterReceiver(mMessageReceiver);
        }
        if (mShortListReceiver != null) {
            lbm.unregisterReceiver(mShortListReceiver);
        }
        if (mNotificationCountReceiver != null) {
            lbm.unregisterReceiver(mNotificationCountReceiver);
        }
        lbm.unregisterReceiver(backPressedBroadcastListener);
        lbm.unregisterReceiver(qnaBackPressedBroadcastListener);
        lbm.unregisterReceiver(onTabRefreshBroadcastListener);
        if (onLoginReactActivityDestroyListener != null) {
            lbm.unregisterReceiver(onLoginReactActivityDestroyListener);
        }
    }

    @ReactMethod
    void navigateToDeepLink(final String deepLink) {
        // Needs a cached activity and a network connection; offline it only shows a short toast.
        // On the UI thread a missing RedirectionUtils is built first, and this happens
        // synchronously because runOnUiThread runs the nested post at once there.
        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (redirectionUtils == null) {
                            initRedirectionUtils();
                        }
                        redirectionUtils.handleDeepLink(deepLink);
                    }
                });
            } else {
                Toast.makeText(mContext, CommonStringIds.please_check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds RedirectionUtils with the given module name and source on every call before
     * handling the link, so each link uses its own module parameters. Any exception in that step
     * is printed and the link is dropped.
     */
    public void navigateToDeepLinkCommon(final String deepLink, final String moduleName, final String moduleSource) {
        if (mContext != null) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initRedirectionUtils(moduleName, moduleSource);
                            redirectionUtils.handleDeepLink(deepLink);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, CommonStringIds.please_check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @ReactMethod
    void navigateToDeepLinkWithAppUrl(final String deepLink) {
        ReactContext context = this.reactContext;
        if (context != null) {
            Activity activity = context.getCurrentActivity();
        }
        // Expects a JSON object string; malformed JSON is printed and nothing opens. A non-empty
        // "communityAppUrl" array takes precedence: its first element is parsed and redirected on
        // success. Otherwise the "AppUrl" model is used, so input with an "AppUrl" entry and an
        // empty "communityAppUrl" array goes to redirectToPage.
        if (getCurrentActivity() != null) {
            PageTypeModel2 pageTypeModel = null;
            try {
                JSONObject jObj = new JSONObject(deepLink);
                pageTypeModel = getPageTYpeModel(jObj);
                JSONArray jArr = jObj.optJSONArray("communityAppUrl");
                if (jArr != null) {
                    if (jArr.length() > 0) {
                        JSONObject jObjData = jArr.optJSONObject(0);
                        CommunityAppUrlParser parser = new CommunityAppUrlParser();
                        parser.parse(jObjData, new CommunityAppUrlParser.Callback2() {
                            @Override
                            public void onSuccess(CommunityNotificationModel result) {
                                // Runs inside the parser's success callback and reads the current
                                // activity at that moment, not at call time.
                                CommunityRedirectUtils.redirect(getCurrentActivity(), result, "navigateToDeepLinkWithAppUrl");
                            }

                            @Override
                            public void onError(int error) {

                            }
                        });
                    } else {
                        // An empty community array falls back to the AppUrl model, which is null
                        // when "AppUrl" was absent too.
                        ActivityRedirectionUtils.redirectToPage(mContext, pageTypeModel, "", "");
                    }
                } else {
                    ActivityRedirectionUtils.redirectToPage(mContext, pageTypeModel, "", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @ReactMethod
    void navigateToDeepLinkWithFplModuleType(final String deepLink, final String moduleName, final String moduleSource) {
        // A null link is ignored; the other arguments are passed on unchecked.
        if (deepLink != null) {
            navigateToDeepLinkCommon(deepLink, moduleName, moduleSource);
        }
    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action1 = intent.getAction();
                // A broadcast without "login_status" reads as false and so counts as a logout.
                boolean isLoggedin = intent.getBooleanExtra("login_status", false);
                // On login the refresh event is emitted at once rather than waiting for resume,
                // followed by the polls event. A logout only marks isLoggedOut, which waits for
                // the next onConnected.
                if (isLoggedin) {
                    isLoggedIn = true;
                    isLoggedInforVideo = true;
                    ActivityRedirectParentingModule.this.onConnected(String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate), UserProfileManager.getInstance().getAuth(), TAB_POSITION);
                    ActivityRedirectParentingModule.this.loginStatusForPolls("true");
                } else {
                    isLoggedOut = true;
                    isLoggedOutforVideo = true;
                }

                // Runs for both branches: login gives ("true","false") and logout gives
                // ("false","true"), after which the video flags are cleared.
                ActivityRedirectParentingModule.this.loginStatusForVideo(String.valueOf(isLoggedInforVideo), String.valueOf(isLoggedOutforVideo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class CartCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strCartCount = intent.getStringExtra("count");
        }
    }

    public class ShortlistCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strCartCount = intent.getStringExtra("count");
        }
    }


    public class NotificationCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks that counts changed; the change is reported with the next
            // onResumeRefresh.
            isCountUpdate = true;
        }
    }

    private class CommunityBackPressedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing "isFromVpAdapter" extra counts as false; the boolean is passed on as the
            // refreshHomePage string.
            if (intent.getBooleanExtra("isFromVpAdapter", false)) {
                onCommunityBackPressed("true");
            } else {
                onCommunityBackPressed("false");
            }
        }
    }

    private class QnaBackPressedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Same mapping as the community receiver, but the value goes out as refreshQnaPage.
            if (intent.getBooleanExtra("isFromVpAdapter", false)) {
                onCommunityQnaBackPressed("true");
            } else {
                onCommunityQnaBackPressed("false");
            }
        }
    }

    /**
     * Both back-press variants emit "onBackPressed" with backPressed "true"; JavaScript tells them
     * apart by whether refreshHomePage or refreshQnaPage is present.
     */
    public void onCommunityBackPressed(String refreshHomePage) {
        WritableMap params = Arguments.createMap();
        params.putString("backPressed", "true");
        params.putString("refreshHomePage", refreshHomePage);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onBackPressed", params);
    }

    public void onCommunityQnaBackPressed(String refreshQnaPage) {
        WritableMap params = Arguments.createMap();
        params.putString("backPressed", "true");
        params.putString("refreshQnaPage", refreshQnaPage);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onBackPressed", params);
    }

    private class ChildDataUpdatedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Deferred like the count flag and cleared after the next onConnected emit.
            isChildUpdate = true;
        }
    }

    private class LoginActivityDestroyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tab index key here is "tab_position", while onResumeRefresh uses "tabPosition",
            // so JavaScript listeners must read each event with its own key.
            WritableMap params = Arguments.createMap();
            params.putString("activityDestroyed", "true");
            params.putInt("tab_position", TAB_POSITION);
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onLoginActivityDestroy", params);
        }
    }

    @ReactMethod
    public void navigateToLoginReactPopUp(int tabPosition) {
        UserProfileManager userInfo = UserProfileManager.getInstance();
        // Opens the pop-up only for a logged-out user and only while LoginReactActivity's static
        // loginPopupVisible flag is false, so repeated calls do not stack pop-ups; the tab index
        // is logged and passed along.
        if (!userInfo.isLoggedIn()) {
            if (!LoginReactActivity.loginPopupVisible) {
                AppLogger.getInstance().logVerbose(TAG, "navigateToLoginReactPopUp called: " + tabPosition);
                IntentUtils.startLoginPopup(getCurrentActivity(), "communitysignuppopupreact", "loginView", "", tabPosition, true);
            }
        }
    }

    @ReactMethod
    void sendBroadCastFromReact(String actionName, String param) {
        if (mContext != null) {
            try {
                // Each top-level JSON key becomes a string extra via toString, so
                // {"count":3,"ok":true} gives extras "3" and "true", and nested objects arrive as
                // their JSON text. Malformed JSON is printed and nothing is sent.
                JSONObject data = new JSONObject(param);

                Intent intent = new Intent();
                intent.setAction(actionName);
                Iterator<String> iterator;
                iterator = data.keys();
                String currentKey;
                while (iterator.hasNext()) {
                    currentKey = iterator.next();
                    intent.putExtra(currentKey, data.get(currentKey).toString());
                }
                // An app-wide broadcast, so the LocalBroadcastManager receivers of this module do
                // not hear it, while context-registered ones such as the login and child receivers
                // can.
                getCurrentActivity().sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    void sendScrollEventListener(String scrollOffset, String scrollDirection) {
        // Keeps only the integer part of the offset string, so "245.7" gives 245; a non-numeric
        // string throws before any state changes.
        final int yOffset = Integer.parseInt(scrollOffset.split("\\.")[0]);
        final int difOffset = yOffset - lastOffset;
        // Offsets of 20 or less, including negative overscroll, set shouldGoBack true, and any
        // larger offset sets it false.
        if (yOffset <= 20) {
            shouldGoBack = true;
        } else if (yOffset > 0) {
            shouldGoBack = false;
        }
        // Past 200 while scrolling down, the toolbar collapses; in every other case it expands
        // with the community switcher shown. Both need a move of more than 10 since the last call:
        // going from 230 to 245.7 (difference 15) collapses, and then going to 250 (difference 5)
        // does nothing.
        if (yOffset > 200 && scrollDirection.equalsIgnoreCase("Down")) {
            try {
                getCurrentActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The cast fails on activities that are not a BaseCommunityActivity;
                            // the catch prints it and the toolbar stays as it was.
                            if (difOffset > 10 || difOffset < -10) {
                                ((BaseCommunityActivity) getCurrentActivity()).collapseToolbar();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (difOffset > 10 || difOffset < -10) {
                                ((BaseCommunityActivity) getCurrentActivity()).showSwitchCommunity();
                                ((BaseCommunityActivity) getCurrentActivity()).expandToolbar();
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
        // Updated on every call, even when the toolbar was left alone, so the difference is always
        // measured against the last reported offset.
        lastOffset = yOffset;
    }

    @ReactMethod
    void sendScrollEventListenerUpDown(String tab, String offset) {
        // Only the exact string "true" hides the switcher and collapses the toolbar; any other
        // value, including null, shows and expands it. No distance threshold applies here.
        if ("true".equals(tab)) {
            try {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((BaseCommunityActivity) getCurrentActivity()).hideSwitchCommunity();
                            ((BaseCommunityActivity) getCurrentActivity()).collapseToolbar();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((BaseCommunityActivity) getCurrentActivity()).showSwitchCommunity();
                            ((BaseCommunityActivity) getCurrentActivity()).expandToolbar();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onTapRefresh(String tabPosition) {
        WritableMap params = Arguments.createMap();
        // Carries the tab index as a string, whereas onResumeRefresh carries it as an int under
        // the same key.
        params.putString("tabPosition", tabPosition);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onTabRefresh", params);
    }

    private class TabRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing extra gives tab 0. The index is kept in TAB_POSITION so later resumes and
            // login-destroy events report the same tab, and the pending flags are flushed with it
            // right away.
            int tabPosition = intent.getIntExtra("tabPosition", 0);
            TAB_POSITION = tabPosition;
            ActivityRedirectParentingModule.this.onConnected(String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate), UserProfileManager.getInstance().getAuth(), tabPosition);
        }
    }
}
