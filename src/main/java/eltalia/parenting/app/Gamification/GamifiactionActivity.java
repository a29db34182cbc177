/*
 * Builds the launch props for a shared React Native instance and keeps that instance in step with
 * the activity. onCreate registers a login broadcast receiver and takes the ReactInstanceManager
 * from AppManager, creating its context in the background if there is none. It then posts a 900 ms
 * task that puts the root view into the container and calls readIntentExtras, which turns the
 * extras into default data and starts the React app. A static flag, cleared again after 5 s or in
 * onDestroy, throttles those starts. Lifecycle, key and result callbacks go to the inherited
 * mReactInstanceManager, while the root view is started with the locally held
 * reactInstanceManager.
 */
package eltalia.parenting.app.Gamification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.parenting.app.community.BaseCommunityActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a React Native screen (component "Eltalia", page type communitygamification) inside a
 * plain layout. Initial props carry request headers, auth parameters and intent-derived defaults.
 * Lifecycle events, back presses and activity results are passed to the React instance manager.
 */
public class GamifiactionActivity extends BaseCommunityActivity implements DefaultHardwareBackBtnHandler {
    public ReactContext reactContext;
    /**
     * JSON text of the intent-derived defaults, built by readIntentExtras and sent as the
     * "defaultData" prop.
     */
    public String initialData = "";
    public final String appVerKey = "APP_VER";
    public final String pageTypeKey = "PAGE_TYPE";
    public final String propsParamKey = "propsParam";
    public final String headerObjectKey = "HEADER_OBJECT";
    private  PrefsStore appUtilities;
    private LinearLayout reactContainer;
    private ReactRootView reactRootView;
    private LoginStatusReceiver loginReceiver;
    private final String logTag = "GamifiactionActivity";
    private final String fplTabKey = "fplTab";
    private final String fplScreenKey = "fplScreen";
    private final String userProfileIdKey = "userProfileId";
    private final String userNameKey = "userName";
    private final String userGenderKey = "userGender";
    private final String userProfileImageKey = "userProfileImage";

    private ReactInstanceManager reactInstanceManager;
    private ReactInstanceManager.ReactInstanceEventListener reactContextListener;

    /**
     * Request code that onActivityResult compares against before querying the overlay permission.
     */
    private final int overlayRequestCode = 1997;
    public boolean fromNotification;
    /**
     * Static, so one value is shared by all instances of this activity. While false,
     * readIntentExtras updates initialData but does not start the React app.
     */
    private static boolean reactLoadAllowed = true;

    /**
     * Each value except the fixed ones is read from local preferences with an empty default, so a
     * missing entry is sent as an empty string.
     */
    private JSONObject buildHeaders() {
        JSONObject headersObject = new JSONObject();
        try {
            headersObject.put("Content-Type", "application/json; charset=utf-8");
            headersObject.put("monstrous", "196");
            headersObject.put("monstrous_os", Build.VERSION.SDK_INT +"");
            headersObject.put("custom_header", ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));
            headersObject.put("user-agent", ServiceFactory.getLocalPreferences().getString3("", "user-agent", ""));
            headersObject.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            headersObject.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headersObject;
    }


