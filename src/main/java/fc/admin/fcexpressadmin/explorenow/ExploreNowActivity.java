/*
 * Hosts a React Native screen named "Eltalia" and feeds it user, header and deep-link data.
 * onCreate attaches a ReactRootView to fl_container and then calls handleIntentExtras, which
 * serializes the intent extras into defaultData and mounts the app through startReactApp with
 * props from buildUserParams; onNewIntent repeats that path and remounts. Lifecycle callbacks pass
 * pause and resume to the ReactInstanceManager shared through AppManager, and also emit
 * "exploreActivityLifeCycle" events to JS. A broadcast receiver registered in onCreate pushes
 * rebuilt props to JS as "exploreNowLoginEvent" after a login. The root view must exist before
 * handleIntentExtras runs, and reactInstanceManager stays null until the first startReactApp.
 */
package fc.admin.fcexpressadmin.explorenow;

import app.AppManager;

import app.callback.DismissListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.PageTitleManager;

import eltalia.commonlibrary.app.utils.BootHelper;

import app.callback.SelectionListener;
import app.config4.AppConstants;
import app.resources2.StringIds;
import config.LocalPreferences;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.session3.CommunityHeaderManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ExploreNowActivity extends ReactActivity {

    /**
     * Prop name for the personalization age value in buildUserParams; it has the same text as the
     * preference key read for that value.
     */
    public final String personalizationAgeKey = "personalizationAgeid";
    private final String logTag = "ExploreNowActivity";
    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;
    private LinearLayout container;
    /**
     * JSON text built from the intent extras and sent to JS as "defaultData"; it is empty until
     * the first handleIntentExtras call.
     */
    private String defaultData = "";
    /**
     * Set from the "exploreNowNewActivity" extra and read in onBackPressed to choose which
     * back-press path to take.
     */
    private boolean isNewActivity = false;
    private ReactContext reactContext;
    /**
     * Set to this in onCreate; the login receiver reaches it through getHostActivity.
     */
    private Activity activity;
    /**
     * Created and registered in onCreate; the null check limits that to one registration per
     * instance.
     */
    private LoginStatusReceiver loginStatusReceiver;

    /**
     * Reads login state, auth token, community ids and stored preferences on every call, so each
     * start and each login event sends current values. Missing preferences fall back to false, "0"
     * and "". If a put throws, the partly filled object is still returned.
     */
    private JSONObject buildUserParams() {

        JSONObject propsParam = new JSONObject();
        try {
            propsParam.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());// auth check
            propsParam.put("ftk", UserProfileManager.getInstance(this).getAuth());
            propsParam.put("bhariWalaId", CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            propsParam.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
            propsParam.put("accessToken", CommunityHeaderManager.getInstance().getStoredAccessToken());
            propsParam.put("IS_FC_CLUB_MEMBER", LocalPreferences.getInstance().getBoolean(logTag, "IS_FC_CLUB_MEMBER", false));
            propsParam.put("isLoadNativeListing", AppManager.getInstance().getDefaultTimestamp());
            propsParam.put(personalizationAgeKey, LocalPreferences.getInstance().getString(logTag, "personalizationAgeid", "0"));
            propsParam.put("IS_FC_CLUB_MEMBERSHIP_TYPE", LocalPreferences.getInstance().getString(logTag, "IS_FC_CLUB_MEMBERSHIP_TYPE", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return propsParam;
    }


    /**
     * Copies seven string extras, each defaulting to "", into JSON and adds unboxd_flag from
     * AppManager. With no extras, defaultData becomes "{}" and isNewActivity keeps its previous
     * value. The method always ends by remounting the React app.
     */
    private void handleIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        JSONObject defaultextra = new JSONObject();
        if (bundle != null) {
            try {
                defaultextra.put("explorenowpagetype", bundle.getString("explorenowpagetype", ""));
                defaultextra.put("explorenowsubpagetype", bundle.getString("explorenowsubpagetype", ""));
                defaultextra.put("hashtagText", bundle.getString("hashtagText", ""));
                defaultextra.put("influencer_id", bundle.getString("influencer_id", ""));
                defaultextra.put("playlist_id", bundle.getString("playlist_id", ""));
                defaultextra.put("post_id", bundle.getString("post_id", ""));
                defaultextra.put("page_type", bundle.getString("page_type", ""));
                isNewActivity = bundle.getBoolean("exploreNowNewActivity", false);
                defaultextra.put("unboxd_flag", AppManager.getInstance().getZeroString());


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Assigned before startReactApp because that method reads the field instead of taking it
        // as an argument.
        defaultData = defaultextra.toString();
        startReactApp(buildUserParams());
    }

    /**
     * Dismiss callback passed in by showCouponCodeDialog; it only writes a trace log.
     */
    private void onCouponDialogDismiss(DialogInterface dialog) {
        AppLogger.getInstance().logTrace(logTag, "showCouponCodeDialog >> dialog >> onDismiss");
    }


    /**
     * Packs the props, headers and defaultData as JSON strings into the initial bundle for the
     * "Eltalia" JS component. Nothing starts while reactRootView is null, so the root view must
     * exist before this runs.
     */
    private void startReactApp(JSONObject propsParam) {
        // The manager is fetched again on every start and kept in the field, which
        // emitLifecycleEvent, the lifecycle callbacks and the login receiver all read.
        reactInstanceManager = AppManager.getInstance().getReactInstanceManager();
        JSONObject headerJSONObject = new JSONObject();
        try {
            headerJSONObject.put("Content-Type", "application/json; charset=utf-8");
            headerJSONObject.put("monstrous", "196");
            // The device API level as text, for example "33" on an Android 13 device.
            headerJSONObject.put("monstrous_os", android.os.Build.VERSION.SDK_INT + "");
            // These values come from LocalPreferences with an empty group name and default to ""
            // when nothing is stored.
            headerJSONObject.put("user-agent", LocalPreferences.getInstance().getString("", "user-agent", ""));
            headerJSONObject.put("custom_header", LocalPreferences.getInstance().getString("", "custom_header", ""));
            headerJSONObject.put("FC_DID", LocalPreferences.getInstance().getString("", "FC_DID", ""));
            headerJSONObject.put("FC_ADV_ID", LocalPreferences.getInstance().getString("", "advertising_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("PAGE_TYPE", "explorenow");
        bundle.putString("APP_VER", "1349");
        bundle.putString("propsParam", propsParam.toString());
        bundle.putString("HEADER_OBJECT", headerJSONObject.toString());
        bundle.putString("defaultData", defaultData);


        try {
            if (reactRootView != null) {
                // Unmounting first lets a second call, such as one from onNewIntent, restart the
                // component with the new bundle.
                reactRootView.unmountReactApplication();
                reactRootView.startReactApplication(reactInstanceManager, "Eltalia", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"activitycycle": eventName} to JS. The event is dropped without notice when there is
     * no manager yet or the React context has not been created.
     */
    public void emitLifecycleEvent(String eventName) {
        WritableMap params = Arguments.createMap();
        params.putString("activitycycle", eventName);
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("exploreActivityLifeCycle", params);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        overridePendingTransition(R.anim.fade_in, R.anim.anim_nothing);
        setContentView(R.layout.explorenow_activity_layout);
        // Only API level 26 exactly gets an unspecified orientation; every other version is locked
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initDeviceSetup();
        activity = this;
        if (loginStatusReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(activity.getString(StringIds.action_status_change_login_logout));
            filter.addAction(activity.getString(StringIds.action_logout));
            loginStatusReceiver = new LoginStatusReceiver();
            // From API 33 on, registerReceiver needs an explicit export flag, and this call passes
            // RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(loginStatusReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(loginStatusReceiver, filter);
            }
        }
        showEmptyDialog("ExploreNowActivity");
        // The root view is built and attached before handleIntentExtras, because startReactApp
        // does nothing while reactRootView is null.
        reactRootView = new ReactRootView(activity);
        container = (LinearLayout) findViewById(R.id.fl_container);
        container.addView(reactRootView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        reactRootView.setLayoutParams(params);
        handleIntentExtras(getIntent());
    }

    /**
     * Acts only on the login/logout status action when login_status is true. The other registered
     * action, and a false status, do nothing.
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isLogin = intent.getBooleanExtra("login_status", false);
            if (action.equalsIgnoreCase(getHostActivity(ExploreNowActivity.this).getString(StringIds.action_status_change_login_logout))) {
                WritableMap params = Arguments.createMap();
                if (isLogin) {
                    // Props are rebuilt here so JS receives the auth token and ids that exist
                    // after the login.
                    params.putString("propsParam", getPropsParam(ExploreNowActivity.this).toString());
                    try {
                        if (getReactInstanceManager(ExploreNowActivity.this) != null && getReactInstanceManager(ExploreNowActivity.this).getCurrentReactContext() != null) {
                            getReactInstanceManager(ExploreNowActivity.this).getCurrentReactContext()
                                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                    .emit("exploreNowLoginEvent", params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Static accessors that the inner receiver uses to reach the outer instance's fields and
     * buildUserParams.
     */
    private static Activity getHostActivity(ExploreNowActivity exploreNowActivity) {
        return exploreNowActivity.activity;
    }

    private static ReactInstanceManager getReactInstanceManager(ExploreNowActivity exploreNowActivity) {
        return exploreNowActivity.reactInstanceManager;
    }

    private static JSONObject getPropsParam(ExploreNowActivity exploreNowActivity) {
        return exploreNowActivity.buildUserParams();
    }

    /**
     * Called from onCreate before the receiver and root view are set up; it hands the subcategory
     * and brand refreshes to PageTitleManager.
     */
    public void initDeviceSetup() {
        PageTitleManager pageTitleManager = new PageTitleManager(getApplicationContext());
        pageTitleManager.refreshSubcategoriesIfNeeded();
        pageTitleManager.refreshBrandsIfNeeded();

    }

    /**
     * Stores autoPlay in the static AppConstants.couponAutoPlay and then shows the coupon
     * selection for couponCode. Both selection callbacks are empty, and a dismiss only logs.
     * Exceptions are printed and not rethrown.
     */
    public void showCouponCodeDialog(String couponCode, String autoPlay) {
        try {
            AppConstants.couponAutoPlay = autoPlay;
            AppUtils.showCouponSelection(couponCode, false, this, dialog -> onCouponDialogDismiss(dialog), new SelectionListener() {
                @Override
                public void onItemSelected(int position) {

                }

                @Override
                public void onClick() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same coupon selection with an empty code and no-op listeners.
     */
    public void showEmptyDialog(String requestFrom) {
        try {
            AppUtils.showCouponSelection("", false, this, new DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            }, new SelectionListener() {
                @Override
                public void onItemSelected(int position) {

                }

                @Override
                public void onClick() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        super.overridePendingTransition(0, R.anim.anim_nothing);

        // A screen opened as a new activity closes itself and opens the "explorenowlanding" page
        // with "trending".
        if (isNewActivity) {
            AppLogger.getInstance().logTrace(logTag, "inside invokeDefaultOnBackPressed isNewActivity finish");
            finish();
            BootHelper.openExploreNow(this, "explorenowlanding", "trending");
        } else if (reactInstanceManager != null) {
            AppLogger.getInstance().logTrace(logTag, "inside onBackPressed inside if");
            // Hands the back press to JS. If JS does not handle it, React Native falls back to the
            // activity's default back handling.
            reactInstanceManager.onBackPressed();
        } else {
            AppLogger.getInstance().logTrace(logTag, "inside onBackPressed inside else");
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Tells other components, by broadcast, that this screen is gone; any failure is
            // printed and does not stop the teardown below.
            Intent intent = new Intent("fc.admin.fcexpressadmin.ACTION_SHOW_COMMUNITY_SWITCH");
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (reactRootView != null) {
                // Unmounting releases the JS component from this root view before the reference is
                // dropped.
                reactRootView.unmountReactApplication();
                reactRootView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reactRootView != null) {
            reactRootView = null;
        }

        if (reactContext != null) {
            reactContext = null;
        }
        System.gc();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options while a manager exists; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Remounts the app with the new intent's extras and freshly built props.
        handleIntentExtras(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        emitLifecycleEvent("pause");
        try {
            ReactContext currentReactContext = reactInstanceManager.getCurrentReactContext();
            // Pauses the shared host only when its React context currently points at this
            // activity, so pausing here cannot pause it for another activity.
            if (reactInstanceManager != null && currentReactContext != null && currentReactContext.getCurrentActivity() == this) {
                reactInstanceManager.onHostPause(this);
            }
        } catch (Exception e) {
            StringBuilder sbException = new StringBuilder();
            sbException.append("Caught Exception in onPause: ").append(e.getMessage());
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        emitLifecycleEvent("restart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        emitLifecycleEvent("resume");
        // Resets AppManager's page number to 1 on every resume.
        AppManager.getInstance().setPageNumber(1);
        try {
            if (reactInstanceManager != null) {
                // Passes this activity as both the host and the default back-button handler.
                reactInstanceManager.onHostResume(this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Invalidating both views forces a redraw of the React content after resume.
        container.invalidate();
        reactRootView.invalidate();


    }

    @Override
    protected void onStop() {
        super.onStop();
        emitLifecycleEvent("stop");
    }

}
