/*
 * Connects a React Native screen to the native app. Its exported methods drive UI on the current
 * host activity, return stored settings and session values through promises, and start the
 * post-login sequence. initialize registers broadcast receivers and a process lifecycle observer.
 * Most receivers only raise boolean flags, which onConnected sends to JavaScript as one
 * onSessionConnect event and then clears, so each change is reported once. After login, user
 * details are fetched, the profile may be updated, and a package-scoped login broadcast feeds this
 * module's own login flag.
 */
package fc.admin.fcexpressadmin.react.modules;

import app.AppManager;

import app.core.AppController2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import storage.CartDao;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.debug.AppLogger;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.BaseActivityNew;
import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.R;
import app.resources2.StringIds;
import fc.admin.fcexpressadmin.activity.AccRegister;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.explorenow.ExploreNowActivity;
import fc.admin.fcexpressadmin.service.MergeNotificationCountService;
import fc.admin.fcexpressadmin.service.MergeShortlistProductService;
import fc.admin.fcexpressadmin.utils.PageTitleManager;
import fc.admin.fcexpressadmin.utils.MergeCartService;

import app.callback.LoadListener;

import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.app.utils.InputValidationUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ProductListType;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import eltalia.parenting.app.utils.IntentUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import app.errorlog.ErrorLogSender;
import app.errorlog.PersonalDetailsUpdateHelper;
import app.errorlog.UserDetailRequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.LoginParser;

import app.config4.UserProfileManager;
import app.config4.AppConstants;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.AppConfig;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.analytics2.AnalyticsTracker;

/**
 * Host lifecycle callbacks reach this object because initialize registers it with the React
 * context; of those callbacks only onHostResume does any work.
 */
