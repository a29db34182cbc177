/*
 * Registers the device for push messaging as a WorkManager job: startWork wraps fetchFcmToken in a
 * future, and fetchFcmToken asks Firebase Messaging for the current token. Once an advertising ID
 * is known, either from local preferences or captured on a background thread and then cached, the
 * token and that ID go to registerDevice and updateDeviceIds. registerDevice posts to the app
 * server only when the app was last marked used more than 24 hours ago, a login flag came in the
 * input data, or a stored install referrer is waiting, and on success it stores the token and
 * resets those triggers. The work result comes from the RegistrationCallback: success when the
 * token path finishes, retry on any reported error. The Firebase installation ID is fetched
 * alongside and cached separately.
 */
package eltalia.commonlibrary.app.gcm;

import app.config4.CommonUtils;
import config.DeviceUtils;
import app.config4.JwtUtils;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.analytics2.MixpanelTracker;
import app.engage.EngageConfig;
import app.engage.EngageManager;
import app.errorlog.GcmBaseAppServerRegistration;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.GaReferrer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmBaseRegistrationIntentServiceWorker extends ListenableWorker {

    /**
     * Used as the tag argument on every local-preferences read and write in this class.
     */
    private String logTag = "GcmBaseRegistrationIntentServiceWorker";
    /**
     * Seeded from the input data in fetchFcmToken; when true it forces a server registration even
     * inside the 24-hour window, and it is reset after a successful one.
     */
    private boolean justLoggedIn = false;

    /**
     * Holds the token passed in the input data; the registration path uses the token fetched from
     * Firebase, passed as a parameter.
     */
    private String token;
    private final Context context;

    @SuppressLint("RestrictedApi")
    public GcmBaseRegistrationIntentServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Bridge between the asynchronous token flow and the work future: startWork maps onSuccess to
     * Result.success() and onError to Result.retry().
     */
    interface RegistrationCallback {
        void onSuccess();

        void onError(Exception e);
    }

    /**
     * Caches the Firebase installation ID under FIREBASE_INSTANCE_ID; a failed lookup leaves any
     * earlier value untouched.
     */
    private void storeInstanceId(Task<String> task) {
        if (!task.isSuccessful()) {
            return;
        }

        String firebaseInstance = task.getResult();
        ServiceFactory.getLocalPreferences().putString(logTag, "FIREBASE_INSTANCE_ID", firebaseInstance);
    }

    private void registerDevice(Context applicationContext, String token, String advertisingID) {
        // Without an advertising ID nothing is sent, since the request needs it both raw and as a
        // JWT.
        if ((advertisingID == null) || (advertisingID.trim().length() == 0))
            return;

        UserProfileManager userProfileManager = UserProfileManager.getInstance(applicationContext);
        // Throttle: last use recorded 30 hours ago gives 30 > 24, so registration proceeds; at
        // exactly 24 hours it does not unless the login or referrer trigger holds.
        int hoursDiff = AppUtils.getHoursSince(userProfileManager.getAppUsedOn());
        boolean shouldRegister = hoursDiff > 24;
        boolean hasReferrer = false;
        GaReferrer referrer = null;


        // A non-empty stored referrer is parsed into UTM fields and forces a registration; it is
        // cleared only after the server accepts it, so a failed send keeps it for the next run.
        String installReferrer = ServiceFactory.getLocalPreferences().getString(logTag, "REFERRER_INSTALL_FOR_OLD_DB", "");
        if ((installReferrer != null) && (installReferrer.trim().length() > 0)) {
            hasReferrer = true;
            referrer = CommonUtils.parseUtmParams(installReferrer);
        }

        if ((token != null) && (token.trim().length() > 0)) {
            if ((shouldRegister) || (justLoggedIn) || (hasReferrer)) {
                String jwtAdvertisingId = JwtUtils.createJwt(advertisingID);
                if ((jwtAdvertisingId != null) && (jwtAdvertisingId.trim().length() > 0)) {
                    // Copied into a final local so the anonymous callback can read it.
                    final boolean clearReferrer = hasReferrer;
                    new GcmBaseAppServerRegistration().register(jwtAdvertisingId,"196",
                                Build.VERSION.RELEASE, token, userProfileManager.getAuth(),
                            DeviceUtils.fetchAndroidId(applicationContext), advertisingID,
                                JwtUtils.createJwt(DeviceUtils.getMacAddress(applicationContext)),
                                referrer , new GcmBaseAppServerRegistration.RegistrationCallback() {
                            @Override
                            public void onRegistrationResult(boolean result) {
                                if (result) {
                                    // The token is stored and the app-used time refreshed only on
                                    // success, so a failed attempt is not throttled and the next
                                    // run tries again.
                                    ServiceFactory.getLocalPreferences().putString(logTag, "KEY_NOTI_TOKEN", token);

                                    if (clearReferrer)
                                        ServiceFactory.getLocalPreferences().putString(logTag, "REFERRER_INSTALL_FOR_OLD_DB", "");

                                    justLoggedIn = false;
                                    userProfileManager.setAppUsedOn(System.currentTimeMillis());
                                }
                            }

                            // Failures are not reported back; registerDevice's outcome never
                            // affects the work result.
                            @Override
                            public void onRegistrationFailure(int errorCode, String message) {
                            }
                        }, false);
                }
            }
        }
    }

    /**
     * Rebuilds the engage config, taking the existing config's values for the other builder fields
     * and changing three: the user ID becomes the advertising ID, the API key becomes the value
     * passed as instanceID (the messaging token), and debug mode is forced off.
     */
    private void updateDeviceIds(String instanceID, String advertisingID) {
        // Errors here are only printed so the analytics update below still runs.
        try {
            if (EngageManager.getInstance() != null) {
                EngageConfig engageConfig = EngageManager.getInstance().getConfig();
                if (engageConfig != null) {
                    EngageConfig engageConfig2 = new EngageConfig.Builder()
                            .setBundleId(engageConfig.getBundleId())
                            .setCarrier(engageConfig.getCarrier())
                            .setAppVersion(engageConfig.getAppVersion())
                            .setUserId(advertisingID)
                            .setApiKey(instanceID)
                            .setLanguage(engageConfig.getLanguage())
                            .setSdkVersion(engageConfig.getSdkVersion())
                            .setDebugMode(false)
                            .setDeviceId(engageConfig.getDeviceId())
                            .setPlatform(engageConfig.getPlatform())
                            .setOsVersion(engageConfig.getOsVersion())
                            .setRegionCode(engageConfig.getRegionCode())
                            .setScreenSize(engageConfig.getScreenSize())
                            .setCrashReporting(engageConfig.getCrashReporting())
                            .setInstallReferrer(engageConfig.getInstallReferrer())
                            .setTimeoutSeconds(engageConfig.getTimeoutSeconds())
                            .setUserAgent(engageConfig.getUserAgent())
                            .build();
                    EngageManager.getInstance().setConfig(engageConfig2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers the advertising ID as a Mixpanel super property so later tracked events carry
        // it.
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put("device_adv_id", advertisingID);
            MixpanelTracker.registerSuperProperties(superProperties, "mixpanelInitialization");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingPermission")
    public Result fetchFcmToken(final RegistrationCallback registrationCallback) {
        final Context applicationContext = this.getApplicationContext();
        // The input key is spelled justLogedin; callers must enqueue the work with exactly that
        // key or the flag stays false.
        justLoggedIn = this.getInputData().getBoolean("justLogedin", false);
        token = this.getInputData().getString("token");
        try {
            // The listener runs asynchronously, and this method returns before the token arrives,
            // so the work outcome is decided only through registrationCallback.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    registrationCallback.onError(task.getException());
                    return;
                }
                final String freshToken = task.getResult();
                if (applicationContext != null) {
                    AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, freshToken);
                }

                // A cached advertising ID skips the background lookup and completes the work
                // directly from this listener.
                String advertisingID = ServiceFactory.getLocalPreferences().getString(logTag, "advertising_id", "");
                //to save multiple api calling
                if ((advertisingID != null) && (advertisingID.length() > 0)) {
                    registerDevice(applicationContext, freshToken, advertisingID);
                    updateDeviceIds(freshToken, advertisingID);
                    registrationCallback.onSuccess();
                    return;
                }

                // The advertising ID is captured on a separate thread; the captured value is
                // cached under advertising_id so later runs take the fast path above.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            DeviceUtils.captureAdvertisingId(advertisingId -> {
                                ServiceFactory.getLocalPreferences().putString(logTag, "advertising_id", advertisingId);
                                registerDevice(applicationContext, freshToken, advertisingId);
                                updateDeviceIds(freshToken, advertisingId);
                                registrationCallback.onSuccess();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // In this branch the cached value is empty or null, so registerDevice
                            // returns at once; the work is then marked for retry.
                            registerDevice(applicationContext, freshToken, advertisingID);
                            registrationCallback.onError(e);
                        }
                    }
                }).start();
            });
            // Runs independently of the token flow; its result never affects the work outcome.
            FirebaseInstallations.getInstance().getId()
                    .addOnCompleteListener(task -> storeInstanceId(task));

        } catch (Exception e) {
            // Errors thrown while starting the Firebase requests are reported as errors, which map
            // to retry.
            e.printStackTrace();
            registrationCallback.onError(e);
        }
        // WorkManager never sees this value: startWork ignores it and completes the future from
        // the callback instead.
        return Result.success();
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The completer is resolved only from the callback, so the work stays running until the
        // token flow reports.
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Override
            public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<Result> completer) {

                RegistrationCallback registrationCallback = new RegistrationCallback() {
                    @Override
                    public void onSuccess() {
                        if (completer != null) {
                            completer.set(Result.success());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (completer != null) {
                            completer.set(Result.retry());
                        }
                    }
                };

                fetchFcmToken(registrationCallback);

                // The returned object only serves as a debug tag for the future.
                return registrationCallback;

            }
        });

    }

}
