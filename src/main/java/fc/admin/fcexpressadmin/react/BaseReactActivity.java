/*
 * Base screen that mounts a React Native page from the app-wide ReactInstanceManager into the
 * layout layReactParent and passes native state to JavaScript. A subclass calls onCreate here
 * first, which creates the root view and takes the manager, then startReactPage, which packs page
 * type, props and request headers into a Bundle and starts the JS app. The first onResume attaches
 * and sizes the root view after a short delay and shows any page left in the static pendingPage;
 * later resumes may push fresh login data via refreshReactData. Back presses, host pause and
 * resume, and destroy are forwarded to the manager and the root view.
 */
package fc.admin.fcexpressadmin.react;

import app.AppManager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fc.admin.fcexpressadmin.BaseActivityNew;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.view.AddressDialogView;

import eltalia.commonlibrary.app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.MoengageTracker;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.notification.InAppNotificationManager;

public class BaseReactActivity extends BaseActivityNew implements DefaultHardwareBackBtnHandler, ReactInstanceManager.ReactInstanceEventListener {
    /**
     * Static, so a value set by one screen is shared by every instance until onResume shows it and
     * clearPendingState empties it.
     */
    static private String pendingPage = "";
    static private String pendingParam = "";
    public final String pageTypeKey = "PAGE_TYPE";
    public final String appVerKey = "APP_VER";
    public final String propsKey = "propsParam";
    public final String headerKey = "HEADER_OBJECT";
    public final String extraKey = "Andrpo";
    /**
     * Filled by onReactContextInitialized or lazily from the manager; calls into JS are skipped
     * while it is null.
     */
    public ReactContext reactContext;
    public InAppNotificationManager pageHelper;
    private TouchCallback touchCallback;
    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;
    private boolean refreshOnResume = false;
    private boolean isFullHeight = false;
    /**
     * Used both as the logger tag and as the preference group for the club flag read in
     * refreshReactData; appendLogTag extends it.
     */
    private String logTag = "BaseReactActivity";
    private String currentPage = "";
    /**
     * Last bundle built by startReactPage; refreshReactData applies it to the root view again.
     */
    private Bundle appProperties;
    private Context activityContext;
    private int retryCount = 0;
    private ViewGroup contentContainer;

    public BaseReactActivity() {
    }

    /**
     * Takes the manager held by AppManager, so screens built on this class drive one shared React
     * instance.
     */
    private void initReactManager() {
        this.reactInstanceManager = AppManager.getInstance().getReactInstanceManager();
    }

    public void setPendingPage(String pageType) {
        pendingPage = pageType;
    }

