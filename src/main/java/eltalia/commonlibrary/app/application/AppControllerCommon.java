/*
 * Holds app-wide state in one lazily created instance: the context, Volley request queue, shared
 * SQLite database, web views, analytics tracker, and flags and keys read by other screens.
 * initialize stores the context and then splits setup. Notification channels and the database
 * helper are set up on ThreadExecutor, Facebook and AppsFlyer start on the calling thread, and
 * initializeAppComponents is queued on ThreadExecutor. Most members read the context field, so
 * initialize must run first; before it, getAppContext returns null and calls such as
 * configureDisplayMetrics throw NullPointerException. The inner ForegroundDetector reacts to
 * process start and stop by flipping the shared foreground flag, starting an engage session and
 * re-sending Mixpanel properties.
 */
package eltalia.commonlibrary.app.application;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.example.fc_thread_executor.executor.ThreadExecutor;

import app.database.CartDatabaseHelper;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import res.R;

import androidx.webkit.WebViewAssetLoader;

import org.json.JSONException;
import org.json.JSONObject;

import app.address2.AnalyticsExceptionParser;

import app.engage.EngageConfig;
import app.engage.EngageManager;

import app.debug.AppContextHolder;
import app.debug.AppLogger;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.VolleyManager;
import app.logging2.RequestHandler2;
import app.engage2.EngageSessionHelper;
import app.analytics2.AnalyticsTracker;
import helpers.NetworkUtils;
import eltalia.commonlibrary.app.utils.PermissionHelper;
import app.config4.AppConstants;
import app.config4.AppConfig;
import config.DeviceUtils;
import yc.ExceptionUtils;
import yc.PreferenceStore;
import yc.UserSession;

/**
 * The constructor is private and getInstance hands out the single instance, so every instance
 * field below is shared by all callers. Static fields are shared in the same way.
 */
public class AppControllerCommon {

    /**
     * Used both as the log tag and as the first argument of every PreferenceStore read and write
     * in this class.
     */
    public static final String TAG = AppControllerCommon.class.getSimpleName();
    /**
     * Written only at the end of initializeAppComponents, which runs on a ThreadExecutor worker,
     * so it reads false until that task finishes.
     */
    public static boolean isLowRamDevice;
    /**
     * Starts true and is then toggled by ForegroundDetector on ON_START and ON_STOP.
     */
    public static boolean isAppInForeground = true;
    /**
     * Plain static holder with an unsynchronized getter and setter. statusCodeB below works the
     * same way.
     */
    private static int statusCodeA;

    /**
     * Only ever set to true, by checkStoragePermission. Nothing here resets it to false, and below
     * API 23 it stays false because AppConstants.legacyStoragePermission is set instead.
     */
    public static boolean hasStoragePermission;
    /**
     * Disk memory value from AppConfig, read in initializeAppComponents and passed to
     * ExceptionUtils.isLowRamDevice.
     */
    public static int configValue;
    public static boolean isExtraFlag;
    public static boolean isEnabledFlag;
    public static boolean isCustomFlag;
    public static String appVersionName = "";
    /**
     * Holds the previous value of currentKey. isKeyMatched, saveCurrentKey and setPdpKeys
     * overwrite it with currentKey.
     */
    public static String savedKey = "";
    /**
     * Epoch seconds as a decimal string, written by updateCurrentKey.
     */
    public static String currentKey = "";

    public String deviceIdentifier;
    public ReactInstanceManager reactInstanceManager;

    private static AppControllerCommon instance;
    File cacheDir;

    /**
     * Reference count shared by getDatabase and releaseDatabase. The database is closed only when
     * it falls back to zero.
     */
    private static int openDatabaseCount = 0;
    ReactNativeHost reactNativeHost;
    CartDatabaseHelper databaseHelper;
    private String codeString = "0";
    private boolean isActive = true;
    private boolean isConfigured = true;

    private WebView primaryWebView;
    private WebView secondaryWebView;
    public double density = 0;
    private Context context;

    private PermissionHelper permissionChecker;
    /**
     * The default equals the value configureDisplayMetrics picks for widths up to 480 pixels, so
     * it holds until the metrics are read.
     */
    private int imageSizeCode = 4801590;

    private RequestQueue requestQueue;
    /**
     * Epoch seconds. Zero means not yet set, which getStartTimeSeconds uses to set it lazily.
     */
    private long startTimeSeconds;