    /**
     * Called when the app loads and again by LoginStatusReceiver, so the JS side gets the current
     * login state and tokens each time.
     */
    private JSONObject buildAuthParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            params.put("ftk", UserProfileManager.getInstance(this).getAuth());
            params.put("bhariWalaId", CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            params.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
            params.put("accessToken", CommunityHeaderManager.getInstance().getStoredAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Missing string extras become empty strings in the defaults JSON. For example, a first call
     * at 0 s starts the app and a call from onNewIntent at 2 s only refreshes initialData. A call
     * at 6 s is allowed again, but loadReactApplication skips starting once the root view is
     * attached.
     */
    private void readIntentExtras(Intent intent) {
        Bundle b = intent.getExtras();
        JSONObject defaultParams = new JSONObject();
        try {
            defaultParams.put(fplTabKey, b.getString("communitygamificationtabnname", ""));
            defaultParams.put(userProfileIdKey, b.getString("userProfileId", ""));
            defaultParams.put(userProfileImageKey, b.getString("communityUserProfileImage", ""));
            defaultParams.put(fplScreenKey, b.getString("communitygamificationscreennname", ""));
            defaultParams.put(userNameKey, b.getString("userName", ""));
            defaultParams.put(userGenderKey, b.getString("userGender", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.initialData = defaultParams.toString();
        this.fromNotification=b.getBoolean("from_notification", false);
        // Load at most once until the delay below re-enables loading
        if (reactLoadAllowed) {
            reactLoadAllowed = false;
            loadReactApplication();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reactLoadAllowed = true;
                }
            }, 5000);
        }
    }


    /**
     * Packs the page type, app version, auth params, headers and default data into the props
     * Bundle that the "Eltalia" component receives.
     */
    public void loadReactApplication() {
        JSONObject headersObject = buildHeaders();
        JSONObject propsObject = buildAuthParams();
        Bundle propsBundle = new Bundle();
        propsBundle.putString(pageTypeKey, "communitygamification");
        propsBundle.putString(appVerKey, ServiceFactory.getLocalPreferences().getString3("", "app_ver", ""));
        propsBundle.putString(propsParamKey, propsObject.toString());
        propsBundle.putString(headerObjectKey, headersObject.toString());
        if (initialData != null && initialData != "") {
            propsBundle.putString("defaultData", initialData);
        }
        try {
            // Starts only while the root view is not yet attached to a window. In onCreate that
            // holds, because the 900 ms task that attaches the view has not run yet.
            if (!reactRootView.isAttachedToWindow()) {
                reactRootView.startReactApplication(reactInstanceManager, "Eltalia", propsBundle);
            }
        } catch (Exception e) {
            // Only the exception message is logged; the screen stays without React content.
            AppLogger.logInfo(logTag, e.getMessage());
        }
    }

    /**
     * Called by React Native when the JS side does not handle back, falling back to the activity's
     * default back behaviour.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == overlayRequestCode) {
            Settings.canDrawOverlays(this);
        }
        // Every result, including the overlay one, is also forwarded to the inherited React
        // instance manager.
        this.mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the React instance manager first, which can return control through
        // invokeDefaultOnBackPressed.
        if(fromNotification){
            this.mReactInstanceManager.onBackPressed();
        }else {
            if (mReactInstanceManager != null) {
                this.mReactInstanceManager.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null means no saved instance state is restored on recreation.
        super.onCreate(null);
        setContentView(LayoutIds.activity_gamification_react);
        if (loginReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(mActivity.getString(StringIds.action_status_change_login_logout));
            filter.addAction(mActivity.getString(StringIds.action_fetched_user_details));
            loginReceiver = new LoginStatusReceiver();
            // On API 33 and above the receiver is registered as not exported, so broadcasts from
            // other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= 33) {
                mActivity.registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(loginReceiver, filter);
            }

        }
        if (Build.VERSION.SDK_INT == 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        reactContainer = findViewById(ViewIds.ll_babynames_listing);
        reactInstanceManager = AppManager.getInstance().getReactInstanceManager();
        hideActionbar();
        hideBottomButton();
        hideNestedScroll();
        hideBottomToolBar();
        reactRootView = new ReactRootView(GamifiactionActivity.this);
        appUtilities=new PrefsStore(this);
        try {
            // With no context yet, a listener stores the context once it is ready and creation
            // starts in the background. Otherwise the existing context is reused right away.
            if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() == null) {
                reactContextListener = new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext reactContextLocal) {
                        reactContext = reactContextLocal;
                    }
                };
                reactInstanceManager.addReactInstanceEventListener(reactContextListener);
                reactInstanceManager.createReactContextInBackground();
            } else {
                if (reactInstanceManager != null) {
                    reactContext = reactInstanceManager.getCurrentReactContext();
                }
            }
        } catch (Exception e) {
            AppLogger.logInfo(logTag, e.getMessage());
        }
        try {
            Handler handler = new Handler();
            // The 900 ms delay lets the container be laid out, so getMeasuredWidth gives a real
            // width for the root view. The cast works because LinearLayout.addView gives the child
            // LinearLayout.LayoutParams.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        reactContainer.removeAllViews();
                        reactContainer.addView(reactRootView);
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) reactRootView.getLayoutParams();
                        layoutParams.width = reactContainer.getMeasuredWidth();
                        reactRootView.setLayoutParams(layoutParams);
                        reactContainer.invalidate();
                        reactRootView.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 900);
            // Runs right after the delayed task is posted, so the React app is started before the
            // root view is attached.
            readIntentExtras(getIntent());
            checkInAppNotificationToShow.showSimple("communitygamification");
        } catch (Exception e) {
            AppLogger.logInfo(logTag, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        if (reactInstanceManager != null && reactContextListener != null) {
            reactInstanceManager.removeReactInstanceEventListener(reactContextListener);
            reactContextListener = null;
        }
        // Re-enables loading at once, so a new instance can start the app without waiting out the
        // 5 s delay.
        reactLoadAllowed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options dialog and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents rebuild the defaults, but they only start the app if the load flag allows
        // it.
        readIntentExtras(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Exceptions from onHostPause are caught so pausing the activity carries on.
        if (mReactInstanceManager != null) {
            try {
                mReactInstanceManager.onHostPause(this);
            } catch (Exception e) {
                new StringBuilder().append("Caught Exception in onPause: ").append(e.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mReactInstanceManager != null) {
            // Passing this as the back handler lets React Native call invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginActionChanged, boolean isUserLoggedIn, int achievementId) {

    }

    /**
     * Only the login/logout action is handled. A successful login sends fresh auth params to JS as
     * "loginSuccessEvent", and only when a React context exists.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean loginStatus = intent.getBooleanExtra("login_status", false);
            if (action.equalsIgnoreCase(mActivity.getString(StringIds.action_status_change_login_logout))) {
                WritableMap userStateMap = Arguments.createMap();
                if (loginStatus) {
                    userStateMap.putString("auth_params", buildAuthParams().toString());
                    ReactContext currentContext = reactInstanceManager.getCurrentReactContext();
                    if (currentContext != null) {
                        currentContext
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("loginSuccessEvent", userStateMap);
                    }
                }
            }
        }
    }
}