    /**
     * Applies the last page props to the root view again, then calls refreshData on the JS module
     * JavaScriptVisibleToJava with one string: JSON with isLoggedIn, ftk, isClubUser and
     * savedList. savedList carries the local search history only for a logged-out user and is
     * empty otherwise. Without a React context the JS call is skipped; any exception is printed
     * and swallowed.
     */
    public void refreshReactData() {
        ReactRootView view = this.reactRootView;
        if (view != null) {
            view.setAppProperties(this.appProperties);
        }
        try {
            if (this.reactContext == null) {
                this.reactContext = this.reactInstanceManager.getCurrentReactContext();
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            jSONObject.put("ftk", UserProfileManager.getInstance(this).getFtk());
            jSONObject.put("isClubUser", ServiceFactory.getLocalPreferences().getBoolean(this.logTag, "IS_FC_CLUB_MEMBER", false));
            if (UserProfileManager.getInstance(this).isLoggedIn()) {
                jSONObject.put("savedList", "");
            } else {
                jSONObject.put("savedList", new SearchHistoryManager(this).getRawHistory());
            }
            ReactContext context = this.reactContext;
            if (context != null) {
                CatalystInstance catalystInstance = context.getCatalystInstance();
                WritableNativeArray writableNativeArray = new WritableNativeArray();
                writableNativeArray.pushString(jSONObject.toString());
                catalystInstance.callFunction("JavaScriptVisibleToJava", "refreshData", writableNativeArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFullHeight(boolean fullHeight) {
        this.isFullHeight = fullHeight;
    }

    /**
     * Parses the session's user detail string and hands it to UserProfileData.onUserProfileUpdate
     * in JS; text that is not valid JSON throws inside the try so nothing is sent, and a missing
     * React context also skips the call.
     */
    public void sendUserProfileToReact() {
        String profileJson = getUserSession().getAllUserDetailString();
        try {
            if (reactContext == null) {
                reactContext = reactInstanceManager.getCurrentReactContext();
            }
            JSONObject userProfile = new JSONObject(profileJson);
            if (reactContext != null) {
                CatalystInstance catalystInstance = reactContext.getCatalystInstance();
                WritableNativeArray writableNativeArray = new WritableNativeArray();
                writableNativeArray.pushString(userProfile.toString());
                catalystInstance
                        .callFunction("UserProfileData", "onUserProfileUpdate", writableNativeArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean changed, int code) {
    }

    public void setTouchCallback(TouchCallback callback) {
        this.touchCallback = callback;
    }

    public void setRefreshOnResume(boolean refresh) {
        this.refreshOnResume = refresh;
    }

    /**
     * Appends with an underscore; the address book screen, for example, turns the tag into
     * BaseReactActivity_AddressBookReactActivity, and a second call would append again.
     */
    public void appendLogTag(String suffix) {
        this.logTag += "_" + suffix;
    }

    /** A React page with its own header: the toolbar stays hidden and the page fills the screen. */
    public void setupReactLayout() {
        hideActionBar();
        setFullHeight(true);
    }

    /** Writes message to the log under the screen's log tag. */
    public void logMessage(String message) {
        app.debug.AppLogger.getInstance().d(logTag, message);
    }

    /** The screen takes up the app's React instance (AppManager), as onCreate does. */
    public void initReactInstance() {
        initReactManager();
    }

    /** Leaving a React page: the keyboard its fields opened is closed. */
    public void handleBackNavigation() {
        hideKeyboard(this);
    }

    /**
     * Builds the launch bundle: PAGE_TYPE, APP_VER, propsParam (props as a JSON string) and
     * HEADER_OBJECT (the headers as a JSON string). props is changed in place, gaining the club
     * flag, access token and unboxd_flag. The bundle and page type are stored before launch, so
     * refreshReactData and the onResume sizing can use them even when the root view is missing and
     * nothing starts.
     */
    public void startReactPage(String pageType, JSONObject props) {
        JSONObject headers = new JSONObject();
        try {
            headers.put("Content-Type", "application/json; charset=utf-8");
            headers.put("monstrous", "196");
            headers.put("monstrous_os", Build.VERSION.SDK_INT + "");
            // Header values come from local preferences under an empty group key; an absent key
            // gives an empty string.
            headers.put("user-agent", ServiceFactory.getLocalPreferences().getString("", "user-agent", ""));
            headers.put("custom_header", ServiceFactory.getLocalPreferences().getString("", "custom_header", ""));
            headers.put("FC_DID", ServiceFactory.getLocalPreferences().getString("", "FC_DID", ""));
            headers.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("", "advertising_id", ""));
            props.put("IS_FC_CLUB_MEMBER", ServiceFactory.getLocalPreferences().getBoolean("", "IS_FC_CLUB_MEMBER", false));
            props.put("access-token", ServiceFactory.getLocalPreferences().getString("", "access-token", ""));
            props.put("unboxd_flag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString(this.pageTypeKey, pageType);
        bundle.putString(this.appVerKey, "1349");
        bundle.putString(this.propsKey, props.toString());
        bundle.putString(this.headerKey, headers.toString());
        this.appProperties = bundle;
        // onResume compares this against two page types to decide whether toolbar heights are
        // taken off.
        this.currentPage = pageType;
        try {
            ReactRootView view = this.reactRootView;
            if (view != null) {
                // Starts the JS component registered as Eltalia on the shared manager; onCreate
                // must have run first so the root view exists.
                view
                        .startReactApplication(this.reactInstanceManager, "Eltalia", this.appProperties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // An open address sheet is collapsed and consumes the press.
        AddressDialogView addressDialogView = this.addressDialogView;
        if (addressDialogView != null && addressDialogView.isPopupVisible()) {
            this.addressDialogView.collapseSheet();
            return;
        }
        String str = this.returnPage;
        // With a returnPage set, the activity handles back itself; otherwise JS gets the press
        // first through the manager, and the parent handles it only when there is no manager.
        if (str != null && str.length() > 0) {
            super.onBackPressed();
        } else if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Passes null, so saved instance state is not handed to the parent class.
        super.onCreate((Bundle) null);
        setContentView(R.layout.activity_react);
        // -1 and 1 are the unspecified and portrait screen orientations: API 26 leaves orientation
        // free, every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
        this.activityContext = this;
        // Created here but added to layReactParent only in the delayed step of onResume.
        this.reactRootView = new ReactRootView(this);
        initReactManager();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layReactParent);
        if (linearLayout != null) {
            // Returns true in both cases, so the parent layout consumes each touch it receives;
            // the callback is optional.
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (BaseReactActivity.this.touchCallback == null) {
                        return true;
                    }
                    BaseReactActivity.this.touchCallback.onTouched();
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unmounts the JS app before dropping the view reference; failures are printed and
            // ignored.
            if (this.reactRootView != null) {
                this.reactRootView.unmountReactApplication();
                this.reactRootView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.reactRootView != null) {
            this.reactRootView = null;
        }
        if (this.reactContext != null) {
            this.reactContext = null;
        }
        if (this.touchCallback != null) {
            this.touchCallback = null;
        }
        InAppNotificationManager.reset();
        System.gc();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // 82 is the menu key, which opens the React dev options
        if (keyCode != 82 || this.reactInstanceManager == null) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        this.reactInstanceManager.showDevOptionsDialog();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (this.reactInstanceManager != null) {
                // Tells the shared React instance that its host is paused; paired with
                // onHostResume in onResume.
                this.reactInstanceManager.onHostPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        // Delivered once the screen is registered through setListening(true); stores the new
        // context for later calls into JS.
        this.reactContext = context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (this.reactInstanceManager != null) {
                // Passing this twice makes the activity both the host and the back-button handler,
                // so back presses JS leaves unhandled come back to invokeDefaultOnBackPressed.
                this.reactInstanceManager.onHostResume(this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout work runs 10 ms later through a Handler on the calling thread's looper; the
        // measured sizes read there come from the last measure pass.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout linearLayout = (LinearLayout) BaseReactActivity.this.findViewById(R.id.layReactParent);
                    BaseReactActivity.this.contentContainer = (ViewGroup) BaseReactActivity.this.findViewById(R.id.content_root_layout);
                    // An empty container means the root view is not attached yet, so this branch
                    // runs once per screen; later resumes take the refresh branch instead.
                    if (linearLayout.getChildCount() == 0) {
                        linearLayout.addView(BaseReactActivity.this.reactRootView);
                        if (BaseReactActivity.this.pageHelper == null) {
                            BaseReactActivity baseReactActivity = BaseReactActivity.this;
                            // Created once, on the content root and the inherited header view; it
                            // later shows the pending page.
                            baseReactActivity.pageHelper = new InAppNotificationManager(baseReactActivity, baseReactActivity.contentContainer, null, BaseReactActivity.this.headerView);
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) BaseReactActivity.this.reactRootView.getLayoutParams();
                        if (BaseReactActivity.this.isFullHeight) {
                            layoutParams.height = linearLayout.getMeasuredHeight();
                        } else {
                            layoutParams.height = linearLayout.getMeasuredHeight();
                        }
                        try {
                            if (BaseReactActivity.this.currentPage.equalsIgnoreCase("featuredoffernewreact") || BaseReactActivity.this.currentPage.equalsIgnoreCase("categorylanding")) {
                                LinearLayout toolbarLayout = (LinearLayout) BaseReactActivity.this.findViewById(R.id.include_toolbar_layout);
                                toolbarLayout.getMeasuredHeight();
                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) BaseReactActivity.this.findViewById(R.id.collapsing_toolbar_layout);
                                collapsingToolbarLayout.getMeasuredHeight();
                                // For these two pages the toolbar and collapsing toolbar heights
                                // are taken off the parent height, e.g. 1800 - 150 - 300 = 1350
                                // px; any failure here leaves the full parent height in place.
                                layoutParams.height = linearLayout.getMeasuredHeight() - toolbarLayout.getMeasuredHeight() - collapsingToolbarLayout.getMeasuredHeight();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Width always follows the parent's measured width.
                        layoutParams.width = linearLayout.getMeasuredWidth();
                        BaseReactActivity.this.reactRootView.setLayoutParams(layoutParams);
                        linearLayout.invalidate();
                        BaseReactActivity.this.reactRootView.invalidate();
                        // A pending page is shown once through pageHelper and then cleared; the
                        // state is static, so this clears it for every screen.
                        if (BaseReactActivity.pendingPage != null && !BaseReactActivity.pendingPage.isEmpty()) {
                            BaseReactActivity.this.pageHelper.showNotification(BaseReactActivity.pendingPage, "", BaseReactActivity.pendingParam, "", null);
                            BaseReactActivity.this.clearPendingState();
                        }
                    } else if (BaseReactActivity.this.refreshOnResume) {
                        try {
                            if (BaseReactActivity.this.reactContext == null) {
                                BaseReactActivity.this.reactContext = BaseReactActivity.this.reactInstanceManager.getCurrentReactContext();
                            }
                            // Refreshes only while the network is up; if the context is still null
                            // this call throws, the catch below prints it and no refresh happens.
                            if (AppUtils.isNetworkConnected(BaseReactActivity.this.reactContext.getCurrentActivity())) {
                                BaseReactActivity.this.refreshReactData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the MoEngage tracker on each start to show in-app messages on this screen.
        MoengageTracker.showInAppMessage(this);
    }

    /** True while a page waits to be shown once the root view is attached (setPendingPage). */
    public boolean hasPendingNavigation() {
        return pendingPage != null && !pendingPage.isEmpty();
    }

    /**
     * Empties both static values, which every screen on this class shares.
     */
    public void clearPendingState() {
        pendingPage = "";
        pendingParam = "";
    }

    /** Starts or stops hearing when the React context is ready (onReactContextInitialized). */
    public void setListening(boolean listening) {
        // Does nothing until a manager has been taken.
        if (reactInstanceManager == null) {
            return;
        }
        if (listening) {
            reactInstanceManager.addReactInstanceEventListener(this);
        } else {
            reactInstanceManager.removeReactInstanceEventListener(this);
        }
    }

    /** The screen's login changes come to its onUserLoginStatusChange. */
    public void registerLoginCallback() {
        registerLoginCallback(this);
    }

    public void initViews() {
        setupReactLayout();
    }

    public void setupReactRoot() {
        initReactManager();
    }

    public void setScreenTag(String tag) {
        setPageName(tag);
    }

    /**
     * Receives touches on the React parent layout once set with setTouchCallback.
     */
    public interface TouchCallback {
        void onTouched();
    }
}