    private WebViewAssetLoader webViewAssetLoader;
    /**
     * Overwritten by initialize with the caller's value, both at once and again on the worker
     * thread.
     */
    private boolean isInitialized = true;

    private String businessType = "shopping";

    private SQLiteDatabase database;
    /**
     * Stays null until initWebEngage builds the config, and stays null if the build throws.
     * ForegroundDetector checks for null to retry the build.
     */
    private EngageConfig analyticsEvent = null;

    /**
     * Created once by getTracker and then reused for every TrackerType.
     */
    private Tracker tracker;

    private long lastTimestamp = 0;
    private int selectedTabIndex = 0;
    private int instanceCount = 0;
    private String currentPage = "";
    /**
     * Mirrored into preferences under isLoadUnBoxingSdk by setUnBoxingSdkFlag.
     */
    private String unBoxingSdkFlag = "0";

    private boolean isWebViewReady;

    private AppControllerCommon() {
    }

    public static int getStatusCodeB() {
        return statusCodeB;
    }

    private static int statusCodeB;


    public static int getStatusCodeA() {
        return statusCodeA;
    }


    /**
     * Records only that a crash happened, storing true under app_crashed_recently through
     * NetworkUtils. The thread and throwable are not stored. It runs before the wrapped handler is
     * called, because that handler may end the process.
     */
    private void handleCrash(Thread thread, Throwable e) {
        AppLogger.getInstance().log(TAG, "handleCrash >> set appCrashedRecently to >> true");
        NetworkUtils.saveValue(context, "app_crashed_recently", Boolean.TRUE);
    }

    /**
     * Order matters here. The request queue must exist before RequestHandler2.init receives it.
     * permissionChecker must be assigned before initWebEngage, because initWebEngage calls
     * checkNotificationPermission, which reads that field on API 33+. configValue must be read
     * before it is passed to isLowRamDevice.
     */
    private void initializeAppComponents() {
        // Volley's queue comes from the shared VolleyManager, so addRequest and
        // cancelPendingRequests act on the same queue.
        requestQueue = VolleyManager.getInstance2().getRequestQueue();

        // This is also the first getTracker call on this path, so it creates the tracker that
        // setupExceptionReporter reuses later.
        RequestHandler2.getInstance().init(context, requestQueue, getTracker(TrackerType.APP_TRACKER));

        // Runs on its own thread so the slow disk clear does not hold up the steps below on this
        // worker. Glide requires clearDiskCache to be called off the main thread.
        new Thread(this::clearGlideDiskCache).start();

        permissionChecker = new PermissionHelper();

        // Builds the engage config from stored user data. It also refreshes FC_NOTIFICATION_STATUS
        // through checkNotificationPermission.
        initWebEngage();
        checkStoragePermission();
        configureDisplayMetrics();
        // Installs the crash handler only after the tracker exists, because the handler is built
        // around getTracker.
        setupExceptionReporter();
        initSdk();
        configValue = AppConfig.getInstance().getDiskMemory();

        // isLowRamDevice is written here on the worker thread, after every earlier step has
        // finished.
        isLowRamDevice = ExceptionUtils.isLowRamDevice(configValue, getBaseContext());
    }