public class BaseReactModule extends ReactContextBaseJavaModule implements ActivityEventListener,
        LifecycleEventListener {
    // -----------------------------------------------------
    // region Variables
    // -----------------------------------------------------
    public static String TAG = BaseReactModule.class.getSimpleName();
    /**
     * mContext is used for Android services, receivers, broadcasts and resource strings, while
     * mReactContext is used to emit JavaScript events and to register the lifecycle listener.
     */
    private Context mContext;
    private BaseActivity mActivity = null;
    private ReactContext mReactContext;
    /**
     * Pending-change flags raised by the receivers below and sent to JavaScript by onConnected,
     * which resets all eight of them to false after each emission.
     */
    private boolean isLoggedIn = false;
    private boolean isLoggedOut = false;
    private boolean isCountUpdate = false;
    private boolean isChildUpdate = false;
    private boolean isShowHelpScreen = false;
    private boolean isRecentlyViewCountUpdate = false;
    private boolean isPermissiongranted = false;
    private boolean isCartClubTransactionSuccess = false;
    /**
     * App state flags carried by appStateChangeEvent; onAppStateChange clears all three after
     * emitting, so a true value is reported only by the emission that set it.
     */
    private boolean isAppInForeground;
    private boolean isAppInBackground;
    /**
     * isNewUser is set by onLoggedInSuccessfully and copied into the login broadcast as
     * isNewUserOnLogin; isappInBackgroundForBG is the third app state flag.
     */
    private boolean isNewUser, isappInBackgroundForBG;

    private CartCountReceiver mMessageReceiver;//Cart count changed receiver
    private ShortlistCountReceiver mShortListReceiver;
    private RecentlyViewCountChangeReceiver mRecentlyViewCountChangeReceiver;
    private NotificationCountReceiver mNotificationCountReceiver;
    private AppBgListner mAppBgListner;
    private AppLifecycleObserver mAppLifecycleObserver;
    private LocationApplyClickListener mLocationApplyClickReciever;
    /**
     * logInLogoutBroadcastListener and childDataUpdatedBroadcastListener are registered on the
     * Android context, so invalidate needs these exact references to unregister them; the count
     * receivers go through the app's broadcast sender instead.
     */
    private LoginStatusReceiver logInLogoutBroadcastListener;
    private ChildDataUpdatedReceiver childDataUpdatedBroadcastListener;
    private PermissionRequestReceiver permissionRequestBroadcastListener;
    private ClubTransactionSuccessReceiver clubTransactionSuccessBroadcastListener;
    public static List<String> DSLITE_LIST = Arrays.asList("192.0.0.0", "192.0.0.1", "192.0.0.2", "192.0.0.3", "192.0.0.4", "192.0.0.5", "192.0.0.6", "192.0.0.7");
    /**
     * Guards checkSmartLockAndFinishActivity against a second user-details request while one is
     * pending; it is set just before the request and reset in each success and error callback,
     * including the later profile-update callbacks.
     */
    private boolean fetchUserDetailRequestCalled;

    // -----------------------------------------------------
    // endregion
    // -----------------------------------------------------


    @Override
    public String getName() {
        // React Native registers the module under this name, so JavaScript reaches these methods
        // as BaseReactModule unless TAG has been reassigned first.
        return TAG;
    }

    public BaseReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // getReactApplicationContext returns the context just passed to super, so both fields
        // refer to the same object.
        mContext = reactContext;
        mReactContext = getReactApplicationContext();

    }



    //----------------------------------------------
    // <editor-fold desc="ReactMethod">
    //----------------------------------------------

    @ReactMethod
    public void checkforAppUpdate(int idvalue) {
        // Pattern used by the UI methods below: React Native calls @ReactMethod methods off the UI
        // thread, so work is posted to the activity's UI thread, and the activity is read again
        // inside run because it can change before the task runs. With no activity attached,
        // getCurrentActivity returns null, the call throws here, and the exception is only
        // printed, so the request is dropped.
        try {
            int updateType = idvalue;
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the two base activity types expose checkForAppUpdate; the integer is
                    // passed through unchanged, and any other host ignores the request.
                    if (getCurrentActivity() instanceof BaseActivity) {
                        ((BaseActivity) getCurrentActivity()).checkForAppUpdate(updateType);
                    } else if (getCurrentActivity() instanceof BaseActivityNew) {
                        ((BaseActivityNew) getCurrentActivity()).checkForAppUpdate(updateType);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showHideNavigationDrawer(final String type) {
        try {
            // Checking for null before posting means a detached bridge does nothing instead of
            // throwing into the catch.
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getCurrentActivity() instanceof BaseActivity) {
                            } else if (getCurrentActivity() instanceof BaseActivityNew) {
                                ((BaseActivityNew) getCurrentActivity()).setNavigationDrawerVisible(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void hideGoToCartButton() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same dispatch as the methods above; a host that is neither base type
                        // keeps its cart button as it is.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) getCurrentActivity()).hideGoToCartButton();
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            ((BaseActivityNew) getCurrentActivity()).hideGoToCartButton();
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

    @ReactMethod
    public void hideActionBar() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The action bar is hidden by the host itself; hosts of other types leave
                        // it shown.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) getCurrentActivity()).hideActionBar();
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            ((BaseActivityNew) getCurrentActivity()).hideActionBar();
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

    @ReactMethod
    public void checkLocationPermission() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void checkPermissionAndShowHelpScreen() {
        try {

            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The decision about permissions and the help screen is left entirely to
                        // the host activity; this method only forwards the call.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) getCurrentActivity()).checkPermissionAndShowHelpScreen();

                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            ((BaseActivityNew) getCurrentActivity()).checkPermissionAndShowHelpScreen();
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

    @ReactMethod
    public void showActionBar() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Counterpart of hideActionBar for the same two host types.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) getCurrentActivity()).showActionBar();

                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            ((BaseActivityNew) getCurrentActivity()).showActionBar();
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

    @ReactMethod
    public void showGoToCartButton() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Counterpart of hideGoToCartButton for the same two host types.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) getCurrentActivity()).showGoToCartButton();
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            ((BaseActivityNew) getCurrentActivity()).showGoToCartButton();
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

    @ReactMethod
    public void hideCommunitySwitch() {

        try {
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // For a BaseActivity the switch is always disabled, while the toggle's
                            // visibility depends on the host type checked next.
                            if (getCurrentActivity() instanceof BaseActivity) {
                                ((BaseActivity) getCurrentActivity()).setCommunitySwitchEnabled(false);
                                // The toggle is hidden in every case except a HomeActivity whose
                                // childChangeEnabled is true; for example, on HomeActivity with
                                // childChangeEnabled true the switch is disabled but the toggle
                                // stays visible.
                                if(getCurrentActivity() instanceof  HomeActivity&& !HomeActivity.childChangeEnabled){
                                    ((BaseActivity) getCurrentActivity()).hideCommunityToggle("hideCommunitySwitch 426");
                                }else if(!(getCurrentActivity() instanceof  HomeActivity)){
                                    ((BaseActivity) getCurrentActivity()).hideCommunityToggle("hideCommunitySwitch 426");
                                }

                            } else if (getCurrentActivity() instanceof BaseActivityNew) {
                                ((BaseActivityNew) getCurrentActivity()).setCommunitySwitchEnabled(false);
                                ((BaseActivityNew) getCurrentActivity()).hideCommunityToggle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void showCommunitySwitch() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The switch is enabled before the toggle is shown, and TAG is passed as
                        // the caller label, for either base type.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            ((BaseActivity) getCurrentActivity()).setCommunitySwitchEnabled(true);
                            ((BaseActivity) getCurrentActivity()).showCommunityToggle(TAG);
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            ((BaseActivityNew) getCurrentActivity()).setCommunitySwitchEnabled(true);
                            ((BaseActivityNew) getCurrentActivity()).showCommunityToggle(TAG);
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

    @ReactMethod
    public void setSwitchChildData(String data) {

        try {
            // Expects a JSON object string with childid and childname; a malformed string throws
            // here, and the whole call is skipped with the exception printed.
            JSONObject jObject = new JSONObject(data);
            if (data != null) {

                JSONObject jsonObject = new JSONObject(data);

                // optString gives an empty string for a missing key, so an absent childid or
                // childname reaches the code below as empty text.
                String chId = jsonObject.optString("childid");
                String chName = jsonObject.optString("childname");

                // The name is stored only when the key is present, so a payload without childname
                // keeps the previously stored value.
                if (jsonObject.has("childname")) {
                    AppConfig.getInstance().setChildNameReact(jsonObject.optString("childname", ""));
                }

                // Clears HomeActivity's pending-switch flag now that a selection has arrived from
                // JavaScript.
                if (getCurrentActivity() instanceof HomeActivity && ((HomeActivity) getCurrentActivity()).childSwitchPending) {

                    ((HomeActivity) getCurrentActivity()).childSwitchPending = false;

                }

                // The full payload is saved on every call, as the text of the parsed object,
                // whatever the login state.
                ServiceFactory.getLocalPreferences().putString(TAG, "selectedchilddetail", jObject + "");

                if( UserProfileManager.getInstance().isLoggedIn())
                {
                    if (chId != null && !jObject.toString().trim().isEmpty())
                    {
                       // On the logged-in path the new id is compared with the stored one, which
                       // defaults to 0. Example: with a stored 0 and a parsed id of 123, the
                       // method stores 123 and sets the home reload flag; a second call with the
                       // same id finds them equal and writes nothing.
                       long selectedChildId=ServiceFactory.getLocalPreferences().getLong(TAG, "selectedChildID", 0L);
                       long childid=AppUtils.parseLongSafe(chId);

                        if(selectedChildId!=childid){

                            AppLogger.getInstance().logTrace(TAG, "KEY_SELECTED_CHILD_ID selectedChildId :"+childid);
                            ServiceFactory.getLocalPreferences().putLong(TAG, "selectedChildID", childid);
                            ServiceFactory.getLocalPreferences().putBoolean(TAG, "reload_webView_after_hp_childchange_for_hp", true);
                        }
                    }

                }else{

                    // Guests keep only the display name, not an id.
                    ServiceFactory.getLocalPreferences().putString(TAG, "selectedChildName", chName);
                }

                try {

                    // Child attributes go to the tracker only when the stored child list has more
                    // entries than the stored count, for example a count of 2 against a
                    // three-element array. A missing or malformed list throws in the JSONArray
                    // parse and is logged at verbose level.
                    String data11 = ServiceFactory.getLocalPreferences().getString(TAG, "childdetail", "");


                    int lastCount = ServiceFactory.getLocalPreferences().getInt(TAG, "childdetailcount", 0);
                    JSONArray array = new JSONArray(data11);


                    if (lastCount < array.length()) {
                        MoengageTracker.setChildAttributes(data11);
                    }

                }catch (Exception e){
                    AppLogger.getInstance().logVerbose(TAG, "setSwitchChildData MoengageAnalytics Exception: " + e.getMessage());

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @ReactMethod
    public void onLoginSuccsess(JSONObject responseData) {
        // Hands the login response to parseLoginData, which starts the native post-login sequence;
        // nothing is returned to JavaScript.
        parseLoginData(responseData);
    }

    @ReactMethod
    public void showBirthdayUnitDialog(final int unit) {
        try {
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The unit goes to the shared birthday popup, with an empty string and
                            // false as the remaining arguments; non-base hosts show nothing.
                            if (getCurrentActivity() instanceof BaseActivity) {
                                AppUtils.showBirthdayPopup((BaseActivity) getCurrentActivity(), unit, "", false);

                            } else if (getCurrentActivity() instanceof BaseActivityNew) {
                                AppUtils.showBirthdayPopup((BaseActivityNew) getCurrentActivity(), unit, "", false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showLocationPopup() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Also reads the activity the application tracks. That activity is used only
                    // as a fallback when the React current activity is neither base type: if it is
                    // a HomeActivity, home is reloaded instead of a popup being shown.
                    Activity currentActivity = null;
                    if (mReactContext != null) {
                        currentActivity = ((AppController) mReactContext.getApplicationContext()).getCurrentActivity();
                    }

                    try {
                        if (getCurrentActivity() instanceof BaseActivity) {
                            // The keyboard is hidden first so it does not cover the location
                            // popup.
                            InputValidationUtils.hideKeyboard(getCurrentActivity());
                            ((BaseActivity) getCurrentActivity()).showLocationPopup();
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            InputValidationUtils.hideKeyboard(getCurrentActivity());
                            ((BaseActivityNew) getCurrentActivity()).showLocationPopup();
                        } else {
                            if (currentActivity instanceof HomeActivity) {
                                ((HomeActivity) currentActivity).reloadHome();
                            }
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

    @ReactMethod
    public void getDeviceId(final Promise promise) {
        // Resolves with whatever the device helper returns; there is no rejection path.
        String string = DeviceUtils2.fetchAndroidId(mContext);
        promise.resolve(string);
    }

    @ReactMethod
    public void getHomePageRefreshTime(final Promise promise) {
        // The interval is sent as a string; for example, a refresh time of 300 seconds resolves as
        // "300".
        promise.resolve("" + AppConfig.getInstance().getHomePageRefreshTimeInSec());
    }

    /***
     * Get all the saved cart list
     * @param promise
     * to post back callback to RN
     */
    @ReactMethod
    public void getCartProductList(final Promise promise) {

        // Logged-in users get the stored cart cookie string; guests get a summary built from the
        // locally stored non-login cart items.
        UserProfileManager manager = UserProfileManager.getInstance();
        if (manager.isLoggedIn()) {
            promise.resolve(AppUtils.getStoredString(mContext, "cartcookie"));
        } else {
            try {
                promise.resolve(fc.admin.fcexpressadmin.utils.AppUtils.buildPaymentSummary(new CartDao().getAllNonLoginCartItems()));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /***
     * To show progress bar for ReactNative specific pages
     */
    @ReactMethod
    public void showReactProgressIndicator() {
        try {
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drives the indicator used by React-specific pages, separate from the
                        // activity-level indicator of showProgressIndicator.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            if (getCurrentActivity() != null) {
                                ((BaseActivity) getCurrentActivity()).showReactProgressIndicator();
                            }
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            if (getCurrentActivity() != null) {
                                ((BaseActivityNew) getCurrentActivity()).showReactProgressIndicator();
                            }
                        }

                    }
                });
            }

        } catch (Exception e) {
            // Failures are sent to exception tracking as well as printed.
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }


    }

    /***
     * To hide progress bar for ReactNative specific pages
     */
    @ReactMethod
    public void hideReactProgressIndicator() {
        try {
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurrentActivity() instanceof BaseActivity && getCurrentActivity() != null) {
                            ((BaseActivity) getCurrentActivity()).hideReactProgressIndicator();
                        }
                        if (getCurrentActivity() instanceof BaseActivityNew && getCurrentActivity() != null) {
                            ((BaseActivityNew) getCurrentActivity()).hideReactProgressIndicator();
                        }

                    }
                });
            }
        } catch (Exception e) {
            // As in showReactProgressIndicator, failures reach exception tracking as well as the
            // log.
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }


    }


    /***
     * To enable sliding drawer
     */
    @ReactMethod
    public void enableSlidingDrawer() {
        try {
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getCurrentActivity() instanceof BaseActivity) {
                            } else if (getCurrentActivity() instanceof BaseActivityNew) {
                                ((BaseActivityNew) getCurrentActivity()).enableSlidingDrawer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * To disable sliding drawer
     */
    @ReactMethod
    public void disableSlidingDrawer() {
        try {
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getCurrentActivity() instanceof BaseActivity) {
                            } else if (getCurrentActivity() instanceof BaseActivityNew) {
                                ((BaseActivityNew) getCurrentActivity()).disableSlidingDrawer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void getIPAddress(final Promise promise) {

        // Interfaces are enumerated on a new thread so the bridge thread is not held while they
        // are read; the promise is resolved from that thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ipAddress = null;
                    List<InterfaceAddress> list = getInetAddresses();
                    for (InterfaceAddress add : list) {
                        InetAddress inetAddress = add.getAddress();
                        if (!inetAddress.isLoopbackAddress()) {

                            if (inetAddress instanceof Inet4Address) {
                                final String ipString = inetAddress.getHostAddress().toString();
                                if (inDSLITERange(ipString)) {
                                    continue;
                                } else {
                                    ipAddress = ipString;
                                }
                            }
                        }
                    }
                    promise.resolve(ipAddress);
                } catch (Exception e) {
                    // Any exception resolves null rather than rejecting, so JavaScript handles a
                    // failure and a missing address the same way.
                    promise.resolve(null);
                }

            }
        });
        thread.start();
    }

    @ReactMethod
    public void getPseudoID(final Promise promise) {

        try {
            // Resolves an empty string when nothing is stored; only an exception from the
            // preference store rejects, with the code Error_Fetching.
            String string = ServiceFactory.getLocalPreferences().getString(TAG, "Pseudo_ID", "");
            promise.resolve(string);
        } catch (Exception e) {
            e.getMessage();
            promise.reject("Error_Fetching");
        }
    }

    @ReactMethod
    public void showProgressIndicator() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {


                        // Shows the activity-level progress indicator, as opposed to the
                        // React-page indicator methods above.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            if (getCurrentActivity() != null) {
                                ((BaseActivity) getCurrentActivity()).showProgressIndicator();
                            }
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            if (getCurrentActivity() != null) {
                                ((BaseActivityNew) getCurrentActivity()).showProgressIndicator();
                            }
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

    @ReactMethod
    public void dismissProgressIndicator() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Counterpart of showProgressIndicator for the same two host types.
                        if (getCurrentActivity() instanceof BaseActivity) {
                            if (getCurrentActivity() != null) {
                                ((BaseActivity) getCurrentActivity()).dismissProgressIndicator();
                            }
                        } else if (getCurrentActivity() instanceof BaseActivityNew) {
                            if (getCurrentActivity() != null) {
                                ((BaseActivityNew) getCurrentActivity()).dismissProgressIndicator();
                            }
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


    @ReactMethod
    public void getLocation() {

        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    // For a BaseActivity, the fetch result decides the notification prompt on
                    // HomeActivity; other BaseActivity hosts only trigger the fetch.
                    if (getCurrentActivity() instanceof BaseActivity) {
                        ((BaseActivity) getCurrentActivity()).fetchCurrentLocation(TAG, new LoadListener() {
                            @Override
                            public void onLoaded() {
                                try {
                                    if (getCurrentActivity() instanceof HomeActivity) {
                                        // After a successful fetch, if the popup is not due and no
                                        // crash was handled, the dialog appears only when the
                                        // activity allows it or permission was never asked, and
                                        // nothing happens if neither holds. In every other case
                                        // home proceeds without the dialog.
                                        if (!AppConfig.getInstance().shouldShowNotificationPopup() && !AppManager.isCrashHandled) {
                                            if (((HomeActivity) getCurrentActivity()).canShowNotificationDialog() || !AppConfig.getInstance().isNotificationPermissionAsked()) {
                                                ((HomeActivity) getCurrentActivity()).callNotificationDialog();
                                            }
                                        } else {
                                            ((HomeActivity) getCurrentActivity()).proceedWithoutNotificationDialog();

                                        }

                                    }
                                } catch (Exception e) {
                                    AppLogger.getInstance().logVerbose(TAG, e.getMessage());
                                }

                            }

                            @Override
                            public void onEmpty() {


                                // An empty result applies the same first condition but calls the
                                // dialog without the extra permission checks, then logs the
                                // session count whichever branch ran.
                                if (!(getCurrentActivity() instanceof HomeActivity)) {
                                    // Only HomeActivity shows or skips the notification dialog.
                                } else if (!AppConfig.getInstance().shouldShowNotificationPopup() && !AppManager.isCrashHandled) {


                                    ((HomeActivity) getCurrentActivity()).callNotificationDialog();
                                } else {
                                    ((HomeActivity) getCurrentActivity()).proceedWithoutNotificationDialog();

                                }
                                AppLogger.getInstance().logTrace(TAG, "count>> onPermissionPopupProceedClick sessionCount: " + AppConfig.getInstance().getShowNotificationPopupSessionCount());
                            }
                        });
                    } else if (getCurrentActivity() instanceof BaseActivityNew) {


                        ((BaseActivityNew) getCurrentActivity()).fetchCurrentLocation(TAG, new LoadListener() {
                            @Override
                            public void onLoaded() {
                            }
                        });

                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @ReactMethod
    public void gotoSettingPage() {

        // Opens the system settings screen from the current activity; with no activity attached,
        // nothing happens.
        if (getCurrentActivity() != null) {
            getCurrentActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
        }


    }

    //----------------------------------------
    //for grayLog mapping

    @ReactMethod
    public void makeGrayLogRequestFromReact(String stringObject) {
        try {
            // Expects a JSON string with newUrl, parameters, stack, tag and message, where missing
            // keys become empty. An empty newUrl sends nothing, and the sixteen trailing empty
            // strings fill the sender's remaining positional fields.
            JSONObject jsonObject = new JSONObject(stringObject);
            String newUrl = jsonObject.optString("newUrl", "");
            String parameters = jsonObject.optString("parameters", "");
            String stackTrace = jsonObject.optString("stack", "");
            String tag = jsonObject.optString("tag", "");
            String msg = jsonObject.optString("message", "");
            if (getReactApplicationContext() != null && !newUrl.equalsIgnoreCase("")) {
                ErrorLogSender errorLogSender = new ErrorLogSender();
                errorLogSender.sendErrorLog(getReactApplicationContext(), newUrl, parameters, stackTrace, tag, msg,
                        "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //-------------------------------

    /**
     * For CarniaL Activity
     *
     * @param url carnival event url
     */
    @ReactMethod
    public void navigateToCarnivalPageActivity(final String url) {

        // An empty url is ignored; otherwise the page opens with empty strings for the three
        // remaining arguments.
        if (getCurrentActivity() != null) {
            if (!url.equalsIgnoreCase("")) {
                BootHelper.openCarnivalPage(getCurrentActivity(), url, "", "", "");
            }
        }
    }

    public void navigateToCarnivalPageActivity(final String url, final String timeStamp) {

        if (getCurrentActivity() != null) {
            if (!url.equalsIgnoreCase("")) {
                BootHelper.openCarnivalPage(getCurrentActivity(), url, timeStamp, "", "");
            }
        }
    }

    @ReactMethod
    public void navigateToCommunityWebViewActivityFromNotification(final String url) {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The null check sits inside run, so the activity is re-read on the UI
                        // thread before the community web view starts.
                        if (getCurrentActivity() != null) {
                            IntentUtils.startCommunityWebViewFromNotification(getCurrentActivity(), "", url, false, "");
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

    /**
     * For Show Coupon popup
     *
     * @param couponCode name
     * @param desc       description
     */
    @ReactMethod
    public void onCouponPopUpShow(final String couponCode, final String desc) {

        try {

            Activity currentActivity = getCurrentActivity();
            currentActivity.runOnUiThread(() -> {
                // A blank desc returns early; only an ExploreNowActivity host shows the coupon
                // dialog, and every other host ignores it.
                if (desc.trim().isEmpty() || desc.trim().length() <= 0)

                    return;
                if (getCurrentActivity() instanceof ExploreNowActivity) {
                    ExploreNowActivity activity = (ExploreNowActivity) getCurrentActivity();
                    activity.showCouponCodeDialog(couponCode, desc);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @ReactMethod
    public void sendDataForInAppNotification(final String WindowToOpen, String title, String Message) {

        try {
            while (getCurrentActivity() == null) {
                //this is wait till activity became available
            }

        } catch (Exception e) {
        }

        try {


            // Message must be a JSON object string. It is parsed on the calling thread, so
            // malformed text throws before anything is posted and is printed in the outer catch; a
            // null or blank Message sends nothing.
            if (Message != null && Message.trim().length() > 0) {

                JSONObject jsonData = new JSONObject(Message);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The payload is shown only when the host has an in-app notification
                            // helper; hosts without one drop it.
                            if (getCurrentActivity() != null && getCurrentActivity() instanceof BaseActivity && ((BaseActivity) getCurrentActivity()).inAppNotificationHelper != null) {
                                ((BaseActivity) getCurrentActivity()).inAppNotificationHelper.showWithPayload(
                                        WindowToOpen, title, jsonData);
                            } else if (getCurrentActivity() != null && getCurrentActivity() instanceof BaseActivityNew && ((BaseActivityNew) getCurrentActivity()).inAppNotificationHelper != null) {
                                ((BaseActivityNew) getCurrentActivity()).inAppNotificationHelper.showWithPayload(
                                        WindowToOpen, title, jsonData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {

            }

        }


    }


    @ReactMethod
    public void getlistingpageTitleValue(final Promise promise) {
        try {

            // Each cached collection is serialized to its own JSON string, and those strings are
            // stored as string values, so JavaScript must parse each field a second time. Any
            // failure, such as cachedBrands not yet being set, resolves an empty string.
            String listingTitleSubCatList = new ObjectMapper().writeValueAsString(PageTitleManager.cachedBrands.getBrandFilters());

            String listingTitleForComboList = new ObjectMapper().writeValueAsString(PageTitleManager.cachedBrands.getAgeFilters());

            String listingTitleForBrandList = new ObjectMapper().writeValueAsString(PageTitleManager.cachedBrandList);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("listingTitleSubCatList", listingTitleSubCatList);
            jsonObject.put("listingTitleForComboList", listingTitleForComboList);
            jsonObject.put("listingTitleForBrandList", listingTitleForBrandList);

            promise.resolve(jsonObject.toString());

        } catch (Exception ex) {
            promise.resolve("");
        }
    }

    @ReactMethod
    public void getListingPageColorSwatchesViewSubCatId(final Promise promise) {
        try {
            // Returns the sort order of the cached brand data; a failure, such as no cached data,
            // resolves an empty string.
            String value = PageTitleManager.cachedBrands.getSortOrder();

            promise.resolve(value);

        } catch (Exception ex) {
            promise.resolve("");
        }
    }

    @ReactMethod
    public void getListingTypeFilterJson(final Promise promise) {
        try {

            JSONObject filter = new JSONObject();
            // Falls back to an empty object, so JavaScript receives "{}" when no config is cached.
            if (AppController2.config != null) {
                filter = AppController2.config;
            }
            promise.resolve(filter.toString());
        } catch (Exception ex) {
            AppLogger.getInstance().logVerbose(TAG, "getListingTypeFilterJson exception :" + ex.getMessage());
        }
    }


    @ReactMethod
    private void setNavigationDrawerData(String strNavigationDrawerModel) {
    }


    @ReactMethod
    public void setAgeidInNative(final String ageid) {

        // A null ageid or an unchanged one writes nothing; the comparison ignores case and treats
        // a missing stored value as "0". Example: stored "0" and ageid "5" store "5" and set both
        // reload flags; repeating "5" changes nothing.
        if (ageid != null && !ageid.equalsIgnoreCase(ServiceFactory.getLocalPreferences().getString(TAG, "selectedAgeID", "0"))) {
            ServiceFactory.getLocalPreferences().putString(TAG, "selectedAgeID", ageid);
            ServiceFactory.getLocalPreferences().putBoolean(TAG, "reload_webView_after_hp_AGE_change", true);
            ServiceFactory.getLocalPreferences().putBoolean(TAG, "reload_bottom_profile_after_ageid_change", true);
        }

    }

    @ReactMethod
    public void setLocationCounter() {
        // Two chained 500 ms delays on handlers bound to the calling thread's looper. The activity
        // is read when the first delay fires and, if it is a HomeActivity, maybePromptNotification
        // runs on that same instance about one second after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = getCurrentActivity();
                    if (activity instanceof HomeActivity) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((HomeActivity) activity).maybePromptNotification();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);


    }

    @ReactMethod
    public void personalisedLandingPageClosed() {
        try {
            // Waits 500 ms, then asks HomeActivity to choose between the location and notification
            // dialogs; the activity is read only when the delay ends, and other hosts are ignored.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getCurrentActivity() instanceof  HomeActivity){
                        ((HomeActivity) getCurrentActivity()).showLocationOrNotificationDialog();
                    }
                }
            }, 500);

        }catch (Exception e){
            e.printStackTrace();

        }
    }

    //-----------------------------
    // </editor-fold>
    //----------------------------------------------


    // <editor-fold desc="Private method">

    @Override
    public void initialize() {
        /*
         * Registering the Lifecycle event listener gives access to the resume pause and destroy
         * events for this Activity.
         */
        try {

            // Registers this module for host callbacks, which drive onHostResume and therefore the
            // onSessionConnect event.
            mReactContext.addLifecycleEventListener(this);
            // The null check stops a repeated initialize from registering a second login receiver;
            // every other receiver is recreated on each call.
            if (logInLogoutBroadcastListener == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(mContext.getString(StringIds.action_status_change_login_logout));
                intentFilter.addAction(mContext.getString(StringIds.action_logout));
                logInLogoutBroadcastListener = new LoginStatusReceiver();
                // Android 13 and later take an export flag. RECEIVER_NOT_EXPORTED accepts only
                // broadcasts from this app, which still includes the package-scoped login
                // broadcast sent after login.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mContext.registerReceiver(logInLogoutBroadcastListener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    mContext.registerReceiver(logInLogoutBroadcastListener, intentFilter);
                }
            }

            mMessageReceiver = new BaseReactModule.CartCountReceiver();
            mAppBgListner = new BaseReactModule.AppBgListner();
            mShortListReceiver = new BaseReactModule.ShortlistCountReceiver();
            mLocationApplyClickReciever = new BaseReactModule.LocationApplyClickListener();
            mRecentlyViewCountChangeReceiver = new BaseReactModule.RecentlyViewCountChangeReceiver();
            mNotificationCountReceiver = new BaseReactModule.NotificationCountReceiver();
            childDataUpdatedBroadcastListener = new ChildDataUpdatedReceiver();
            permissionRequestBroadcastListener = new PermissionRequestReceiver();
            clubTransactionSuccessBroadcastListener = new ClubTransactionSuccessReceiver();
            loginSkipOrLoginBackPressReciver = new LoginSkipOrLoginBackPressReciver();
            IntentFilter intentFilter2 = new IntentFilter();
            // Child data changes arrive on the user-credentials-changed action; the receiver only
            // raises isChildUpdate.
            intentFilter2.addAction(mContext.getString(R.string.usercredentialchanged));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(childDataUpdatedBroadcastListener, intentFilter2, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(childDataUpdatedBroadcastListener, intentFilter2);
            }


            IntentFilter intentFilter3 = new IntentFilter();
            // Action strings for the login screen's skip and back presses, forwarded to JavaScript
            // as onLoginSkipOrBackClick.
            intentFilter3.addAction("action_login_skip");
            intentFilter3.addAction("action_login_back");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(loginSkipOrLoginBackPressReciver, intentFilter3, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(loginSkipOrLoginBackPressReciver, intentFilter3);

            }


            // Every time a local broadcast is emitted with that filter it will pass the intent along to our receiver.
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("fc.admin.fcexpressadmin.cartIntent"));
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(mAppBgListner, new IntentFilter("fc.admin.fcexpressadmin.appbglistner"));
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(mShortListReceiver, new IntentFilter("fc.admin.fcexpressadmin.shortlistIntent"));
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(mLocationApplyClickReciever, new IntentFilter("fc.admin.fcexpressadmin.locationApplyClickIntent"));
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(mRecentlyViewCountChangeReceiver, new IntentFilter("fc.admin.fcexpressadmin.recentlyViewIntent"));
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(mNotificationCountReceiver, new IntentFilter("fc.admin.fcexpressadmin.notificationCountIntent"));

            // The permission and club-transaction receivers emit onSessionConnect immediately,
            // unlike the flag-only receivers, which wait for the next resume.
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(permissionRequestBroadcastListener, new IntentFilter("fc.admin.fcexpressadmin.permissionIntent"));
            broadcast.BroadcastSender.getInstance(mContext).registerReceiver(clubTransactionSuccessBroadcastListener, new IntentFilter("fc.admin.fcexpressadmin.clubTransactionSuccessIntent"));

            // The process lifecycle observer must be added on the main thread, hence the post. If
            // no activity is attached at this point, the observer is never added, and app start
            // and stop produce no appStateChangeEvent.
            if (getCurrentActivity() != null) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAppLifecycleObserver = new AppLifecycleObserver();
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleObserver);

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private List<InterfaceAddress> getInetAddresses() {

        // Collects every address from every interface, loopback included, and leaves filtering to
        // getIPAddress; a failure returns whatever was gathered so far, possibly an empty list.
        List<InterfaceAddress> list = new ArrayList();

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {

                NetworkInterface nif = interfaces.nextElement();


                for (InterfaceAddress addr : nif.getInterfaceAddresses()) {
                    list.add(addr);
                }
            }
        } catch (Exception e) {
            e.toString();

        }

        return list;
    }


    private Boolean inDSLITERange(String ipv6String) {

        if (DSLITE_LIST.contains(ipv6String)) {
            return true;
        } else {
            return false;
        }
    }

    // </editor-fold>


    private void mergeCartData(Context mContext) {

        // Starts the cart merge service only when a network connection is reported; otherwise the
        // merge is skipped, with no retry here.
        if (AppUtils.isNetworkConnected(mContext)) {

            Intent intent = new Intent(mContext, MergeCartService.class);
            mContext.startService(intent);

        }
    }

    private void startAccRegister(int type) {

        String typeStr = "EmailReg";
        // Type 0 selects "EmailReg" and any other value selects "FbGPlusReg", which is sent as the
        // CallFrom extra.
        if (type == 0) {
            typeStr = "EmailReg";
        } else {
            typeStr = "FbGPlusReg";
        }

        Intent intent = new Intent(mActivity, AccRegister.class);
        intent.putExtra("CallFrom", typeStr);
        mActivity.startActivity(intent);
    }

    private void sendLotaMeEvent() {
        UserProfileManager manager = UserProfileManager.getInstance();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Sends the user profile to the analytics tracker only for a logged-in user.
        if (manager.isLoggedIn()) {
            tracker.trackUserProfile();
        }
    }

    private void onLoginSkipOrBackClick(String backClick, String skipClick) {

        // Both values are the strings "true" or "false", and exactly one of them is "true" for
        // each receiver call.
        WritableMap params = Arguments.createMap();
        params.putString("backClicked", backClick);
        params.putString("skipClicked", skipClick);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onLoginSkipOrBackClick", params);
    }

    private void onConnected(final String isOnResumeEvent, final String isloggedInEvent, final String isloggedOutEvent, final String isChildAddEditDeleteEvent, final String isCountChangedEvent, final String isShowHelpScreen, final String isRecentlyViewCountChangedEvent, String ftk, String isLocationPermisionGranted, String isClubTransactionSuccess) {
        // All ten values are strings, with ftk holding the current auth value, and the eight
        // pending flags are cleared after emitting. Example: a login broadcast sets isLoggedIn,
        // the next resume sends isloggedInEvent "true", and the resume after that sends "false".
        WritableMap params = Arguments.createMap();
        params.putString("isOnResumeEvent", isOnResumeEvent);
        params.putString("isloggedInEvent", isloggedInEvent);
        params.putString("isloggedOutEvent", isloggedOutEvent);
        params.putString("isChildAddEditDeleteEvent", isChildAddEditDeleteEvent);
        params.putString("isCountChangedEvent", isCountChangedEvent);
        params.putString("isRecentlyViewCountChangedEvent", isRecentlyViewCountChangedEvent);
        params.putString("isShowHelpScreen", isShowHelpScreen);
        params.putString("ftk", ftk);
        params.putString("isLocationPermisionGranted", isLocationPermisionGranted);
        params.putString("isFromCartClubTransactionSuccess", isClubTransactionSuccess);

        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onSessionConnect", params);
        // Because the flags are cleared here, each change is reported once; callers pass the flag
        // values as arguments before this reset, as the receivers and onHostResume do.
        isLoggedIn = false;
        isLoggedOut = false;
        isCountUpdate = false;
        isChildUpdate = false;
        this.isShowHelpScreen = false;
        isRecentlyViewCountUpdate = false;
        isCartClubTransactionSuccess = false;
        isPermissiongranted = false;
    }

    private void onAppStateChange(final String isAppInForegroundVal, final String isAppInBackgroundVal, final String isappInBackgroundForBGvalue) {
        // Example: ON_START sets isAppInForeground, so the event carries "true", "false", "false",
        // and then all three flags are cleared for the next emission.
        WritableMap params = Arguments.createMap();
        params.putString("isAppInForeground", isAppInForegroundVal);
        params.putString("isAppInBackground", isAppInBackgroundVal);
        params.putString("appInBackgroundForBG", isappInBackgroundForBGvalue);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("appStateChangeEvent", params);
        isAppInForeground = false;
        isAppInBackground = false;
        isappInBackgroundForBG = false;
    }


    @Override
    public void onHostResume() {

        // isOnResumeEvent carries HomeActivity's readiness, whereas the receivers that call
        // onConnected pass "false" for it.
        onConnected(String.valueOf(HomeActivity.isHomeReady()), String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate),
                String.valueOf(isShowHelpScreen), String.valueOf(isRecentlyViewCountUpdate), UserProfileManager.getInstance().getAuth(), String.valueOf(isPermissiongranted), String.valueOf(isCartClubTransactionSuccess));
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void invalidate() {
        // Context receivers and the process observer outlive this module unless released here.
        unregisterContextReceiver(logInLogoutBroadcastListener);
        unregisterContextReceiver(childDataUpdatedBroadcastListener);
        unregisterContextReceiver(loginSkipOrLoginBackPressReciver);
        // The observer is copied to a local and removed on the UI thread, because lifecycle
        // observers may only be changed on the main thread.
        final AppLifecycleObserver observer = mAppLifecycleObserver;
        if (observer != null) {
            UiThreadUtil.runOnUiThread(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer));
        }
        // The parent invalidate runs last, after the receivers are released and the observer
        // removal has been posted.
        super.invalidate();
    }

    private void unregisterContextReceiver(BroadcastReceiver receiver) {
        try {
            if (receiver != null) {
                // Unregistering a receiver that is not registered throws; the exception is printed
                // and the remaining receivers are still processed.
                mContext.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String type = intent.getAction();
            boolean status = intent.getBooleanExtra("login_status", false);


            // Only the status-change action sets a flag: login_status true marks a login, and
            // false or missing marks a logout. The flags wait for the next onConnected.
            if (type.equalsIgnoreCase(mContext.getString(StringIds.action_status_change_login_logout))) {
                if (status) {//Logged in
                    isLoggedIn = true;
                } else {// Logged Out
                    isLoggedOut = true;
                }
            }
        }
    }

    public class CartCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String count = intent.getStringExtra("count");

            WritableMap params = Arguments.createMap();
            params.putString("contUpdateFor", "Cart");
            // Emits the cart count change, then immediately emits onSessionConnect with
            // isCountUpdate true and isOnResumeEvent false, which also flushes any other pending
            // flags.
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onAppBarCountChange", params);
            isCountUpdate = true;
            onConnected(String.valueOf(false), String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate),
                    String.valueOf(isShowHelpScreen), String.valueOf(isRecentlyViewCountUpdate), UserProfileManager.getInstance().getAuth(), String.valueOf(isPermissiongranted), String.valueOf(isCartClubTransactionSuccess));
        }
    }

    public class AppBgListner extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Marks appInBackgroundForBG true for this emission only; the other two values are
            // normally false because every emission clears them.
            onAppStateChange(Boolean.toString(isAppInForeground), Boolean.toString(isAppInBackground), Boolean.toString(true));
        }
    }

    public class AppLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void appInBackground() {
            // ON_STOP and ON_START come from the process lifecycle, so they fire when the whole
            // app leaves or enters the foreground, not for single activities.
            isAppInBackground = true;
            onAppStateChange(Boolean.toString(isAppInForeground), Boolean.toString(isAppInBackground), Boolean.toString(isappInBackgroundForBG));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void appInForeground() {
            isAppInForeground = true;
            onAppStateChange(Boolean.toString(isAppInForeground), Boolean.toString(isAppInBackground), Boolean.toString(isappInBackgroundForBG));
        }
    }

    public class ShortlistCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String count = intent.getStringExtra("count");

            WritableMap params = Arguments.createMap();
            // Unlike the cart receiver, this one passes the count and only raises isCountUpdate;
            // onSessionConnect carries it at the next resume or immediate-emitting receiver.
            params.putString("count", count);
            params.putString("contUpdateFor", "ShortList");
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onAppBarCountChange", params);
            isCountUpdate = true;
        }
    }

    public class LocationApplyClickListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String pincode = intent.getStringExtra("Pincode");

            WritableMap params = Arguments.createMap();
            // Forwards the pincode string from the intent, or null when the extra is absent.
            params.putString("LocationPopupPincode", pincode);
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onLocationApplyClicked", params);
        }
    }

    public class RecentlyViewCountChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Flag-only receiver: the change reaches JavaScript with the next onSessionConnect.
            isRecentlyViewCountUpdate = true;
        }
    }

    public class NotificationCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shares isCountUpdate with the cart and shortlist receivers, so JavaScript cannot
            // tell which count changed from that flag alone.
            isCountUpdate = true;
        }
    }

    private class ChildDataUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Flag-only receiver for the child data action registered in initialize.
            isChildUpdate = true;
        }
    }

    private class PermissionRequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets both the help-screen and permission flags, then emits immediately.
            isShowHelpScreen = true;
            isPermissiongranted = true;
            onConnected(String.valueOf(false), String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate),
                    String.valueOf(isShowHelpScreen), String.valueOf(isRecentlyViewCountUpdate), UserProfileManager.getInstance().getAuth(), String.valueOf(isPermissiongranted), String.valueOf(isCartClubTransactionSuccess));
        }
    }

    private class ClubTransactionSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Emits immediately with isFromCartClubTransactionSuccess set to "true".
            isCartClubTransactionSuccess = true;
            onConnected(String.valueOf(false), String.valueOf(isLoggedIn), String.valueOf(isLoggedOut), String.valueOf(isChildUpdate), String.valueOf(isCountUpdate),
                    String.valueOf(isShowHelpScreen), String.valueOf(isRecentlyViewCountUpdate), UserProfileManager.getInstance().getAuth(), String.valueOf(isPermissiongranted), String.valueOf(isCartClubTransactionSuccess));
        }
    }

    /**
     * Created and registered in initialize, and unregistered in invalidate.
     */
    LoginSkipOrLoginBackPressReciver loginSkipOrLoginBackPressReciver;

    public class LoginSkipOrLoginBackPressReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action comparison ignores case; any other action produces no event.
            if (intent.getAction().equalsIgnoreCase("action_login_skip")) {
                onLoginSkipOrBackClick("false", "true");
            } else if (intent.getAction().equalsIgnoreCase("action_login_back")) {
                onLoginSkipOrBackClick("true", "false");
            }

        }
    }

    // <editor-fold desc="login request">

    private void parseLoginData(JSONObject jsonObject) {
        // A non-null Login continues with type 1, the user id converted to a string and an empty
        // json argument; parser errors and a null Login end the sequence silently.
        LoginParser.Callback2 callback = new LoginParser.Callback2() {
            @Override
            public void onSuccess(Login login) {
                if (login != null) {
                    onLoggedInSuccessfully(1,
                            login.isNewRegistration(), login.getEmail(),
                            login.getUserId() + "", login.getAuth(), "");
                }
            }

            @Override
            public void onError(String msg, int code) {

            }
        };
        LoginParser parser = new LoginParser();
        try {
            parser.parse(jsonObject, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLoggedInSuccessfully(final int type, final boolean newUser,
                                        String email, String customerID, String sessionID, final String json) {

        // Flow: analytics for registration or login, then the background merge services, then the
        // user-details request that ends with the login broadcast.
        NoOpEventTracker.logToggle(customerID, true);
        AnalyticsEvents2.logUserLogin(mActivity, customerID);
        isNewUser = newUser;


        // *** GA EVENT FOR LOGIN SUCCESS ***

        String action = "";
        // Type picks the action label; parseLoginData always passes 1, so that label is used, and
        // any value outside 0 to 2 gives an empty label.
        if (type == 1) {
            action = "facebook";
        } else if (type == 2) {
            action = "g_plus";
        } else if (type == 0) {
            action = "email";
        }

        if (newUser) {
            sendGAEvent("Registration", "\"Registered-\"" + action, null,
                    null);
            MoengageTracker.clearSession(mActivity, action, customerID);
            MoengageTracker.trackUserAction(mActivity, 3, "Registration");
            AnalyticsEvents2.sendNewUserRegisteredShopping(mActivity, action,
                    "eltalia", customerID);

            // New registrations also finish the current activity before the merge services start.
            try {
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            sendGAEvent("Login Success", "\"Login:" + action + "\"", null,
                    null);
            MoengageTracker.sendPushToken(mActivity, action, customerID);
            MoengageTracker.trackUserAction(mActivity, 3, "Login");
            AnalyticsEvents2.sendUserLoginEvent(mActivity, action, "eltalia", customerID);
        }

        // The shortlist merge and notification count services start first. The second start of the
        // shortlist service carries the recently viewed list type, so that service runs twice with
        // different lists.
        Intent intent = new Intent(mContext, MergeShortlistProductService.class);
        mContext.startService(intent);

        Intent intent2 = new Intent(mContext, MergeShortlistProductService.class);
        Intent intent3 = new Intent(mContext, MergeNotificationCountService.class);
        mContext.startService(intent3);
        intent2.putExtra(BootHelper.recentListTypeKey, ProductListType.RECENTYL_VIEWED_LIST);
        mContext.startService(intent2);

        // The cart merge depends on a network connection; see mergeCartData.
        mergeCartData(mContext);

        WorkScheduler.scheduleRegistrationWork(mContext, true, TAG);
        if (getCurrentActivity() != null) {
            InputValidationUtils.hideKeyboard(getCurrentActivity());
        }

        // Runs last because its callbacks send the login status broadcast, which this module's own
        // receiver turns into isLoggedIn.
        checkSmartLockAndFinishActivity();

    }

    private void sendGAEvent(String category, String action, String label,
                             String value) {

        // Label and value may be null; an empty string fills the fifth argument.
        AnalyticsUtils.sendEvent(category, action, label, value,
                "");
    }

    private void checkSmartLockAndFinishActivity() {
        // Fetches user details with the current auth value. onUserDetails stores them, counts
        // children (0 when the list is null), and then either broadcasts the login at once or,
        // when social data must be saved, leaves the broadcast to the update callback.
        final UserProfileManager userProfile = UserProfileManager.getInstance(mContext);
        final UserDetailRequestHelper mUserDetailRequest = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String isLoggedinUserId, UserDetailsModel2 mUserDetailsModel) {
                userProfile.saveUserDetails(isLoggedinUserId, mUserDetailsModel.getPersonalDetails(), true);
                int childCount = 0;

                if (mUserDetailsModel.getChildDetailsList() != null) {
                    childCount = mUserDetailsModel.getChildDetailsList().size();
                }

                // A true result means an update request is in flight and its callback sends the
                // broadcast, so sending here as well would report the login twice.
                if (saveSocialMediaProfileImg(userProfile, childCount)) {
                } else {
                    Intent intent = new Intent(mContext.getString(StringIds.action_status_change_login_logout));
                    // setPackage keeps the broadcast inside this app, so the not-exported
                    // receivers, including this module's login receiver, still get it.
                    intent.setPackage(mContext.getPackageName());
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", TAG + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childCount);
                    mContext.sendBroadcast(intent);
                    fetchUserDetailRequestCalled = false;
                }

                // Profile tracking runs on both branches, and its failure does not undo the stored
                // details.
                try {
                    sendLotaMeEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError12(int errorCode, String errorMsg) {
                // A failed fetch only clears the guard; no login broadcast is sent.
                fetchUserDetailRequestCalled = false;
            }
        });

        // Skips the request while one is pending; the callbacks above reset the flag.
        if (!fetchUserDetailRequestCalled) {
            fetchUserDetailRequestCalled = true;
            mUserDetailRequest.submitRequest(userProfile.getAuth(), TAG);
        }
    }

    private boolean saveSocialMediaProfileImg(UserProfileManager userProfile, int childCount) {
        // Fills an empty stored photo or name from the static social-login values. Example: with
        // an empty stored photo, a social URL set and a stored name present, the URL is used, the
        // name is kept and the update is sent. If neither field is filled, false is returned and
        // nothing is sent.
        String userImgUrl = "";
        boolean isModified = false;
        if (TextUtils.isEmpty(userProfile.getUserPhoto())
                && !TextUtils.isEmpty(AppConstants.socialUserPhotoUrl)) {
            userImgUrl = AppConstants.socialUserPhotoUrl;
            isModified = true;
        } else {
            userImgUrl = userProfile.getUserPhoto();
        }

        String userName = "";
        if (TextUtils.isEmpty(userProfile.getUsername())
                && !TextUtils.isEmpty(AppConstants.socialUserName)) {
            userName = AppConstants.socialUserName;
            isModified = true;
        } else {
            userName = userProfile.getUsername();
        }

        if (isModified) {
            // The update carries the other stored profile fields unchanged, with the mobile number
            // used for both number fields.
            PersonalDetails details = new PersonalDetails();
            details.setFirstName(userName);
            details.setUserPhoto(userImgUrl);
            details.setSex(userProfile.getGender());
            details.setPmNo(userProfile.getMobileNo());
            details.setMobileNo(userProfile.getMobileNo());
            details.setDateOfBirth(userProfile.getDateOfBirth());
            details.setMaritalStatus(userProfile.getMaritalStatus());
            details.setAuth(userProfile.getAuth());
            details.setTryingToConceive(userProfile.getTryingToConceive());

            PersonalDetailsUpdateHelper helper = new PersonalDetailsUpdateHelper(new PersonalDetailsUpdateHelper.PersonalDetailsCallback() {
                @Override
                public void onUpdateResult(boolean isSuccess,
                                           PersonalDetails personalDetails) {
                    // After the update result, the stored photo and name are set from the static
                    // social values, which are then reset to empty strings for the next login.
                    userProfile.setUserPhoto(AppConstants.socialUserPhotoUrl);
                    AppConstants.socialUserPhotoUrl = "";
                    userProfile.setUsername(AppConstants.socialUserName);
                    AppConstants.socialUserName = "";

                    Intent intent = new Intent(mContext.getString(StringIds.action_status_change_login_logout));
                    intent.setPackage(mContext.getPackageName());
                    intent.putExtra("login_status", true);
                    intent.putExtra("login_status_from", TAG + " loginUser");
                    intent.putExtra("isNewUserOnLogin", isNewUser);
                    intent.putExtra("childrenCountOnLogin", childCount);
                    mContext.sendBroadcast(intent);
                    fetchUserDetailRequestCalled = false;
                }

                @Override
                public void onError(int type, String error) {
                    // An update error clears the guard but sends no login broadcast.
                    fetchUserDetailRequestCalled = false;
                }
            });
            helper.updateDetails(details, TAG);

            // Returning true tells the caller that the login broadcast is left to these callbacks.
            return true;
        }

        return false;
    }
    // </editor-fold>
}
