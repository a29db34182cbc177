/*
 * Shows a React Native gamification pop-up in a transparent activity. onCreate takes the app-wide
 * ReactInstanceManager from AppManager and starts its context in the background if it has none.
 * handleIntent wraps the POP_UP_DATA extra in JSON and passes it to loadReactScreen.
 * loadReactScreen launches the "Eltalia" component and attaches its root view to the container
 * after a delay. A broadcast receiver registered in onCreate turns a close-pop-up action into a
 * "popUpShareSucess" event for JavaScript. onDestroy unregisters that receiver, unmounts the root
 * view and removes any listener this activity added to the shared manager.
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
import android.view.WindowManager;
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
import resources.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.parenting.app.community.BaseCommunityActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GamificationPopUpActivity extends BaseCommunityActivity implements DefaultHardwareBackBtnHandler {
    private LinearLayout containerLayout;
    private Bundle launchBundle;
    private PrefsStore commonHelper;
    /**
     * Log tag used when onCreate catches an exception.
     */
    private String tag = "GamificationPopUpActivity";
    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;
    /**
     * Set only when onCreate had to start the React context itself; onDestroy removes it from the
     * shared manager and clears it.
     */
    private ReactInstanceManager.ReactInstanceEventListener reactContextListener;
    /**
     * Filled directly in onCreate when a context already exists, otherwise later by the listener
     * once background creation finishes.
     */
    public ReactContext reactContext;
    /**
     * While false, the delayed layout step in loadReactScreen subtracts the bottom margin from the
     * root view height.
     */
    private boolean fullScreen = false;
    private ShareSuccessReceiver shareReceiver;

    /**
     * Keys under which loadReactScreen stores values in the bundle given to startReactApplication.
     */
    public final String appVerKey = "APP_VER";
    public final String pageTypeKey = "PAGE_TYPE";
    public final String propsParamKey = "propsParam";
    public final String headerObjectKey = "HEADER_OBJECT";
    /**
     * JSON text built by handleIntent, for example {"popUpData":""} when the extra is absent.
     */
    public String popUpData ="";
    /**
     * Taken from the from_notification extra, false when it is missing.
     */
    public boolean fromNotification;


    @Override
    public void onRefreshClick() {

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript leaves a back press unhandled, so the inherited
        // back behavior runs.
        super.onBackPressed();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean inAppLogin, int prevUiVisibility) {

    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so React Native modules waiting on an activity result receive them;
        // this relies on onCreate having obtained the manager.
        reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_baby_name_listing_react);
        // Only API 26 gets an unspecified orientation; every other level is locked to portrait.
        if(android.os.Build.VERSION.SDK_INT==android.os.Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.containerLayout = (LinearLayout) this.findViewById(ViewIds.ll_babynames_listing);

        // Get the ReactInstanceManager
        this.reactInstanceManager = AppManager.getInstance().getReactInstanceManager();

        try {
            // The manager is shared app-wide, so its context may already exist; a listener is
            // registered and creation started only when it does not.
            if (this.reactInstanceManager != null && this.reactInstanceManager.getCurrentReactContext() == null) {
                this.reactContextListener = new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext reactContext) {
                        GamificationPopUpActivity.this.reactContext = reactContext;
                    }
                };
                // The listener is added before creation starts, so the initialized callback cannot
                // fire before anyone is listening.
                this.reactInstanceManager.addReactInstanceEventListener(this.reactContextListener);
                this.reactInstanceManager.createReactContextInBackground();
            } else {
                if (this.reactInstanceManager != null) {
                    this.reactContext = this.reactInstanceManager.getCurrentReactContext();
                }
            }

            hideActionbar();
            hideNestedScroll();
            hideBottomButton();

            this.reactRootView = new ReactRootView(this);
            commonHelper = new PrefsStore(this);
            // mActivity must be set here, before the receiver registration below, which calls it.
            mActivity = this;

            // If the intent has no extras, handleIntent throws on the null bundle. The catch below
            // then skips the window setup and the receiver registration.
            handleIntent(getIntent());

            hideBottomToolBar();
            // With a transparent window background, only the React view draws content in this
            // activity.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


            // The null check keeps this activity at one registered receiver.
            if (shareReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(mActivity.getString(StringIds.action_close_gamification_pop_up));
                shareReceiver = new ShareSuccessReceiver();
                // From API 33 the overload with an export flag is used; RECEIVER_EXPORTED also
                // accepts broadcasts sent from outside the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mActivity.registerReceiver(shareReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    mActivity.registerReceiver(shareReceiver, intentFilter);
                }
            }

        }catch (Exception e){
            AppLogger.getInstance().logError(tag,""+e.getMessage());
        }
    }

    /**
     * Whether the React view takes the full height of its container.
     *
     * @return fullScreen .
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Turns the close-pop-up broadcast into a JavaScript event carrying auth_params "progress
     * shared". It emits through the shared manager's current context, which must exist by the time
     * a broadcast arrives.
     */
    private class ShareSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(mActivity.getString(StringIds.action_close_gamification_pop_up))) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("auth_params", "progress shared");
                GamificationPopUpActivity.this.reactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("popUpShareSucess", writableMap);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the header and props JSON, starts the "Eltalia" component with the given page type,
     * and attaches the root view to the container 900 ms later.
     */
    public void loadReactScreen(String pageType, String data) {
        JSONObject headerObject = new JSONObject();
        JSONObject initProps = new JSONObject();
        try {
            headerObject.put("Content-Type", "application/json; charset=utf-8");
            headerObject.put("monstrous", "196");
            headerObject.put("monstrous_os", "" + Build.VERSION.SDK_INT);
            headerObject.put("custom_header", ServiceFactory.getLocalPreferences().formatValue("", "custom_header", ""));
            headerObject.put("user-agent", ServiceFactory.getLocalPreferences().formatValue("", "user-agent", ""));
            headerObject.put("FC_DID", ServiceFactory.getLocalPreferences().formatValue("", "FC_DID", ""));
            headerObject.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().formatValue("", "advertising_id", ""));


            headerObject.put("access-token", ServiceFactory.getLocalPreferences().formatValue("", "access-token", ""));

            // Props carry the login flag, the auth value and the stored community user id.
            initProps.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            initProps.put("ftk", UserProfileManager.getInstance(this).getAuth());
            initProps.put("bhariWalaId", CommunityHeaderManager.getInstance().getStoredCommunityUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle reactBundle = new Bundle();
        reactBundle.putString(this.pageTypeKey, pageType);
        // The app version is sent as a fixed string next to the page type.
        reactBundle.putString(this.appVerKey, "1349");
        reactBundle.putString(this.propsParamKey, initProps.toString());
        reactBundle.putString(this.headerObjectKey, headerObject.toString());
        // Only non-empty data is added. handleIntent always passes JSON text such as
        // {"popUpData":""}, so defaultData is present on that path.
        if (data != null && !data.isEmpty()) {
            reactBundle.putString("defaultData", data);
        }
        // Keeps the bundle most recently passed to the React application.
        this.launchBundle = reactBundle;
        this.reactRootView.startReactApplication(this.reactInstanceManager, "Eltalia", reactBundle);

        // The delay lets the container finish a layout pass first, since measured sizes are zero
        // before the first measure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first matters on repeat calls: adding a root view that already has
                    // this parent would throw.
                    GamificationPopUpActivity.this.containerLayout.removeAllViews();
                    GamificationPopUpActivity.this.containerLayout.addView(GamificationPopUpActivity.this.reactRootView);
                    // addView gave the root view LinearLayout params generated by the container,
                    // so this cast holds.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) GamificationPopUpActivity.this.reactRootView.getLayoutParams();
                    if (isFullScreen()) {
                        layoutParams.height = GamificationPopUpActivity.this.containerLayout.getMeasuredHeight();
                    } else {
                        // For example, a measured height of 1600 and a bottom margin of 120 give
                        // the root view a height of 1480.
                        layoutParams.height = GamificationPopUpActivity.this.containerLayout.getMeasuredHeight() - getBottomMarginForBabyNamesActivity();
                    }
                    layoutParams.width = GamificationPopUpActivity.this.containerLayout.getMeasuredWidth();
                    GamificationPopUpActivity.this.reactRootView.setLayoutParams(layoutParams);
                    GamificationPopUpActivity.this.containerLayout.invalidate();
                    GamificationPopUpActivity.this.reactRootView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 900);
    }

    /**
     * Reads the pop-up extras and opens the pop-up page. An extra "abc" becomes
     * {"popUpData":"abc"}, and a missing extra becomes {"popUpData":""}.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("popUpData", bundle.getString("POP_UP_DATA", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.popUpData = sendData.toString();
        this.fromNotification = bundle.getBoolean("from_notification", false);

        // The page type selects the pop-up screen inside the shared "Eltalia" component.
        loadReactScreen("communitygamificationpopup", popUpData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (shareReceiver != null) {
                // Unregisters the receiver that onCreate registered on this same activity through
                // mActivity.
                unregisterReceiver(shareReceiver);
            }

            if (this.reactRootView != null) {
                // Unmounting detaches this screen's React application before the reference is
                // dropped.
                this.reactRootView.unmountReactApplication();
                this.reactRootView = null;
            }

            // The anonymous listener holds this activity. Removing it stops the app-wide manager
            // from keeping the activity reachable after destruction.
            if (this.reactInstanceManager != null && this.reactContextListener != null) {
                this.reactInstanceManager.removeReactInstanceEventListener(this.reactContextListener);
                this.reactContextListener = null;
            }

            if (this.reactRootView != null) {
                this.reactRootView = null;
            }

            if (this.reactContext != null) {
                this.reactContext = null;
            }

            if (this.containerLayout != null) {
                this.containerLayout.removeAllViews();
                this.containerLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests a garbage collection after the references are cleared; the runtime may ignore
        // the request.
        System.gc();
    }
}
