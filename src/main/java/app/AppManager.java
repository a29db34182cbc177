/*
 * Holds process-wide app state in one lazily created instance and runs startup. initialize stores
 * the context first, then passes two jobs to a background executor: one sets up notification
 * channels and the cart database helper, the other builds the request queue and analytics tracker,
 * installs the crash handler, registers the device and checks permissions and screen size. The
 * social SDK starts on the calling thread. The stored context is read by most methods and by
 * VolleyManager's field initializers, so it must be set before anything else runs. The class also
 * counts database opens, drops caches on memory pressure and writes notification status into local
 * preferences.
 */
package app;

import androidx.webkit.WebViewAssetLoader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.facebook.FacebookSdk;
import com.facebook.react.ReactInstanceManager;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.debug.AppContextHolder;
import app.debug.AppLogger;

import app.address2.AnalyticsExceptionParser;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.config4.AppConfig;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.SharedPrefsBase;
import app.config4.UserProfileManager;
import app.database.CartDatabaseHelper;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import app.logging2.RequestHandler2;
import app.resources.RawResourceIds;
import app.resources.XmlResourceIds;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;

import compat.NotificationChannelFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {
    /**
     * Preference file name passed to every local preference read and write in this class.
     */
    public static final String PREFS_NAME = "h";
    public static int appVersion = 0;
    public static boolean isUpdateAvailable = false;
    public static boolean isServerCompatible = false;
    public static boolean isFirstRun = false;
    public static boolean isAppInForeground = false;
    public static String appVersionName = "";
    /**
     * Both session stamps hold whole seconds since the epoch as decimal strings; isNewSession
     * compares them and endSession rolls one into the other.
     */
    public static String previousSessionTimestamp = "";
    public static String sessionTimestamp = "";
    public static boolean hasStoragePermission = false;
    public static boolean isCrashHandled = false;
    private static AppManager instance = null;
    /**
     * Number of callers currently holding the database from openDatabase; releaseDatabase closes
     * it when this drops to zero.
     */
    private static int dbOpenCount = 0;
    private static int appState = 0;
    private static int appMode = 0;
    File cacheDir;
    CartDatabaseHelper dbHelper;
    public ReactInstanceManager reactInstanceManager;
    private SQLiteDatabase database;
    private Context context;
    private Tracker tracker;
    private String userId = "1";
    private String clientId = "1";
    private boolean isAdsEnabled = true;
    private boolean isPushEnabled = false;
    private boolean isAnalyticsEnabled = true;
    public double screenDensity = 0;
    private int pageNumber = 0;
    private String screenName = "";
    private PermissionsUtils permissionHelper;
    /**
     * Replaced by initScreenMetrics with a value chosen by screen width.
     */
    private int imageSizeLimit = 4801590;
    private boolean isSecureMode = true;
    private String loginStatus = "0";
    private String category = "shopping";
    /**
     * Held weakly so this long-lived instance does not keep a destroyed WebView in memory; the
     * getters return null once it has been collected.
     */
    private WeakReference primaryWebView;
    private WeakReference secondaryWebView;
    private long lastUpdateTime;
    private RequestQueue requestQueue;
    private WebViewAssetLoader assetLoader;

    private AppManager() {
    }

    public static int getAppMode() {
        return appMode;
    }

    public static int getAppState() {
        return appState;
    }

    public static void setAppMode(int i) {
        appMode = i;
    }

    public static void setAppState(int i) {
        appState = i;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public String getZeroString() {
        return "0";
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public String getUserId() {
        return this.userId;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Returns null both when no WebView was ever set and when the referenced one has been garbage
     * collected.
     */
    public WebView getPrimaryWebView() {
        WeakReference weakReference = this.primaryWebView;
        return weakReference != null ? (WebView) weakReference.get() : null;
    }

    public void setPrimaryWebView(WebView webView) {
        this.primaryWebView = new WeakReference(webView);
    }

    public WebView getSecondaryWebView() {
        WeakReference weakReference = this.secondaryWebView;
        return weakReference != null ? (WebView) weakReference.get() : null;
    }

    public void setSecondaryWebView(WebView webView) {
        this.secondaryWebView = new WeakReference(webView);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return this.reactInstanceManager;
    }

    public void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }

    /**
     * The str argument is not used: every request gets the tag "req_tag", so
     * cancelPendingRequests("req_tag") cancels all of them. The queue is fetched from
     * VolleyManager here if background startup has not set it yet.
     */
    public void addToRequestQueue(Request request, String str) {
        request.setTag("req_tag");
        if (this.requestQueue == null) {
            this.requestQueue = VolleyManager.getInstance2().getRequestQueue();
        }
        this.requestQueue.add(request);
    }

    /**
     * Fetches the queue the same lazy way as addToRequestQueue, so a cancel before startup
     * finishes still reaches the shared queue.
     */
    public void cancelPendingRequests(Object tag) {
        if (this.requestQueue == null) {
            this.requestQueue = VolleyManager.getInstance2().getRequestQueue();
        }
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.cancelAll(tag);
        }
    }

    /**
     * Built once and then reused. Request paths under /assets/ are given to the handler for the
     * app's bundled assets, and "/" to a handler for files under the app's files/public directory.
     * Building it also stamps lastUpdateTime. It needs a context already set.
     */
    public WebViewAssetLoader getAssetLoader() {
        if (this.assetLoader == null) {
            updateLastUpdateTime();
            File file = new File(getContext().getFilesDir(), "public");
            WebViewAssetLoader.Builder builder = new WebViewAssetLoader.Builder();
            WebViewAssetLoader.AssetsPathHandler assetsPathHandler = new WebViewAssetLoader.AssetsPathHandler(getContext());
            final String str = "/assets/";
            WebViewAssetLoader.Builder builderA = builder.addPathHandler(str, assetsPathHandler);
            final String str2 = "/";
            this.assetLoader = builderA.addPathHandler(str2, new WebViewAssetLoader.InternalStoragePathHandler(getContext(), file)).build();
        }
        return this.assetLoader;
    }

    public boolean isSecureMode() {
        return this.isSecureMode;
    }

    public void setSecureMode(boolean z) {
        this.isSecureMode = z;
    }

    public boolean isAnalyticsEnabled() {
        return this.isAnalyticsEnabled;
    }

    public void setAnalyticsEnabled(boolean z) {
        this.isAnalyticsEnabled = z;
    }

    public boolean isAdsEnabled() {
        return this.isAdsEnabled;
    }

    public void setAdsEnabled(boolean z) {
        this.isAdsEnabled = z;
    }

    public boolean isPushEnabled() {
        return this.isPushEnabled;
    }

    public void setPushEnabled(boolean z) {
        this.isPushEnabled = z;
    }

    /**
     * Returns true only when both stamps are non-null and equal after trimming, ignoring case.
     * Each call then copies the current stamp into the previous one, so two calls in a row with no
     * update in between give true the second time. Example: previous "100" and current "160" gives
     * false, and previous becomes "160".
     */
    public boolean isNewSession() {
        String str = sessionTimestamp;
        if (str == null || previousSessionTimestamp == null || !str.trim().equalsIgnoreCase(previousSessionTimestamp.trim())) {
            previousSessionTimestamp = sessionTimestamp;
            return false;
        }
        previousSessionTimestamp = sessionTimestamp;
        return true;
    }

    public long getDefaultTimestamp() {
        return 0L;
    }

    /**
     * The type argument is ignored, so every caller shares one tracker built on the first call
     * from the XML tracker config. Synchronized so that concurrent first calls build only one.
     * Hits are dispatched every 10 seconds and, with dry run off, are actually sent.
     */
    public synchronized Tracker getTracker(TrackerType trackerType) {
        if (this.tracker == null) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this.context);
            googleAnalytics.setLocalDispatchPeriod(10);
            googleAnalytics.setDryRun(false);
            Tracker tracker = googleAnalytics.newTracker(XmlResourceIds.global_tracker);
            this.tracker = tracker;
            tracker.setAppVersion("196");
        }
        return this.tracker;
    }

    public void updateSessionTimestamp() {
        sessionTimestamp = Long.toString(System.currentTimeMillis() / 1000);
    }

    public void savePreviousSession() {
        previousSessionTimestamp = sessionTimestamp;
    }

    /**
     * The current stamp is saved before it is overwritten, so previousSessionTimestamp keeps the
     * stamp of the session that is ending.
     */
    public void endSession() {
        savePreviousSession();
        updateSessionTimestamp();
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void setPageNumber(int i) {
        this.pageNumber = i;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public Context getAppContext() {
        return this.context;
    }

    /**
     * The context is stored before anything is queued because both background jobs and
     * VolleyManager read it. Secure mode is set here on the calling thread so readers see it at
     * once; initCoreComponents sets it again from the executor. The social SDK starts on this
     * thread, between the two submissions.
     */
    public void initialize(Context context, boolean z) {
        this.context = context;
        AppLogger.getInstance().setEnabled(false);
        setSecureMode(z);
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            public void run() {
                AppManager.this.initCoreComponents(context, z);
            }
        });
        initFacebook(this.context);
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            public void run() {
                AppManager.this.initInBackground();
            }
        });
    }

    /**
     * The request queue is fetched first because RequestHandler2 receives it, together with the
     * tracker created here. permissionHelper must exist before registerDevice, which calls
     * updateNotificationStatus, and that method uses it on API 33 and later. setupCrashReporter
     * comes after the tracker exists. Nothing in this method catches exceptions, so a throw in any
     * step skips every later step.
     */
    private void initInBackground() {
        this.requestQueue = VolleyManager.getInstance2().getRequestQueue();
        RequestHandler2.getInstance().init(this.context, this.requestQueue, getTracker(TrackerType.APP_TRACKER));
        // Runs on its own thread because Glide requires clearDiskCache to be called off the main
        // thread.
        new Thread(new Runnable() {
            public void run() {
                AppManager.this.clearGlideMemory();
            }
        }).start();
        this.permissionHelper = new PermissionsUtils();
        registerDevice();
        checkStoragePermission();
        initScreenMetrics();
        setupCrashReporter();
        initSdk();
        appVersion = AppConfig.getInstance().getDiskMemory();
        isServerCompatible = CommonUtils.isLowMemory(appVersion, getAppContext());
    }

    /**
     * Creates the helper only once; later calls keep the existing one.
     */
    private void initDbHelper() {
        if (this.dbHelper == null) {
            this.dbHelper = new CartDatabaseHelper(this.context);
        }
    }

    private void initCoreComponents(Context context, boolean secureMode) {
        AppContextHolder.getInstance().setContext(context);
        setSecureMode(secureMode);
        createNotificationChannels();
        initDbHelper();
    }

    /**
     * Any exception from the reset is swallowed so that startup carries on.
     */
    private void initSdk() {
        try {
            AnalyticsTracker.getInstance().reset();
        } catch (Exception e) {
        }
    }

    /**
     * Gathers the advertising ID, push token and profile and location values from local
     * preferences, builds an engagement config from them and hands it to EngageManager. Any
     * exception outside the inner try/catch blocks drops the whole config without notice.
     */
    private void registerDevice() {
        try {
            String clubMembership = "no";
            String isNewUser = "";
            SharedPrefsBase localPreferences = ServiceFactory.getLocalPreferences();
            String str2 = PREFS_NAME;
            String advertisingId = localPreferences.getString3(str2, "advertising_id", "");
            String notificationToken = ServiceFactory.getLocalPreferences().getString3(str2, "KEY_NOTI_TOKEN", "");
            String locality = "";
            String emirates = "";
            String pincode = "";
            String latitude = "";
            String longitude = "";
            String notificationStatus = "";
            int profileId = 0;
            // Values are read in order; on a failure the ones read so far are kept and the rest stay empty.
            try {
                locality = UserProfileManager.getInstance().getLocality();
                emirates = UserProfileManager.getInstance().getEmirates();
                pincode = UserProfileManager.getInstance().getPincode();
                latitude = UserProfileManager.getInstance().getLatitude();
                longitude = UserProfileManager.getInstance().getLongitude();
                clubMembership = ServiceFactory.getLocalPreferences().getString3(str2, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                // Refreshes the stored notification status first, so that the read just below sees
                // a freshly written value whenever one is written.
                updateNotificationStatus();
                notificationStatus = ServiceFactory.getLocalPreferences().getString3(str2, "FC_NOTIFICATION_STATUS", "False");
                profileId = ServiceFactory.getLocalPreferences().getInt2(str2, "active_profile_id", 0);
                isNewUser = ServiceFactory.getLocalPreferences().getString3(str2, "is_new_user", "");
            } catch (Exception e) {
            }
            // If the package lookup fails, appVersionName keeps the value it already had, which
            // starts out empty.
            try {
                Context context = getAppContext();
                String str5 = context.getPackageName();
                appVersionName = context.getPackageManager().getPackageInfo(str5, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Each setter receives the local value shown. After a failed read, empty strings and a
            // profile ID of 0 are passed on unchanged.
            EngageConfig engageConfig = new EngageConfig.Builder().setBundleId("##Exampleshop##Android_V196")
                    .setCarrier(appVersionName).setAppVersion("android")
                    .setUserId(advertisingId)
                    .setApiKey(notificationToken)
                    .setLanguage("en").setSdkVersion("application/json; charset=utf-8")
                    .setDebugMode(false)
                    .setDeviceId(locality)
                    .setPlatform(pincode)
                    .setOsVersion(emirates)
                    .setRegionCode(latitude)
                    .setScreenSize(longitude)
                    .setCrashReporting(clubMembership)
                    .setInstallReferrer(notificationStatus).setTimeoutSeconds(profileId)
                    .setUserAgent(isNewUser).build();
            EngageManager.getInstance().setConfig(engageConfig);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing without a context; any failure while clearing is ignored.
     */
    private void clearGlideMemory() {
        if (this.context != null) {
            try {
                Glide.get(this.context).clearDiskCache();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Precondition: initCoreComponents has already created dbHelper; otherwise this throws a
     * NullPointerException.
     */
    public void closeDbHelper() {
        this.dbHelper.close();
    }

    /**
     * The trim level is ignored. The method queues three jobs: clearing the image memory cache on
     * the main thread (Glide requires that), a garbage collection hint on the executor, and
     * deletion of cache files on the executor. The two try blocks are separate, so a failure while
     * scheduling the first two still lets cache deletion run.
     */
    public void onTrimMemory(int i) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    AppManager.this.trimGlideMemory();
                }
            });
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                public void run() {
                    AppManager.runGarbageCollection();
                }
            });
        } catch (Exception e) {
        }
        try {
            if (this.context != null) {
                clearCacheAsync(this.context);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Must run on the main thread; onTrimMemory posts it there.
     */
    private void trimGlideMemory() {
        Glide.get(getAppContext()).clearMemory();
    }

    /**
     * Returns at once; the deletion runs later on the executor, and a failure to submit it is
     * ignored.
     */
    public void clearCacheAsync(final Context context) {
        try {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                public void run() {
                    AppManager.this.clearCacheDir(context);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * @noinspection ResultOfMethodCallIgnored
     */
    private void clearCacheDir(Context context) {

        // Deletes only the direct children of the cache directory. File.delete fails on a
        // directory that is not empty, so nested content stays. listFiles returns null on an I/O
        // error, and the method then returns without deleting anything.
        try {
            this.cacheDir = context.getCacheDir();
            if (this.cacheDir.isDirectory()) {
                File[] file = this.cacheDir.listFiles();
                if (file == null) {
                    return;
                }

                int fLen = file.length;
                int i = 0;

                while (i < fLen) {
                    File f = file[i];
                    f.delete();
                    ++i;
                }
            }

        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
        }

    }

    /**
     * Both calls are hints to the runtime; neither promises that memory is actually freed.
     */
    private static void runGarbageCollection() {
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * Wraps whatever default handler exists at this point. Crashes whose message contains "Error
     * while updating prop" are recorded to Crashlytics and returned from without calling super, so
     * neither the analytics report nor the previous handler sees them. Any other crash first
     * stores a crash flag, then goes to super, which reports through the tracker and passes the
     * crash on to the previous handler.
     */
    private void setupCrashReporter() {
        ExceptionReporter exceptionReporter = new ExceptionReporter(getTracker(TrackerType.APP_TRACKER), Thread.getDefaultUncaughtExceptionHandler(), this.context) {
            @Override
            public void uncaughtException(Thread thread, Throwable th) {
                // Objects.toString turns a null message into "", so the contains check below
                // cannot throw.
                String message = Objects.toString(th.getMessage(), "");
                Objects.requireNonNull(message);
                if (message.contains("Error while updating prop")) {
                    th.getClass();
                    th.getMessage();
                    FirebaseCrashlytics.getInstance().recordException(th);
                    return;
                }
                th.getClass();
                th.getMessage();
                AppManager.this.recordCrash(thread, th);
                super.uncaughtException(thread, th);
            }
        };
        exceptionReporter.setExceptionParser(new AnalyticsExceptionParser());
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }

    /**
     * Writes a preference flag before the crash is passed on, so it can be read on the next
     * launch.
     */
    private void recordCrash(Thread thread, Throwable th) {
        AppUtils.saveBooleanPref(this.context, "app_crashed_recently", Boolean.TRUE);
    }

    private void initFacebook(Context context) {
        FacebookSdk.fullyInitialize();
        // Automatic app event logging is turned off after the SDK is fully initialized.
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        AppsFlyerTracker.getInstance().initAppsFlyer("", context);
    }

    /**
     * Checks different permissions by API level: below 29, external write; 29 to 32, external
     * read; 33 and up, both media images and media video. For example, API 30 checks only
     * READ_EXTERNAL_STORAGE. The flag is only ever set to true here, never cleared.
     */
    private void checkStoragePermission() {
        PermissionsUtils permissionsUtils = new PermissionsUtils();
        if (Build.VERSION.SDK_INT < 29) {
            if (permissionsUtils.isPermissionGranted(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                hasStoragePermission = true;
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (permissionsUtils.isPermissionGranted(getAppContext(), "android.permission.READ_MEDIA_IMAGES") && permissionsUtils.isPermissionGranted(getAppContext(), "android.permission.READ_MEDIA_VIDEO")) {
                hasStoragePermission = true;
            }
        } else if (permissionsUtils.isPermissionGranted(this.context, "android.permission.READ_EXTERNAL_STORAGE")) {
            hasStoragePermission = true;
        }
    }

    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 3 is the platform's default level, 2 is low and 4 is high. Once a channel
            // with a given ID exists on a device, the platform ignores later changes to its sound
            // or importance.
            NotificationChannel offersChannel = NotificationChannelFactory.createChannel("eltalia_offers_v97", "Medium priority marketing promotional offers", 3);
            offersChannel.setDescription("For Separate notification sound");
            String packageName = getContext().getPackageName();
            int soundResId = RawResourceIds.insight;
            offersChannel.setSound(Uri.parse("android.resource://" + packageName + "/" + soundResId),
                    new AudioAttributes.Builder().setContentType(4).setLegacyStreamType(5).setUsage(10).build());
            getContext().getSystemService(NotificationManager.class).createNotificationChannel(offersChannel);
            NotificationChannel lowPriorityChannel = NotificationChannelFactory.createChannel("eltalia_low_priority", "Low priority marketing promotional offers", 2);
            lowPriorityChannel.setDescription("low priority channel");
            getContext().getSystemService(NotificationManager.class).createNotificationChannel(lowPriorityChannel);
            NotificationChannel highPriorityChannel = NotificationChannelFactory.createChannel("eltalia_high_priority", "High priority marketing promotional offers", 4);
            highPriorityChannel.setDescription("high priority channel");
            highPriorityChannel.setSound(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + soundResId),
                    new AudioAttributes.Builder().setContentType(4).setLegacyStreamType(5).setUsage(10).build());
            highPriorityChannel.enableVibration(true);
            highPriorityChannel.setShowBadge(true);
            getContext().getSystemService(NotificationManager.class).createNotificationChannel(highPriorityChannel);
        }
    }

    /**
     * Requires a context. Picks a limit by pixel width: width 480 or less gives 4801590, 720 or
     * less gives 7201590, and anything wider gives 10801590 in both remaining branches. Example:
     * width 1440 gives 10801590.
     */
    public void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenDensity = displayMetrics.density;
        int i = displayMetrics.widthPixels;
        if (i <= 480) {
            this.imageSizeLimit = 4801590;
        } else if (i <= 720) {
            this.imageSizeLimit = 7201590;
        } else {
            if (i <= 1080) {
                this.imageSizeLimit = 10801590;
            } else {
                this.imageSizeLimit = 10801590;
            }

        }
    }

    /**
     * On API 33 and later the status depends only on the POST_NOTIFICATIONS permission, and "True"
     * or "False" is written to both the user tag and preferences. Below that, it delegates to
     * areNotificationsEnabled and ignores the return value, since that method writes the status
     * itself.
     */
    public void updateNotificationStatus() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (!this.permissionHelper.isPermissionGranted(this.context, "android.permission.POST_NOTIFICATIONS")) {
                CommonUtils.updateUserTag("False");
                ServiceFactory.getLocalPreferences().putString(PREFS_NAME, "FC_NOTIFICATION_STATUS", "False");
                return;
            } else {
                CommonUtils.updateUserTag("True");
                ServiceFactory.getLocalPreferences().putString(PREFS_NAME, "FC_NOTIFICATION_STATUS", "True");
                return;
            }
        }
        areNotificationsEnabled();
    }

    /**
     * On API 26 and later: if notifications are off for the whole app, it writes "False" and
     * returns false; if any channel has importance 0 (blocked), it returns false without writing
     * anything; otherwise it writes "True". Below 26 it returns the compat answer and writes
     * nothing. Any exception gives false.
     */
    public boolean areNotificationsEnabled() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
                if (!notificationManager.areNotificationsEnabled()) {
                    CommonUtils.updateUserTag("False");
                    ServiceFactory.getLocalPreferences().putString(PREFS_NAME, "FC_NOTIFICATION_STATUS", "False");
                    return false;
                }
                for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                    if (notificationChannel != null && notificationChannel.getImportance() == 0) {
                        return false;
                    }
                }
                CommonUtils.updateUserTag("True");
                ServiceFactory.getLocalPreferences().putString(PREFS_NAME, "FC_NOTIFICATION_STATUS", "True");
                return true;
            }
            return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds analytics super properties. The domain defaults to "shopping" unless a non-empty one
     * is stored, and club membership defaults to "no". The blank fc_city, fc_state and fc_pincode
     * keys are added only when the pincode is empty. A JSONException leaves a partly filled
     * object, which is still registered.
     */
    public void sendMixpanelInit() {
        JSONObject jSONObject = new JSONObject();
        // A one-element array lets the lambda store the ID. The value sent is whatever the array
        // holds when device_adv_id is put.
        final String[] strArr = {""};
        try {
            DeviceUtils2.captureAdvertisingId(advertisingId -> strArr[0] = advertisingId);
            String pincode = "";
            String str = "shopping";
            String str2 = "no";
            try {
                pincode = UserProfileManager.getInstance().getPincode();
                str2 = ServiceFactory.getLocalPreferences().getString3(AppManager.PREFS_NAME, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                if (!ServiceFactory.getLocalPreferences().getString3(AppManager.PREFS_NAME, "domain", "").equalsIgnoreCase("")) {
                    str = ServiceFactory.getLocalPreferences().getString3(AppManager.PREFS_NAME, "domain", "");
                }

            } catch (Exception e) {
            }
            jSONObject.put("business_domain", str);
            jSONObject.put("platform", "android");
            jSONObject.put("device_adv_id", strArr[0]);
            jSONObject.put("club_membership", str2);
            if (pincode.equalsIgnoreCase("")) {
                jSONObject.put("fc_city", "");
                jSONObject.put("fc_state", "");
                jSONObject.put("fc_pincode", "");
            }
        } catch (JSONException e4) {
        }

        MixpanelTracker.registerSuperProperties(jSONObject, "mixpanelInitialization");
    }

    /**
     * Example: two opens raise the count to 2; the first release brings it to 1, and the second
     * brings it to 0 and closes the passed database. If the database passed is null, the count
     * still drops but nothing is closed.
     */
    public synchronized void releaseDatabase(SQLiteDatabase sQLiteDatabase) {
        int i = dbOpenCount - 1;
        dbOpenCount = i;
        if (i == 0 && sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
    }

    /**
     * Opens a writable database through the helper when this is the first holder or when no
     * database is held yet, and in that case resets the count to 1. Example: count 3 with a null
     * database becomes 1. If the helper is missing or opening fails, the current database field is
     * returned, possibly null.
     */
    public synchronized SQLiteDatabase openDatabase() {
        int i = dbOpenCount + 1;
        dbOpenCount = i;
        if (i == 1 || this.database == null) {

            try {
                dbOpenCount = 1;
                SQLiteOpenHelper sQLiteOpenHelper = this.dbHelper;
                if (sQLiteOpenHelper != null) {
                    this.database = sQLiteOpenHelper.getWritableDatabase();
                }

            } catch (Exception e) {
            }

        }
        return this.database;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setScreenName(String str) {
        this.screenName = str;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String str) {
        this.clientId = str;
    }

    /**
     * Stamps the time on first read, so the result is never 0 after this call.
     */
    public long getLastUpdateTime() {
        if (this.lastUpdateTime == 0) {
            updateLastUpdateTime();
        }
        return this.lastUpdateTime;
    }

    public void updateLastUpdateTime() {
        this.lastUpdateTime = System.currentTimeMillis() / 1000;
    }

    /**
     * getTracker ignores this value, so every type gets the same tracker.
     */
    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }
}
