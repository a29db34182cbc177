/*
 * Serves as the Android Application object that hosts the React Native home screen and watches
 * when the whole process goes to the background and comes back. onCreate sets up native libraries,
 * WorkManager, the shared context and Moengage, then registers this object with
 * ProcessLifecycleOwner. From then on, onStop stores a background timestamp and onStart runs
 * handleResumeFromBackground, which compares that timestamp with the resume time. When the gap
 * reaches the configured restart interval, it broadcasts a refresh and reopens HomeActivity.
 * reactNativeHost picks a JavaScript bundle through getBundleFilePath, and startReactHomepage
 * mounts it into the static rootView.
 */
package fc.admin.fcexpressadmin.application;

import app.analytics2.MoengageTracker;
import app.AppManager;
import bootstrap.ContextInstaller;
import broadcast.BroadcastSender;
import app.config4.AppConfig;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.core.AppController2;
import app.debug.AppLogger;
import app.support.BundleCleaner;
import app.support.BundleFetchTask;
import pushlistener.PreprocessingListener;
import pushsdk.PayloadParser;
import app.react.AppReactPackage;
import injection.ApplicationModule;
import quiz.injection.ActivityComponentImpl;
import quiz.injection.QuizComponent;
import reactaddon.AddonReactPackage;
import reactextra.ExtraReactPackage;
import reactmodule.ModuleReactPackage;
import reactplugin.PluginReactPackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.masteratul.exceptionhandler.ReactNativeExceptionHandlerPackage;
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.account.ActivityCashRefundWebView;
import fc.admin.fcexpressadmin.activity.AccCarnivalWithHeader;
import fc.admin.fcexpressadmin.activity.AccContactDetails;
import fc.admin.fcexpressadmin.activity.AccIntellibabySubscriptionsActivity;
import fc.admin.fcexpressadmin.activity.AccIntellikitSubscriptionsActivity;
import fc.admin.fcexpressadmin.activity.AccInvitefFriends;
import fc.admin.fcexpressadmin.activity.AccListingActivity;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccLoyaltyCash;
import fc.admin.fcexpressadmin.activity.AccManageReturnWebViewActivity;
import fc.admin.fcexpressadmin.activity.AccMyGiftCertificate;
import fc.admin.fcexpressadmin.activity.AccMyReviewAccount;
import fc.admin.fcexpressadmin.activity.AccMyReviewWebActivity;
import fc.admin.fcexpressadmin.activity.AccNewSplashActivity;
import fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity;
import fc.admin.fcexpressadmin.activity.AccOrderHistory;
import fc.admin.fcexpressadmin.activity.AccTrackOrder;
import fc.admin.fcexpressadmin.activity.ActCashCoupons;
import fc.admin.fcexpressadmin.activity.ActCashCouponsWebView;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.activity.NewQuickReorderActivity;
import fc.admin.fcexpressadmin.activity.ShortlistWebActivity;
import fc.admin.fcexpressadmin.utils.WorkManagerInitializer;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.react.CommunityReactPackage;
import eltalia.parenting.app.react.MyFavouriteNameCollectionsAcc;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppController extends MultiDexApplication implements ReactApplication, DefaultLifecycleObserver {
    /**
     * Set by markResumeTime on every process start and read by handleResumeFromBackground; it
     * stays null until the first onStart.
     */
    private Date resumeTime;
    /**
     * Points at this instance once onCreate runs and is passed to UserProfileManager when the
     * React props are built.
     */
    private Application app;
    /**
     * Built in onCreate from ApplicationModule; nothing in this class reads it again.
     */
    private QuizComponent component;

    /**
     * Replaced with a new view on each startReactHomepage call, so holders of an older reference
     * keep the previous view.
     */
    public static ReactRootView rootView;

    /**
     * Defaults to "0" until setCurrentPage is called; only stored and returned here.
     */
    public String currentPage = "0";
    /**
     * Counter kept by callers through increment and decrement; the decrement stops at zero, so it
     * is never negative.
     */
    public int activityCount = 0;

    // Keys of the launch bundle passed to the React root view
    public final String appVersionKey = "APP_VER";
    public final String pageTypeKey = "PAGE_TYPE";
    public final String propsParamKey = "propsParam";
    public final String headerObjectKey = "HEADER_OBJECT";

    /**
     * Copied from the host on each startReactHomepage and also handed to AppManager, so both point
     * at the same manager.
     */
    public static ReactInstanceManager reactInstanceManager;
    /**
     * Reset to false in onCreate; nothing in this class sets it to true.
     */
    public static boolean initialized;
    public static boolean mixpanelSessionStarted;
    /**
     * Stays null until setCurrentActivity is called; this class never clears it.
     */
    private Activity currentActivity = null;
    /**
     * Set to true by clearBackgroundTime during the process's first create, so the first resume
     * skips the timeout checks; handleResumeFromBackground sets it back to false.
     */
    boolean backgrounded = false;

    /**
     * Picks the JS bundle for React Native: a downloaded file in the private "JSCode" directory or
     * the packaged asset. It prefers the current file named in preferences, uses the previous one
     * when the current file is empty, and drops back to the asset when validation fails, a fetch
     * is running, the file is empty or the cleaner flag is set. Any exception also returns the
     * asset path, so the result is never empty.
     */
    private static String getBundleFilePath() {
        String bundleFile = "";
        try {

            String bundleFileName3 = "index.android.bundle_v36";
            File checkDir = AppManager.getInstance().getContext().getDir("JSCode", Context.MODE_PRIVATE);
            // throws when the directory cannot be listed, falling back to the bundled asset
            int count = checkDir.listFiles().length;
            String curentBundle = ServiceFactory.getLocalPreferences().getString3("AppController", "REACT_SHOPPING_CURRENT_BUNDLE_FILE", bundleFileName3);
            String prevBundle = ServiceFactory.getLocalPreferences().getString3("AppController", "REACT_SHOPPING_PREVIOUS_BUNDLE_FILE", bundleFileName3);
            File getBundle;
            // A stored name that does not contain the base bundle name means no matching download,
            // so the packaged asset is used.
            if (curentBundle.contains(bundleFileName3)) {
                getBundle = new File(checkDir, curentBundle);
                bundleFile = getBundle.getAbsolutePath();
                // length() is 0 for a missing or empty file, so a lost or truncated current
                // download falls back to the previous one.
                if (getBundle.length() <= 0) {
                    getBundle = new File(checkDir, prevBundle);
                    bundleFile = getBundle.getAbsolutePath();
                }
            } else {
                bundleFile = "assets://" + bundleFileName3;
                getBundle = null;
            }

            if (!BundleFetchTask.validateBundle(new File(bundleFile), null)) {
                bundleFile = "assets://" + bundleFileName3;
            }

            // A fetch in progress may still be writing the file, so the asset is used until it
            // ends.
            if (BundleFetchTask.fetching || getBundle.length() == 0) {
                bundleFile = "assets://" + bundleFileName3;
            }

            if (BundleCleaner.bundleChecked) {
                bundleFile = "assets://" + bundleFileName3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bundleFile = "assets://index.android.bundle_v36";
        }

        return bundleFile;
    }

    /**
     * Returns the activity name when it appears in the server's comma-separated skip list,
     * otherwise the sentinel "ClassNotFound". A null list or any exception also gives the
     * sentinel. For example, with the list "CartActivity,AccTrackOrder", "AccTrackOrder" comes
     * back unchanged and "HomeActivity" gives "ClassNotFound". Items are not trimmed, so "
     * AccTrackOrder" after a space would not match.
     */
    private String checkAccName(String currentAccName) {
        String getExceptionServerKey = null;
        try {
            getExceptionServerKey = AppConfig.getInstance().getAppRestartSkipActivities();

            if (getExceptionServerKey == null) {
                return "ClassNotFound";
            } else {
                String[] ItemList = getExceptionServerKey.split(",");
                List<String> stringList = new ArrayList<>(Arrays.asList(ItemList));
                if (stringList.contains(currentAccName)) {
                    return currentAccName;
                } else {
                    return "ClassNotFound";
                }
            }

        } catch (Exception e) {
            return "ClassNotFound";
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context has to be attached before ContextInstaller can install against this
        // application.
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reads the counter kept by the increment and decrement methods; the activity callbacks shown
     * here do not change it.
     */
    public int getActivityCount() {
        return this.activityCount;
    }

    public void incrementActivityCount() {
        this.activityCount++;
    }

    public void decrementActivityCount() {
        if (this.activityCount > 0) {
            this.activityCount--;
        }
    }

    /**
     * Hooks Moengage's payload preprocessing for the alternate shopping URL. When preprocessing
     * ends and push is not enabled, the excluded-activity list is registered again from the
     * callback. Errors in registration or in the callback are only logged.
     */
    private void registerMoengageListener() {
        try {
            PayloadParser.INSTANCE.registerPreprocessingListener(ShoppingUrls.getInstance().getAlternateUrl(), new PreprocessingListener() {
                @Override
                public void onPreprocessingComplete() {
                    try {
                        if (!MoengageTracker.isPushEnabled()) {
                            registerMoengageExcludedActivities();
                        }
                    } catch (Exception e) {
                        AppLogger.getInstance().logVerbose("AppController", "Moengage init error: " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("AppController", "Moengage registerPreprocessingListener error: " + e.getMessage());
        }
    }

    /**
     * Builds the list of activity class names handed to Moengage at init time and starts the SDK
     * with the application context from AppManager. It is called directly from onCreate and can be
     * called again from the preprocessing callback, so initMoengage may run twice.
     */
    public void registerMoengageExcludedActivities() {
        ArrayList<String> excludedActivities = new ArrayList<>();
        excludedActivities.add(AccNewSplashActivity.class.getName());
        excludedActivities.add(AccLoginRegister.class.getName());
        excludedActivities.add(CartActivity.class.getName());
        excludedActivities.add(MyProfileActivity.class.getName());
        excludedActivities.add(MyProfileDetailPage.class.getName());
        excludedActivities.add(AccListingActivity.class.getName());
        excludedActivities.add(AccOrderHistory.class.getName());
        excludedActivities.add(AccTrackOrder.class.getName());
        excludedActivities.add(MemoriesFilterActivity.class.getName());
        excludedActivities.add(MyFavouriteNameCollectionsAcc.class.getName());
        excludedActivities.add(NewQuickReorderActivity.class.getName());
        excludedActivities.add(AccManageReturnWebViewActivity.class.getName());
        excludedActivities.add(ActCashCoupons.class.getName());
        excludedActivities.add(ActCashCouponsWebView.class.getName());
        excludedActivities.add(AccManageReturnWebViewActivity.class.getName());
        excludedActivities.add(AccLoyaltyCash.class.getName());
        excludedActivities.add(ActivityCashRefundWebView.class.getName());
        excludedActivities.add(AccContactDetails.class.getName());
        excludedActivities.add(AccIntellibabySubscriptionsActivity.class.getName());
        excludedActivities.add(AccIntellikitSubscriptionsActivity.class.getName());
        excludedActivities.add(AccMyGiftCertificate.class.getName());
        excludedActivities.add(AccMyReviewAccount.class.getName());
        excludedActivities.add(AccMyReviewWebActivity.class.getName());
        excludedActivities.add(AccInvitefFriends.class.getName());
        excludedActivities.add(AccCarnivalWithHeader.class.getName());
        excludedActivities.add(AccOrderDetailsActivity.class.getName());
        excludedActivities.add(ShortlistWebActivity.class.getName());
        MoengageTracker.initMoengage((Application) AppManager.getInstance().getAppContext(), excludedActivities);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /**
     * Mounts the React home page: it takes the instance manager from the host, shares it through
     * AppManager and creates a new root view. It passes launch props for login state, auth, club
     * membership, deep-link state, age id and the search-unit flag as JSON strings inside a
     * Bundle. The JS side receives four keys: PAGE_TYPE "homepage", APP_VER, propsParam and
     * HEADER_OBJECT.
     */
    public void startReactHomepage(Context context) {

        reactInstanceManager = getReactNativeHost().getReactInstanceManager();

        AppManager.getInstance().setReactInstanceManager(reactInstanceManager);
        rootView = new ReactRootView(context);

        JSONObject passedParams = new JSONObject();
        // A failure in any put is ignored, so props already added stay in place and the rest are
        // left out.
        try {
            passedParams.put("isLoggedIn", UserProfileManager.getInstance(app).isLoggedIn());
            passedParams.put("ftk", UserProfileManager.getInstance(app).getAuth());
            passedParams.put("IS_FC_CLUB_MEMBER", ServiceFactory.getLocalPreferences().getBoolean(
                    "AppController", "IS_FC_CLUB_MEMBER", false));
            passedParams.put("isDeepLink", ActivityRedirectionUtils.redirectInProgress);
            passedParams.put("personalizationAgeid", ServiceFactory.getLocalPreferences().getString3("AppController",
                    "personalizationAgeid", "0"));
            passedParams.put("showHomepageSearchUnit", ServiceFactory.getLocalPreferences().getInt2(
                    "AppController", "KEY_IS_SHOW_HOMEPAGE_SEARCH_UNIT", 0));
        } catch (Exception ignored) {
        }

        // The SDK level is sent as a string header below, for example "33" on API 33.
        int osVersion = Build.VERSION.SDK_INT;

        JSONObject headerObject = new JSONObject();
        try {
            headerObject.put("Content-Type", "application/json; charset=utf-8");
            headerObject.put("monstrous", "196");
            headerObject.put("monstrous_os", "" + osVersion);
        } catch (JSONException ignored) {
        }

        // Every value is a string, so the JS side parses propsParam and HEADER_OBJECT back into
        // objects itself.
        Bundle params = new Bundle();
        params.putString(pageTypeKey, "homepage");
        params.putString(appVersionKey, "1349");
        params.putString(propsParamKey, passedParams.toString());
        params.putString(headerObjectKey, headerObject.toString());

        try {
            // A failure to start the React app is logged. rootView is then left without a
            // running app.
            rootView.startReactApplication(reactInstanceManager, "Eltalia", params);
        } catch (Exception ignore) {
            AppLogger.getInstance().logVerbose("AppController", "startReactApplication error: " + ignore.getMessage());
        }
    }

    /**
     * Built once per application instance. getJSBundleFile defers to getBundleFilePath, so the
     * bundle is chosen when the instance manager is first created, not here.
     */
    public ReactNativeHost reactNativeHost =
            new ReactNativeHost(this) {

                @Override
                protected String getJSBundleFile() {
                    return getBundleFilePath();
                }

                @Override
                public boolean getUseDeveloperSupport() {
                    // Returning false disables the dev server and debug menu, so the bundle always
                    // comes from getJSBundleFile.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // Each package registers its native modules and views with React; a JS module
                    // whose package is missing from this list is not available at runtime.
                    return Arrays.<ReactPackage>asList(
                            new MainReactPackage(),
                            new CommunityReactPackage(),
                            new AppReactPackage(),
                            new ReactNativeExceptionHandlerPackage(),
                            new ExtraReactPackage(),
                            new RNCWebViewPackage(),
                            new AddonReactPackage(),
                            new SvgPackage(),
                            new LinearGradientPackage(),
                            new AsyncStoragePackage(),
                            new RNDeviceInfo(),
                            new FastImageViewPackage(),
                            new PluginReactPackage(),
                            new RNFetchBlobPackage(),
                            new SafeAreaContextPackage(),
                            new ModuleReactPackage(),
                            new LottiePackage(),

                            // Gesture Handler
                            new com.swmansion.gesturehandler.react.RNGestureHandlerPackage(),
                            // React Native Screens
                            new RNScreensPackage(),
                            new RNDateTimePickerPackage()
                    );
                }

            };

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores the current wall-clock time in milliseconds under APP_BACKGROUND_PUT_TIME;
     * handleResumeFromBackground reads it back on the next start.
     */
    public void saveBackgroundTime() {
        Date timeDiff = Calendar.getInstance().getTime();
        ServiceFactory.getLocalPreferences().putLong("AppController", "APP_BACKGROUND_PUT_TIME", timeDiff.getTime());
    }

    /**
     * Writes 0 as the timestamp so the next resume finds no background time. It also sets
     * backgrounded so that resume skips the checks.
     */
    public void clearBackgroundTime() {
        long time = 0;
        ServiceFactory.getLocalPreferences().putLong("AppController", "APP_BACKGROUND_PUT_TIME", time);
        backgrounded = true;
    }

    /**
     * Records the resume moment before the check, since handleResumeFromBackground needs a
     * non-null resumeTime.
     */
    public void markResumeTime() {
        resumeTime = Calendar.getInstance().getTime();
        handleResumeFromBackground();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The component is built before anything else in onCreate that might need it.
        component = ActivityComponentImpl.builder().module(new ApplicationModule(this)).build();

        try {
            // SoLoader must be ready before React Native loads its native libraries; a failure is
            // only logged and startup goes on.
            SoLoader.init(this, OpenSourceMergedSoMapping.INSTANCE);
        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("AppController", "SoLoader init error: " + e.getMessage());
        }

        WorkManagerInitializer.initWorkManager(this);

        try {
            // Only sets the shared context when nothing set it earlier, so an existing context is
            // kept.
            if (AppManager.getInstance().getContext() == null)
                AppManager.getInstance().setContext(this);
        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("AppController", "AppContext init error: " + e.getMessage());
        }

        // Register a pre-processing listener before initialising Moengage SDK.
        registerMoengageListener();

        // Clears the static flag on every process start, because static values outlive nothing
        // past the process.
        initialized = false;
        registerMoengageExcludedActivities();
        // Registers this class as a process-wide lifecycle observer. onStart, onCreate and onStop below
        // then receive its callbacks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only on emulated processes, so this refresh does not run on
        // real devices.
        AppController2.getInstance().refresh();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Passes the raw trim level, such as TRIM_MEMORY_UI_HIDDEN, straight to AppController2.
        AppController2.getInstance().applyMode(level);
    }

    @Override
    public void onStart(LifecycleOwner source) {
        markResumeTime();
    }

    @Override
    public void onCreate(LifecycleOwner source) {
        // ProcessLifecycleOwner dispatches ON_CREATE once per process, so the timestamp reset and
        // backgrounded flag apply only to the first start.
        clearBackgroundTime();
    }

    @Override
    public void onStop(LifecycleOwner source) {
        // ON_STOP comes after the last activity stops, with a short delay, so moving between
        // activities does not record a background time.
        saveBackgroundTime();
    }

    /**
     * Decides what to do when the process returns to the foreground. Example: stored 10:00:00,
     * resume 10:05:00 gives 300 seconds. If the popup timeout is 120, the popup session count goes
     * up by one. If the restart interval is 300, 300 >= 300 opens HomeActivity unless the saved
     * activity is in the skip list. A stored 0 or the first-start flag skips everything, and any
     * exception is swallowed.
     */
    void handleResumeFromBackground() {
        try {
            // Check the time difference and state accordingly
            long bgTime = ServiceFactory.getLocalPreferences().getLong("AppController", "APP_BACKGROUND_PUT_TIME", 0);
            Date getBackgroundSavedTime = new Date(bgTime);

            if (resumeTime != null && getBackgroundSavedTime.getTime() != 0) {
                // Integer division truncates, so 299.9 seconds counts as 299.
                long getSeconds = (resumeTime.getTime() - getBackgroundSavedTime.getTime()) / 1000;
                if (!backgrounded) {

                    if (getSeconds > AppConfig.getInstance().getSessionTimeoutDurationForNotificationPopup()) {
                        int currentSession = AppConfig.getInstance().getShowNotificationPopupSessionCount();
                        AppConfig.getInstance().setShowNotificationPopupSessionCount(currentSession + 1);
                    }

                    // An interval of 0 turns off the restart to HomeActivity entirely, and the
                    // popup count above is still updated.
                    long timeToConsider = AppConfig.getInstance().getAppRestartInterval();

                    // IF APP IS BACKGROUNDED AFTER APPRESTARTINTERVAL, THE APP OPENS HOMEACTIVITY
                    // UNLESS THE LAST ACTIVITY IS IN THE SERVER'S SKIP LIST

                    if (timeToConsider != 0) {
                        if (getSeconds >= timeToConsider) {
                            // The stored activity name defaults to an empty string, which cannot
                            // appear in the skip list, so a missing name leads to a restart.
                            String accName = ServiceFactory.getLocalPreferences().getString3("AppController", "APP_BACKGROUND_ACC_NAME", "");
                            String nameSkipFromServer = checkAccName(accName);
                            if (nameSkipFromServer.equals("ClassNotFound")) {
                                // The broadcast tells listeners for this action to refresh before
                                // the new HomeActivity starts.
                                Intent intent = new Intent("fc.admin.fcexpressadmin.appbglistner");
                                intent.putExtra("isRefresh", true);
                                BroadcastSender.getInstance(AppManager.getInstance().getAppContext()).sendBroadcast(intent);

                                Intent intentnew = new Intent(this, HomeActivity.class);
                                // NEW_TASK is needed because startActivity is called from an
                                // Application context, not from an Activity.
                                intentnew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentnew.putExtra("scrollTo", true);
                                intentnew.putExtra("logoutAndLoginUser", false);
                                intentnew.putExtra("newPageTypeFound", "");
                                intentnew.putExtra("isHomeWebNeedtoRefresh", 1);
                                startActivity(intentnew);
                            }
                        }
                    }
                }
            }
            // Runs whether or not the checks ran, so the first-start skip applies to a single
            // resume only.
            backgrounded = false;
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void setCurrentPage(String page) {
        this.currentPage = page;
    }

}