    /**
     * Creates the helper once. Until it runs on the ThreadExecutor worker, getDatabase returns
     * null and closeDatabase throws NullPointerException.
     */
    private void initDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new CartDatabaseHelper(context);
        }
    }

    /**
     * Resets the shared AnalyticsTracker and swallows any exception, so a failure does not stop
     * the rest of initializeAppComponents.
     */
    private void initSdk() {
        try {
            AnalyticsTracker.getInstance().reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the stored advertising ID and token, the user session and preference values, then
     * builds an EngageConfig and passes it to EngageManager. Every failure is caught, leaving
     * analyticsEvent at its previous value.
     */
    private void initWebEngage() {
        AppLogger.getInstance().log("SYRORIO", "nitWebEngage");

        try {
            String advertisingId = PreferenceStore.getInstance().getString(TAG, "advertising_id", "");
            String fireBaseToken = PreferenceStore.getInstance().getString(TAG, "KEY_NOTI_TOKEN", "");

            String email = "";
            String userId = "";
            String userName = "";
            String userCity = "";
            String userState = "";
            String clubMemberStatus = "no";
            String isNewUser = "";
            String notiStatus = "";
            int profileId = 0;

            // If any read here throws, the remaining values keep their defaults. For example, a
            // failure in getUserId leaves userName, city and state empty, clubMemberStatus "no",
            // notiStatus "" and profileId 0.
            try {
                email = UserSession.getInstance().getEmail();
                userId = UserSession.getInstance().getUserId();
                userName = UserSession.getInstance().getUserName();
                userCity = UserSession.getInstance().getCity();
                userState = UserSession.getInstance().getState();
                clubMemberStatus = PreferenceStore.getInstance().getString(TAG, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                // Writes FC_NOTIFICATION_STATUS just before the next line reads it, so the config
                // carries the current permission state.
                checkNotificationPermission();
                notiStatus = PreferenceStore.getInstance().getString(TAG, "FC_NOTIFICATION_STATUS", "False");
                profileId = PreferenceStore.getInstance().getInt(TAG, "active_profile_id", 0);
                isNewUser = PreferenceStore.getInstance().getString(TAG, "is_new_user", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This local shadows the field, but getBaseContext returns that same field.
                Context context = getBaseContext();
                String packageName = context.getPackageName();
                // appVersionName is static, so on NameNotFoundException it keeps whatever an
                // earlier call set, which starts as "".
                appVersionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Build the engage configuration from the stored user data
            analyticsEvent = new EngageConfig.Builder().setBundleId("##ExampleShop##Android_V183").setCarrier(appVersionName).setAppVersion("android").setUserId(advertisingId).setApiKey(fireBaseToken).setLanguage("en").setSdkVersion("application/json; charset=utf-8").setDebugMode(false).setDeviceId(email).setPlatform(userName).setOsVersion(userId).setRegionCode(userCity).setScreenSize(userState).setCrashReporting(clubMemberStatus).setInstallReferrer(notiStatus).setTimeoutSeconds(profileId).setUserAgent(isNewUser)
                    .build();
            // Initialize the engage SDK with the configuration
            EngageManager.getInstance().setConfig(analyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when context is null. Exceptions from Glide are only printed.
     */
    private void clearGlideDiskCache() {
        if (context != null) {
            try {
                Glide.get(context).clearDiskCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Wraps whatever default handler is installed at this moment, so a handler installed later
     * replaces this one. The wrapper reports through the shared tracker and then chains to the
     * previous handler.
     */
    private void setupExceptionReporter() {
        ExceptionReporter myHandler = new ExceptionReporter(getTracker(TrackerType.APP_TRACKER), Thread.getDefaultUncaughtExceptionHandler(), context) {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // React Native prop update errors are only recorded, not treated as crashes
                if (e.getMessage() != null && e.getMessage().contains("Error while updating prop")) {
                    new StringBuilder().append(e.getClass()).append("").append(e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);

                } else {
                    new StringBuilder().append(e.getClass()).append("").append(e.getMessage());
                    // The crash flag is saved before super, because super forwards to the previous
                    // handler, which can end the process.
                    handleCrash(t, e);
                    super.uncaughtException(t, e);
                }
            }

        };
        // The parser decides how the exception is described in the tracker report.
        myHandler.setExceptionParser(new AnalyticsExceptionParser());
        // Installing the wrapper as the process-wide default makes it receive uncaught exceptions
        // from every thread.
        Thread.setDefaultUncaughtExceptionHandler(myHandler);
    }

    /**
     * Runs on the thread that called initialize, not on ThreadExecutor. Facebook automatic event
     * logging is switched off right after the full initialization.
     */
    private void initFacebookAndAppsFlyer() {
        // Facebook Initialization
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        AppsFlyerTracker.getInstance().initialize("");

        // Both the AppsFlyer UID and the hashed device ID are only logged here, not stored.
        String appsUID = AppsFlyerLib.getInstance().getAppsFlyerUID(getBaseContext());
        AppLogger.getInstance().log(TAG, "AppsFlyerUID :" + appsUID);
        String generteAsocId = getAndroidIdHash(getBaseContext());
        AppLogger.getInstance().log(TAG, "GenerateUniqueID :" + generteAsocId);
    }


    public static void setStatusCodeB(int statusCodeB) {
        AppControllerCommon.statusCodeB = statusCodeB;
    }

    /**
     * Chooses the permission by API level. Below 23 it only sets the legacy flag. From 23 to 28 it
     * needs WRITE_EXTERNAL_STORAGE, from 29 to 32 READ_EXTERNAL_STORAGE, and from 33 both
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. For example, API 31 fails the first three tests and
     * takes the final else. This local helper shadows the permissionChecker field.
     */
    private void checkStoragePermission() {
        PermissionHelper permissionChecker = new PermissionHelper();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLogger.getInstance().log(TAG, "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
            AppConstants.legacyStoragePermission = true;

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (permissionChecker.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                hasStoragePermission = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionChecker.hasPermission(getBaseContext(), Manifest.permission.READ_MEDIA_IMAGES) && permissionChecker.hasPermission(getBaseContext(), Manifest.permission.READ_MEDIA_VIDEO)) {
                hasStoragePermission = true;
            }
        } else {
            if (permissionChecker.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                hasStoragePermission = true;
            }
        }

    }

    public static void setStatusCodeA(int statusCodeA) {
        AppControllerCommon.statusCodeA = statusCodeA;
    }


    /**
     * Creates three channels on API 26 and above; older versions have no channels, so nothing
     * runs. Re-creating an existing channel ID keeps the sound and importance it first got, so a
     * change to those needs a new ID.
     */
    private void createNotificationChannels() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("eltalia_offers_v97", "Medium priority marketing promotional offers", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("For Separate notification sound");
            String packageName = getAppContext().getPackageName(); // Get the app's package name
            int soundResourceId = R.raw.insight;
            Uri soundUri = Uri.parse("android.resource://" + packageName + "/" + soundResourceId);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build();

            channel.setSound(soundUri, audioAttributes); // For API 26+

            getAppContext().getSystemService(NotificationManager.class).createNotificationChannel(channel);

            // The low-importance channel gets no custom sound, vibration or badge setting.
            NotificationChannel channel1 = new NotificationChannel("eltalia_low_priority", "Low priority marketing promotional offers", NotificationManager.IMPORTANCE_LOW);
            channel1.setDescription("low priority channel");
            getAppContext().getSystemService(NotificationManager.class).createNotificationChannel(channel1);

            // The high-importance channel uses the same raw sound as the first one and also turns
            // on vibration and the launcher badge.
            NotificationChannel channel2 = new NotificationChannel("eltalia_high_priority", "High priority marketing promotional offers", NotificationManager.IMPORTANCE_HIGH);
            channel2.setDescription("high priority channel");
            String packageName2 = getAppContext().getPackageName(); // Get the app's package name
            int soundResourceId2 = R.raw.insight;
            Uri soundUri2 = Uri.parse("android.resource://" + packageName2 + "/" + soundResourceId2);


            AudioAttributes audioAttributes2 = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build();

            channel2.setSound(soundUri2, audioAttributes2); // For API 26+
            channel2.enableVibration(true);
            channel2.setShowBadge(true);

            getAppContext().getSystemService(NotificationManager.class).createNotificationChannel(channel2);

        }
    }

    /**
     * Hashes the platform-default encoding of the input with SHA-256 and returns lowercase hex. A
     * missing SHA-256 provider becomes a RuntimeException.
     */
    private static String sha256Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = md.digest(input.getBytes());
            // Signum 1 makes the digest a positive number, so a first byte of 0x80 or above does
            // not produce a minus sign.
            BigInteger bigInt = new BigInteger(1, hashBytes); // Convert bytes to BigInteger
            String hex = bigInt.toString(16); // Convert to hex string

            // Pad with leading zeros up to 64 characters
            while (hex.length() < 64) {
                // toString(16) drops leading zeros, so a digest starting with byte 0x0a gives 63
                // characters beginning with "a". One pass of this loop restores the "0" to reach
                // 64.
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the 64-character hex SHA-256 of Settings.Secure.ANDROID_ID, so the same device and
     * app give the same value on every call.
     */
    public static String getAndroidIdHash(Context context) {
        // Get ANDROID_ID (unique device identifier)
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Generate SHA-256 hash of ANDROID_ID
        String sha256Hash = sha256Hex(androidId);
        return sha256Hash;


    }


    /**
     * Lazy creation without synchronization. The first caller creates the instance, and all later
     * calls return it.
     */
    public static AppControllerCommon getInstance() {
        if (instance == null) {
            instance = new AppControllerCommon();
        }
        return instance;
    }

    public String getCodeString() {
        return codeString;
    }

    public int getImageSizeCode() {
        return imageSizeCode;
    }

    /**
     * Treats the value as measured at density 1.5 and rescales it to the real density, truncating.
     * For example, 30 at density 2.0 gives 30/1.5 = 20, times 2 = 40. 10 at density 2.625 gives
     * 17.5, truncated to 17. It returns 0 until configureDisplayMetrics sets density.
     */
    public int scaleByDensity(int value) {
        double scaleFactor = value / 1.5;
        return (int) (scaleFactor * density);
    }

    /**
     * Sets the time on first read, so the first caller fixes the value unless updateStartTime or
     * getWebViewAssetLoader sets it earlier.
     */
    public long getStartTimeSeconds() {
        if (startTimeSeconds == 0) {
            updateStartTime();
        }
        return startTimeSeconds;
    }

    /**
     * Synchronized, so threads making concurrent first calls still get one tracker. The trackerId
     * argument is not consulted, and every TrackerType gets the same tracker. The context must be
     * set before the first call. Hits are dispatched every 10 seconds, and dry run is off, so they
     * are really sent.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (tracker == null) {
            AppLogger.getInstance().log(TAG, "Tracker >> initiated");
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            analytics.setLocalDispatchPeriod(10);
            analytics.setDryRun(false);
            tracker = analytics.newTracker(R.xml.global_tracker);
            tracker.setAppVersion("183");
        }
        return tracker;
    }


    public WebView getPrimaryWebView() {
        return primaryWebView;
    }


    public WebView getSecondaryWebView() {
        return secondaryWebView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }


    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Compares trimmed values without regard to case, so "100" and " 100 " match. Either way
     * savedKey becomes currentKey, so a second call with no updateCurrentKey in between returns
     * true. If either key is null the result is false, and savedKey still takes currentKey.
     */
    public boolean isKeyMatched() {

        AppLogger.getInstance().log(TAG, "isKeyMatched==>  " + currentKey + " >> " + savedKey);
        if (currentKey != null && savedKey != null && currentKey.trim().equalsIgnoreCase(savedKey.trim())) {
            savedKey = currentKey;
            AppLogger.getInstance().log(TAG, "isKeyMatched AFTER==>  " + currentKey + " >> " + savedKey);
            return true;
        }
        savedKey = currentKey;
        AppLogger.getInstance().log(TAG, "isKeyMatched AFTER==>  " + currentKey + " >> " + savedKey);
        return false;
    }


    public long getLastTimestampPlaceholder() {
        return 0;
    }

    public boolean isConfigured() {
        return isConfigured;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Builds super properties from the stored domain, membership type and advertising ID, then
     * registers them through MixpanelTracker under the mixpanelInitialization label.
     */
    public void sendMixpanelData() {
        // The one-element array lets the callback write the ID. props reads it right after
        // fetchAdvertisingId returns, so it holds what the callback had written by then, or "".
        final String[] advertisingId = {""};
        JSONObject props = new JSONObject();
        String businessDomain = "shopping";
        String clubMemberStatus = "no";
        try {
            DeviceUtils.fetchAdvertisingId(new DeviceUtils.AdvertisingIdCallback() {
                @Override
                public void onDataCaptured(String advertisingIdTemp) {
                    advertisingId[0] = advertisingIdTemp;
                }
            });
            String userName = "";
            try {
                UserSession.getInstance().getEmail();
                UserSession.getInstance().getUserId();

                userName = UserSession.getInstance().getUserName();
                clubMemberStatus = PreferenceStore.getInstance().getString(TAG, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                // The stored domain replaces the "shopping" default only when it is non-empty.
                if (!PreferenceStore.getInstance().getString(TAG, "domain", "").equalsIgnoreCase("")) {
                    businessDomain = PreferenceStore.getInstance().getString(TAG, "domain", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.put("business_domain", businessDomain);
            props.put("platform", "android");
            props.put("device_adv_id", advertisingId[0]);
            props.put("club_membership", clubMemberStatus);

            // Empty location fields are added only when no user name is known. Otherwise these
            // keys are not set here.
            if (userName.equalsIgnoreCase("")) {
                props.put("fc_city", "");
                props.put("fc_state", "");
                props.put("fc_pincode", "");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, registering whatever was put before the failure.
        MixpanelTracker.registerSuperProperties(props, "mixpanelInitialization");
    }


    /**
     * Must be the first call on the instance, because it stores the context that nearly every
     * other member reads. The work is split across the caller's thread and two ThreadExecutor
     * tasks. Whether the second task starts after the first depends on ThreadExecutor.
     */
    public void initialize(Context context, boolean isInitialized) {
        this.context = context;
        AppLogger.getInstance().setEnabled(false);
        setInitialized(isInitialized);

        // Sets the context holder before creating the channels and the database helper. Until this
        // task finishes, getDatabase returns null.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppContextHolder.getInstance().setContext(context);
                setInitialized(isInitialized);
                createNotificationChannels();
                AppLogger.getInstance().trace(TAG, "init");
                initDatabaseHelper();
                AppLogger.getInstance().trace(TAG, "init");


            }
        });

        // Runs on the caller's thread while the task above may still be running.
        initFacebookAndAppsFlyer();


        ThreadExecutor.getInstance().execute(this::initializeAppComponents);

        AppLogger.getInstance().log(TAG, "TRACK MEM isLowRAMDevice APPC:" + isLowRamDevice);
    }

    /**
     * Requires initDatabaseHelper to have run. It closes the helper no matter what
     * openDatabaseCount is.
     */
    public void closeDatabase() {
        databaseHelper.close();
    }


    /**
     * The level argument is not consulted, so any trim level clears Glide's memory cache, requests
     * finalization and GC, and deletes the files in the cache directory.
     */
    public void onTrimMemory(int level) {
        AppLogger.getInstance().log(TAG, "In OnTrimMemoryMethod");

        try {
            // Glide requires clearMemory to run on the main thread, so it is posted to the main
            // looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(getBaseContext()).clearMemory();
                }
            });

            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Runtime.getRuntime().runFinalization();
                    Runtime.getRuntime().gc();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Skipped until initialize has set the context.
            if (context != null) {
                trimCache(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Inner class, so it shares the outer instance and the static foreground flag. Its
     * appController field is not assigned here and must be set before the first lifecycle event.
     */
    public class ForegroundDetector implements LifecycleObserver {
        AppControllerCommon appController;

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void appInBackground() {
            isAppInForeground = false;
            AppLogger.getInstance().log("IS_APP_IN_FOREGROUND", "appInBackground");
            // nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE - 1, so adding 1 gives 1 to
            // MAX_VALUE without overflow.
            String unix = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
            String d_id = DeviceUtils.getDeviceId(appController.getBaseContext());
            // Rebuilds the engage config if the build during startup left it null.
            if (appController.analyticsEvent == null) {
                appController.initWebEngage();
            }
            DeviceUtils.fetchAdvertisingId(new DeviceUtils.AdvertisingIdCallback() {
                @Override
                public void onDataCaptured(String advertisingId) {
                    // Session errors are ignored. false marks this as the background session, and
                    // the foreground path passes true.
                    EngageSessionHelper t = new EngageSessionHelper(new EngageSessionHelper.SessionErrorListener() {
                        @Override
                        public void onSessionError(String id, int status) {
                        }
                    }, false);
                    t.startSession("background", UserSession.getInstance(appController.getBaseContext()).getCustomerId(), unix, d_id, advertisingId);


                }
            });

            // Mixpanel properties are re-sent on each background transition, as well as on each
            // foreground one.
            appController.sendMixpanelData();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void appInForeground() {
            isAppInForeground = true;
            AppLogger.getInstance().log("IS_APP_IN_FOREGROUND", "appInForeground");
            String unix = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
            // Takes the context from the singleton instead of appController; both point at the
            // same instance when appController is the singleton.
            String d_id = DeviceUtils.getDeviceId(getInstance().getAppContext());
            if (appController.analyticsEvent == null) {
                appController.initWebEngage();
            }

            DeviceUtils.fetchAdvertisingId((new DeviceUtils.AdvertisingIdCallback() {
                @Override
                public void onDataCaptured(String adID) {
                    EngageSessionHelper t = new EngageSessionHelper((new EngageSessionHelper.SessionErrorListener() {
                        @Override
                        public void onSessionError(String id, int status) {
                        }
                    }), true);
                    t.startSession("foreground", UserSession.getInstance().getCustomerId(), unix, d_id, adID);
                }
            }));
            appController.sendMixpanelData();
        }

    }

    public void setSelectedTabIndex(int selectedTabIndex) {
        AppLogger.getInstance().log(TAG, "On Resume: seting selected" + selectedTabIndex);
        this.selectedTabIndex = selectedTabIndex;
    }

    /**
     * Integer division keeps whole seconds. For example, 12345678 ms becomes "12345".
     */
    public void updateCurrentKey() {
        currentKey = Long.valueOf(System.currentTimeMillis() / 1000).toString();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setInitialized(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    public void setWebViewReady(boolean b) {
        isWebViewReady = b;

    }

    /**
     * On API 33 and above it reads the POST_NOTIFICATIONS runtime permission through the
     * permissionChecker field. On older versions it delegates to checkNotificationsEnabled. Either
     * way the result lands in ExceptionUtils and in FC_NOTIFICATION_STATUS.
     */
    public void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!permissionChecker.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                ExceptionUtils.setNotificationStatus("False");
                PreferenceStore.getInstance().putString(TAG, "FC_NOTIFICATION_STATUS", "False");
            } else {
                ExceptionUtils.setNotificationStatus("True");
                PreferenceStore.getInstance().putString(TAG, "FC_NOTIFICATION_STATUS", "True");
            }
        } else {
            checkNotificationsEnabled();
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * The flag is also persisted, so it outlives the process.
     */
    public void setUnBoxingSdkFlag(String flag) {
        this.unBoxingSdkFlag = flag;
        PreferenceStore.getInstance().putString(TAG, "isLoadUnBoxingSdk", unBoxingSdkFlag);
    }

    /**
     * Every request gets the fixed tag "req_tag", so cancelPendingRequests("req_tag") cancels all
     * requests added here. The queue is fetched lazily if initializeAppComponents has not run yet.
     */
    public void addRequest(Request<?> req) {
        req.setTag("req_tag");
        if (requestQueue == null) {
            requestQueue = VolleyManager.getInstance2().getRequestQueue();
        }
        requestQueue.add(req);
    }

    public void setCodeString(String code) {
        codeString = code;
    }

    /**
     * Same as addRequest, but with a caller-chosen tag so a group of requests can be cancelled on
     * its own.
     */
    public void addRequestWithTag(Request<?> req, String tag) {
        req.setTag(tag);
        if (requestQueue == null) {
            requestQueue = VolleyManager.getInstance2().getRequestQueue();
        }
        requestQueue.add(req);
    }
    


    public void setLastTimestamp(long value) {
        lastTimestamp = value;
    }

    public void setConfigured(boolean configured) {
        isConfigured = configured;
    }

    /**
     * Fetches the queue first, so cancelling before initializeAppComponents still reaches the
     * shared queue.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue == null) {
            requestQueue = VolleyManager.getInstance2().getRequestQueue();
        }
        if (requestQueue != null) {
            AppLogger.getInstance().log(TAG, "cancelPendingRequests with TAG: " + tag);
            requestQueue.cancelAll(tag);
        }
    }

    // Reference-counted access to the shared writable database
    public synchronized SQLiteDatabase getDatabase() {
        // The first caller gets a new count of 1 and opens the database. Later callers raise the
        // count and reuse the handle. If database is still null, for example after a failed open,
        // the count resets to 1 and the open is retried.
        openDatabaseCount++;
        if (openDatabaseCount == 1 || database == null) {
            try {
                openDatabaseCount = 1;
                // With no helper yet, this returns null while still counting the caller. That
                // caller must still call releaseDatabase to keep the count balanced.
                if (databaseHelper != null) {
                    database = databaseHelper.getWritableDatabase();
                }
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return database;
    }

    public void setReactNativeHost(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    /**
     * On API 26 and above, notifications turned off for the whole app store "False" and return
     * false. A single blocked channel returns false without updating the stored status. Only a
     * full pass stores "True".
     */
    public boolean checkNotificationsEnabled() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Check if notifications are enabled on the device
                if (!notificationManager.areNotificationsEnabled()) {
                    ExceptionUtils.setNotificationStatus("False");
                    PreferenceStore.getInstance().putString(TAG, "FC_NOTIFICATION_STATUS", "False");
                    return false; // Notifications are disabled at the OS level for this app
                }
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (NotificationChannel channel : channels) {
                    if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        // A blocked channel counts as notifications disabled
                        return false;
                    }
                }
                ExceptionUtils.setNotificationStatus("True");
                PreferenceStore.getInstance().putString(TAG, "FC_NOTIFICATION_STATUS", "True");
                return true; // All checks passed for API 26+ users

            } else {
                // For Android versions below 8.0 (API level 26), use NotificationManagerCompat
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                // Below API 26 it only returns the compat result and leaves the stored status
                // unchanged.
                return notificationManagerCompat.areNotificationsEnabled();

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached only after an exception, for example when context is still null.
        return false;
    }

    /**
     * Saves before updating, so savedKey holds the previous key and currentKey the new one. With
     * currentKey "95" at second 100, savedKey becomes "95" and currentKey "100", so a later
     * isKeyMatched returns false.
     */
    public void setPdpKeys() {
        saveCurrentKey();
        updateCurrentKey();
        AppLogger.getInstance().log(TAG, "isKeyMatched setPDPKeys ==>  " + currentKey + " >> " + savedKey);
    }

    /**
     * Closes the handle only when the last holder releases it. For example, two getDatabase calls
     * followed by two releases close it on the second release.
     */
    public synchronized void releaseDatabase(SQLiteDatabase db) {
        openDatabaseCount--;
        if (openDatabaseCount == 0 && db != null) {
            db.close();
        }
    }

    public void saveCurrentKey() {
        savedKey = currentKey;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Context getAppContext() {
        return context;
    }

    /**
     * Also sets density, which scaleByDensity uses. Widths up to 480, up to 720 and up to 1080 map
     * to three codes. Any width above 1080 gets the same code as 1080, so a 1440-pixel screen
     * yields 10801590.
     */
    public void configureDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        AppLogger.getInstance().log(TAG, "Resolution = " + displayMetrics.widthPixels + " X " + displayMetrics.heightPixels);
        density = displayMetrics.density;
        int width = displayMetrics.widthPixels;
        if (width <= 480) {
            imageSizeCode = 4801590;
        } else if (width <= 720) {
            imageSizeCode = 7201590;
        } else if (width <= 1080) {
            imageSizeCode = 10801590;
        } else if (width > 1080) {
            imageSizeCode = 10801590;
        }
        AppLogger.getInstance().log(TAG, "density = " + density);
    }

    /**
     * Returns the same stored context as getAppContext.
     */
    public Context getBaseContext() {
        return context;
    }

    public void updateStartTime() {
        startTimeSeconds = System.currentTimeMillis() / 1000;
    }

    /**
     * Deletes the cache directory's direct children on a ThreadExecutor worker. File.delete fails
     * on a non-empty subdirectory, so such folders stay. Failures go to AnalyticsTracker and are
     * printed.
     */
    public void trimCache(Context context) {
        AppLogger.getInstance().log(TAG, "TRIMM CATCHE CALLED");
        try {
            ThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        cacheDir = context.getCacheDir();
                        if (cacheDir.isDirectory()) {
                            File[] list = cacheDir.listFiles();
                            if (list == null) {
                                return;
                            }
                            for (File child : list) {
                                child.delete();
                            }
                        }
                        AppLogger.getInstance().log(TAG, "TRIMM CATCHE CALLED COMPLETED");
                    } catch (Exception ex) {
                        AnalyticsTracker.logException(ex);
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once. On that first build it also resets the start time. Paths under /assets/ are
     * served from the APK assets, and other paths from the public folder inside the app's files
     * directory.
     */
    public WebViewAssetLoader getWebViewAssetLoader() {
        if (webViewAssetLoader == null) {
            updateStartTime();
            File assetDirectory = new File(getAppContext().getFilesDir(), "public");
            webViewAssetLoader = new WebViewAssetLoader.Builder().addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getAppContext())).addPathHandler("/", new WebViewAssetLoader.InternalStoragePathHandler(getAppContext(), assetDirectory)).build();
        }
        return webViewAssetLoader;
    }


    public void setPrimaryWebView(WebView primaryWebView) {
        this.primaryWebView = primaryWebView;
    }


    public void setSecondaryWebView(WebView secondaryWebView) {
        this.secondaryWebView = secondaryWebView;
    }

    public int getSelectedTabIndex() {
        return this.selectedTabIndex;
    }

    /** How many profile screens are open; the screen that opens last counts itself here. */
    public int getInstanceCount() {
        return this.instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    public void setReactInstanceManager(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }


    public String getBusinessType() {
        return businessType;
    }

    public String getUnBoxingSdkFlag() {
        return unBoxingSdkFlag;
    }

    /**
     * getTracker does not consult this value, so every constant yields the same tracker.
     */
    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
}
