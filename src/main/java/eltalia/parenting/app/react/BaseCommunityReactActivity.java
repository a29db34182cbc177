/*
 * Shared base for the community React screens. In onCreate it prepares a ReactRootView and takes
 * the app-wide ReactInstanceManager; a subclass then calls startReactScreen with a screen name and
 * JSON. onResume attaches the root view to the listing container after a delay, sized to the
 * measured container. startReactScreen packs request headers, login properties and the JSON into
 * the initial properties of the "Eltalia" React application. Login changes, activity results and
 * unhandled back presses pass between this activity and the React side, and reactContext is the
 * field subclasses use to call JS modules.
 */
package eltalia.parenting.app.react;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.parenting.app.community.BaseCommunityActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCommunityReactActivity extends BaseCommunityActivity implements DefaultHardwareBackBtnHandler {

    private String logTag = "BaseCommunityReactActivity";
    private PrefsStore activityHelper;
    private ReactRootView rootView;
    private Bundle launchBundle;
    private ReactInstanceManager reactInstanceManager;
    private LinearLayout listingContainer;

    public final String appVerKey = "APP_VER";
    public final String pageTypeKey = "PAGE_TYPE";
    public final String propsParamKey = "propsParam";
    public final String headerObjectKey = "HEADER_OBJECT";
    public final String bundleAssetName = "index.android.bundle";
    public final String moduleName = "index";
    /**
     * Set in onCreate when the instance manager already has a context, and filled lazily by
     * callers that find it null. Subclasses clear it in onDestroy.
     */
    public ReactContext reactContext;

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public boolean isBottomBarHidden() {
        return bottomBarHidden;
    }

    public void setBottomBarHidden(boolean bottomBarHidden) {
        this.bottomBarHidden = bottomBarHidden;
    }

    /**
     * When true, onResume gives the root view the container's full height instead of subtracting
     * the bottom margin.
     */
    private boolean bottomBarHidden = false;

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS does not handle the back press, so the native back behaviour
        // runs.
        super.onBackPressed();
    }

    public void showActionBarView() {
        showActionbar();
    }

    public void startReactScreen(String screenName, String jsonData) {

        JSONObject headers = new JSONObject();
        JSONObject props = new JSONObject();
        try {
            // Each header value except the fixed ones is read from local preferences and becomes
            // an empty string if none is stored.
            headers.put("Content-Type", "application/json; charset=utf-8");
            headers.put("monstrous", "196");
            headers.put("monstrous_os", String.valueOf(Build.VERSION.SDK_INT));
            headers.put("custom_header", ServiceFactory.getLocalPreferences().getString("", "custom_header", ""));
            headers.put("user-agent", ServiceFactory.getLocalPreferences().getString("", "user-agent", ""));
            headers.put("FC_DID", ServiceFactory.getLocalPreferences().getString("", "FC_DID", ""));
            headers.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("", "advertising_id", ""));
            headers.put("access-token", ServiceFactory.getLocalPreferences().getString("", "access-token", ""));


            // Login state, auth token and community user id go to the screen as one JSON string
            // under propsParam. onUserLoginStatusChange later sends the same shape to JS.
            props.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            props.put("ftk", UserProfileManager.getInstance(this).getAuth());
            props.put("bhariWalaId", CommunityHeaderManager.getInstance().getStoredCommunityUserId());

        } catch (JSONException e) {
            // A JSON failure is printed, and the screen still starts with whatever was put before
            // it.
            e.printStackTrace();
        }

        Bundle initialProperties = new Bundle();
        initialProperties.putString(pageTypeKey, screenName);
        initialProperties.putString(appVerKey, "1349");
        initialProperties.putString(propsParamKey, props.toString());
        initialProperties.putString(headerObjectKey, headers.toString());
        // Null or empty JSON leaves out defaultData entirely, rather than passing an empty string.
        if (jsonData != null && !jsonData.isEmpty()) {
            initialProperties.putString("defaultData", jsonData);
        }

        launchBundle = initialProperties;

        try {
            // rootView is created in onCreate, so this must be called after super.onCreate. An
            // exception, including one from a null rootView, is swallowed and no screen appears.
            if (reactInstanceManager != null) {
                rootView.startReactApplication(reactInstanceManager, "Eltalia", initialProperties);
            } else {
                // Falls back to the app-wide manager when none has been set yet.
                reactInstanceManager = AppManager.getInstance().getReactInstanceManager();
                rootView.startReactApplication(reactInstanceManager, "Eltalia", initialProperties);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null so the base classes start fresh instead of restoring saved state.
        super.onCreate(null);
        setContentView(LayoutIds.activity_baby_name_listing_react);
        // On API level 26 the orientation is left unspecified, and every other level is locked to
        // portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        listingContainer = ((LinearLayout) findViewById(ViewIds.ll_babynames_listing));

        // The same app-wide manager is stored both in this class's field and in the inherited
        // mReactInstanceManager that subclasses read.
        reactInstanceManager = mReactInstanceManager = AppManager.getInstance().getReactInstanceManager();
        hideActionbar();
        hideNestedScroll();
        hideBottomButton();
        rootView = new ReactRootView(this);
        activityHelper = new PrefsStore(this);

        if (reactContext == null) {
            if (reactInstanceManager != null) {
                reactContext = reactInstanceManager.getCurrentReactContext();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (rootView != null) {
            // Unmounting before super.onDestroy detaches the React screen while the activity still
            // exists.
            rootView.unmountReactApplication();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attach the React root view after the container has been measured
        final Handler handler = new Handler();
        // The 900 ms delay lets the container be measured first. Example: a container height of
        // 1800 and a bottom margin of 150 give the root view 1650, or 1800 when the bottom bar is
        // hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removing all children first lets each resume re-add rootView without it
                    // already having a parent.
                    listingContainer.removeAllViews();
                    listingContainer.addView(rootView);
                    LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) rootView.getLayoutParams());
                    if (isBottomBarHidden()) {
                        params.height = listingContainer.getMeasuredHeight();
                    } else {
                        params.height = listingContainer.getMeasuredHeight() - getBottomMarginForBabyNamesActivity();
                    }
                    params.width = listingContainer.getMeasuredWidth();
                    rootView.setLayoutParams(params);

                    listingContainer.invalidate();
                    rootView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 900);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so React native modules receive the results of activities they started.
        reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onUserLoginStatusChange(boolean oldUserLoginState, boolean newUserLoginState, int loginStateChangedType) {
        try {
            // Takes the current context from the instance manager if none is cached.
            if (reactContext == null) {
                reactContext = this.getReactInstanceManager().getCurrentReactContext();
            }
            JSONObject props = new JSONObject();
            props.put("isLoggedIn", newUserLoginState);
            props.put("ftk", UserProfileManager.getInstance(this).getAuth());
            props.put("bhariWalaId", CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            if (reactContext != null) {
                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                WritableNativeArray params = new WritableNativeArray();
                params.pushString(props.toString());
                // The JS module must be registered under this name to receive the new login props
                // as its single string argument.
                catalystInstance.callFunction("onUserLoginStatusChangeFromBaseCommunityReactActivity", "onUserLoginStatusChange", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
