/*
 * Plays a splash video and then decides which screen comes next. onCreate registers analytics
 * super properties and clears expired deep-link and ref3 values. It then plays the downloaded
 * video if its file exists and the prefs mark it complete, and otherwise plays a bundled raw clip,
 * before starting background setup. The end of playback, or the first playback error, calls
 * fetchSplashConfig: on success, routeAfterCheck sends the user to either the downloader screen or
 * openNextScreen, and on failure the user goes straight to openNextScreen. The skipRequested and
 * playbackErrorHandled flags make sure a skip, a normal end and an error do not each route
 * separately.
 */
package fc.admin.fcexpressadmin.activity;

import app.download.FcDownloadManager;
import app.download.SplashVideoDownloader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;
import bootstrap.AppBootstrap;
import app.config4.AppConfig;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.context.ContextHolder;
import app.debug.AppLogger;
import app.errorlog.FcEngageSessionHelperWrapper;
import network.ApiRequest;

import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.customExoPlayer.ShoppingExoPlayerView;
import fc.admin.fcexpressadmin.utils.IntentUtils;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.AppConfigurationModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccNewSplashActivity extends AppCompatActivity implements ShoppingExoPlayerView.PlaybackCallback {

    private ShoppingExoPlayerView playerView;
    private RobotoTextView skipView;
    private final String logTag = AccNewSplashActivity.class.getSimpleName();
    private FcDownloadManager sessionManager;

    /**
     * Set on the first playback error and never cleared. Once true, neither onEnded nor onError
     * fetches the config again, so the fallback clip can finish without routing a second time.
     */
    private boolean playbackErrorHandled = false;
    /**
     * Stays empty until Firebase returns the app instance id. The failure branch of
     * fetchAppInstanceId logs with whatever value is held here.
     */
    private String pseudoId = "";
    private String splashUrl;
    /**
     * Set by the skip button before it navigates on its own. onEnded and onError check it so that
     * stopping the player does not route again.
     */
    private boolean skipRequested = false;

    /**
     * Holds the splash video flags (isSplashVideoCompleted, isSplashVideoRunning,
     * is_splash_firsttime). It is assigned in onCreate before the player is initialized, so
     * onVideoPlay can read it.
     */
    private SplashVideoDownloader preferenceStore;

    /**
     * Loads the app configuration asynchronously. Successful non-null data is saved, and then the
     * compulsory-download version list and a stored value go to routeAfterCheck. An error goes
     * straight to openNextScreen. A successful call with null data does nothing, so the splash
     * stays on screen.
     */
    private void fetchSplashConfig() {
        AppConfig appConfig = AppConfig.getInstance();

        new ApiRequest(new ApiRequest.ApiCallback() {
            @Override
            public void onSuccess(AppConfigurationModel data) {
                if (data != null) {
                    appConfig.saveAppConfiguration(data);
                    String androidVersion = appConfig.getAndroidCompulsoryDownloadVersion();
                    // If this stored value is empty, routeAfterCheck takes its early branch and
                    // opens the next screen without comparing versions.
                    String ref = FcDownloadManager.getInstance().getString(AccNewSplashActivity.class.getSimpleName(), "", "");
                    routeAfterCheck(androidVersion, ref);
                }
            }

            @Override
            public void onError(String error,int status)
            {
                try
                {
                    openNextScreen();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Configures the download manager with the webview and log URLs and the request header values,
     * opens home with no transition animation, and finishes this activity. The catch repeats the
     * navigation, so home still opens if any part of the setup throws.
     */
    private void openNextScreen() {
        try
        {
            FcDownloadManager sessionManager = FcDownloadManager.getInstance();

            sessionManager.setUrls(new ArrayList<>(ShoppingUrls.getInstance().getWebviewCommonUrls()), ShoppingUrls.getInstance().getGraylogUrl());
            sessionManager.downloadNext(false, this);
            // Each header value is read from local prefs with an empty default, so a missing entry
            // is passed on as an empty string.
            sessionManager.setParams("160"
                    , ServiceFactory.getLocalPreferences().getString3(AccNewSplashActivity.class.getSimpleName(), "user-agent", "")
                    , ServiceFactory.getLocalPreferences().getString3(AccNewSplashActivity.class.getSimpleName(), "FC_DID", "")
                    , ServiceFactory.getLocalPreferences().getString3(AccNewSplashActivity.class.getSimpleName(), "advertising_id", "")
                    , ServiceFactory.getLocalPreferences().getString3("", "custom_header", ""));
            IntentUtils.openHomeScreen(AccNewSplashActivity.this, false);
            overridePendingTransition(0, 0);
            finish();
        }catch (Exception e)
        {
            e.printStackTrace();
            IntentUtils.openHomeScreen(AccNewSplashActivity.this, false);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Any buffering stall restarts the player with no path and the bundled raw clip.
     */
    @Override
    public void onBuffering() {
        playerView.initialize(this, "", true, R.raw.no_internet_connection);

    }

    /**
     * Sends splash analytics when playback starts. Every exception is swallowed, so a tracking
     * failure cannot interrupt the splash or its routing.
     */
    @Override
    public void onVideoPlay() {
        try
        {

            String img_url = "";
            // The image URL is added only once the downloaded video is marked complete. For
            // example, pincode 110001 with no completed video gives the label
            // "Android|110001|offer code-".
            if (preferenceStore.getBooleanPref(AccNewSplashActivity.class.getSimpleName(), "isSplashVideoCompleted", false)) {
                img_url = ServiceFactory.getLocalPreferences().getString3(AccNewSplashActivity.class.getSimpleName(), "splash_image_url_key", "");
            }
            UserProfileManager loginSession = UserProfileManager.getInstance();
            new StringBuilder().append("TEST 1 isLoggedIn ").append(loginSession.isLoggedIn());
            String label = "Android|" + loginSession.getPincode() + "|offer code-" + img_url;

            // Register super properties with UTM values
            JSONObject superProperties = new JSONObject();
            // The five UTM keys are always registered with empty values under the "Splash" source.
            superProperties.put("utm_medium", "");
            superProperties.put("utm_source", "");
            superProperties.put("utm_content", "");
            superProperties.put("utm_campaign", "");
            superProperties.put("utm_term", "");
            MixpanelTracker.registerSuperProperties(superProperties, "Splash");

            long setOldTimer = ServiceFactory.getLocalPreferences().getLong(AccNewSplashActivity.class.getSimpleName(), "afParam", 0);
            Calendar calendarOld = Calendar.getInstance();
            long currentTime = calendarOld.getTimeInMillis();
            // The stored afParam time defaults to 0, so the attribution keys are cleared whenever
            // no time is stored or the stored time is already in the past.
            if (currentTime > setOldTimer) {
                try {
                    JSONObject afParams = new JSONObject();

                    afParams.put("af_adset", "");
                    afParams.put("media_source", "");
                    afParams.put("campaign", "");
                    afParams.put("af_channel", "");
                    afParams.put("pid", "");
                    afParams.put("af_click_lookback", "");
                    MixpanelTracker.registerSuperProperties(afParams, AccNewSplashActivity.class.getSimpleName());
                } catch (Exception e) {

                }
            }

            AnalyticsUtils.sendEvent("splash screen custom", label, null, null, AccNewSplashActivity.class.getSimpleName());

        }catch (Exception e)
        {

        }

    }

    @Override
    public void onIdle() {
    }

    /**
     * Routes only when the user has not skipped and no playback error has already routed. Because
     * of this, the fallback clip that starts after an error ends silently.
     */
    @Override
    public void onEnded() {
        try {
            if (!skipRequested && !playbackErrorHandled) {
                fetchSplashConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(PlaybackException error) {
        // Routing happens on the first playback error, the same as on normal end, unless the user
        // skipped; an error of the fallback started below does not route a second time.
        if(!skipRequested && !playbackErrorHandled) {
            fetchSplashConfig();
        }
        // The flag is set before the fallback clip restarts, so an error raised during that
        // restart skips both branches.
        if (!playbackErrorHandled) {
            playbackErrorHandled = true;
            try {

                if (playerView != null)
                    playerView.initialize(this, "", true, R.raw.no_internet_connection);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Treats version as a comma-separated list and opens the downloader screen only when the
     * trimmed stored value equals one entry and the webview URL list is non-empty. Otherwise it
     * opens the next screen. For example, "5.1,5.2" with stored "5.2 " matches, but "5.1, 5.2"
     * does not, because the entries themselves are not trimmed.
     */
    public void routeAfterCheck(String version, String storedVersion) {
        try
        {

            // 1. Safety checks
            if (version == null || version.trim().isEmpty()
                    || storedVersion == null || storedVersion.trim().isEmpty()) {
                try {
                    openNextScreen();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // 2. Split compulsory versions
            List<String> compulsoryVersions = Arrays.asList(version.split(","));

            List<String> shoppingAccList = ShoppingUrls.getInstance().getWebviewCommonUrls();

            boolean editionMatched =
                    shoppingAccList != null
                            && !shoppingAccList.isEmpty()
                            && !compulsoryVersions.isEmpty()
                            && compulsoryVersions.contains(storedVersion.trim());

            // 3. Navigation only
            if (editionMatched) {
                IntentUtils.openDownloaderScreen(this, false, "", "splash screen");
                // Finishing here keeps Back from returning to the splash after the downloader
                // screen opens.
                finish();
            } else {
                openNextScreen();

            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (playerView != null) playerView.releasePlayer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppBootstrap.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        int orientation;
        // Only on API 26 is the orientation left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            setRequestedOrientation(orientation);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        try {
            JSONObject suProperties = new JSONObject();
            boolean isQwikEnabled = ServiceFactory.getLocalPreferences().getString3(AccNewSplashActivity.class.getSimpleName(), "KEY_QWICK_ACTIVE", "0").equalsIgnoreCase("1");
            String pin = UserProfileManager.getInstance().getPincode();
            String city = UserProfileManager.getInstance().getLocality();
            String state = UserProfileManager.getInstance().getEmirates();

            // The qwik pincode is filled only when KEY_QWICK_ACTIVE equals "1" (ignoring case) and
            // the pincode is non-empty; otherwise it is an empty string. Any exception in this
            // block is only logged, and it also skips trackAppOpen.
            suProperties.put("qwik_enabled_pincode", (isQwikEnabled && !pin.isEmpty()) ? pin : "");
            suProperties.put("fc_city", city);
            suProperties.put("fc_state", state);
            suProperties.put("fc_pincode", pin);

            MixpanelTracker.registerSuperProperties(suProperties, AccNewSplashActivity.class.getSimpleName());


            MixpanelTracker.trackAppOpen();

        } catch (Exception e) {
            AppLogger.getInstance().logTrace(AccNewSplashActivity.class.getSimpleName(), e.getMessage());
        }
        AppController.initialized = true;
        sessionManager = FcDownloadManager.getInstance();
        playerView = findViewById(R.id.PlayerView);
        playerView.setOnPlayerCallbackListener(this);
        PermissionsUtils.notificationRequested = false;
        // Asynchronous: the splash-load event is logged later, from the Firebase completion
        // listener.
        fetchAppInstanceId();

        // Each expiry check has its own try, so a failure in one does not skip the other.
        try {
            checkDeepLinkExpiry();
        } catch (Exception e) {
        }
        try {
            checkRef3Expiry();

        } catch (Exception e) {

        }

        preferenceStore = SplashVideoDownloader.getInstance();

        File file = ContextHolder.getInstance().getContext().getDir("SplashVideoFolder", Context.MODE_PRIVATE);

        File videoFile = new File(file, "splashVideo.mp4");

        long downloadedSize = preferenceStore.getLongPref(AccNewSplashActivity.class.getSimpleName(), "downloaded_size", 0L);
        long totalSize = preferenceStore.getLongPref(AccNewSplashActivity.class.getSimpleName(), "total_size", 0L);

        // Both the file and the completed flag are required. Without them the bundled clip plays,
        // and the running and completed flags are reset to false.
        if (videoFile.exists() && preferenceStore.getBooleanPref(AccNewSplashActivity.class.getSimpleName(), "isSplashVideoCompleted", false)) {
            playerView.initialize(this, videoFile.getAbsolutePath(), true, R.raw.no_internet_connection);
        } else {
            playerView.initialize(this, "", true, R.raw.no_internet_connection);
            preferenceStore.putBooleanPref(AccNewSplashActivity.class.getSimpleName(), "isSplashVideoRunning", false);
            preferenceStore.putBooleanPref(AccNewSplashActivity.class.getSimpleName(), "isSplashVideoCompleted", false);
        }



        playerView.setPlayerResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        playerView.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        skipView = findViewById(R.id.skip_video);
        // The pref defaults to true, so the skip button is hidden on the first launch. The pref is
        // then written false, so every later launch shows the button.
        boolean isFirst = SplashVideoDownloader.getInstance().getBooleanPref(AccNewSplashActivity.class.getSimpleName(), "is_splash_firsttime", true);
        if (isFirst) {
            skipView.setVisibility(View.GONE);
            SplashVideoDownloader.getInstance().putBooleanPref(AccNewSplashActivity.class.getSimpleName(), "is_splash_firsttime", false);
        } else {
            skipView.setVisibility(View.VISIBLE);
        }
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The splash URL is reported only when the downloaded video is the one in use;
                    // otherwise an empty string is sent.
                    if (videoFile.exists() && preferenceStore.getBooleanPref(AccNewSplashActivity.class.getSimpleName(), "isSplashVideoCompleted", false)) {
                        MixpanelTracker.trackSplashScreenSkip(splashUrl);
                    } else {
                        MixpanelTracker.trackSplashScreenSkip("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set before stopPlayer so that an end or error callback raised by stopping the
                // player does not trigger a second route.
                skipRequested = true;
                playerView.stopPlayer();
                openNextScreen();
            }
        });

        // The background task holds the activity only weakly; initInBackground still passes ctx on
        // even if it has been cleared.
        WeakReference<Context> contextRef = new WeakReference<>(this);

        BackgroundExecutor.getInstance().execute(
                () -> initInBackground(contextRef)
        );
    }

    /**
     * On success, stores the Firebase app instance id under Pseudo_ID and logs the splash load
     * with it. On failure or a null result, it logs the splash load with the current pseudoId,
     * which starts empty.
     */
    private void fetchAppInstanceId() {
        FirebaseAnalytics.getInstance(this)
                .getAppInstanceId()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String pseudoId = task.getResult();
                            AccNewSplashActivity.this.pseudoId = pseudoId;
                            ServiceFactory.getLocalPreferences().putString(AccNewSplashActivity.class.getSimpleName(), "Pseudo_ID", AccNewSplashActivity.this.pseudoId);
                            AnalyticsEvents2.logSplashScreenLoad(AccNewSplashActivity.this, splashUrl, AccNewSplashActivity.this.pseudoId);
                        } else {
                            AnalyticsEvents2.logSplashScreenLoad(AccNewSplashActivity.this, splashUrl, AccNewSplashActivity.this.pseudoId);
                        }
                    }
                });
    }

    /**
     * If the stored ref3Time is in the past (or missing, which gives 0), clears the stored ref3
     * and registers an empty ref3 super property. The rethrown JSONException is swallowed by the
     * outer catch.
     */
    private void checkRef3Expiry() {


        try {
            Calendar calendar = Calendar.getInstance();
            long getCurrentTimerSet = calendar.getTimeInMillis();
            long oldTimer = ServiceFactory.getLocalPreferences().getLong("setRef3", "ref3Time", 0);
            if (getCurrentTimerSet > oldTimer) {
                try {
                    ServiceFactory.getLocalPreferences().putString("setRef3", "ref3", "");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ref3", "");
                    MixpanelTracker.registerSuperProperties(jsonObject, "Ref3 method");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears the stored ref and deeplink_url once at least one hour has passed since the stored
     * interaction time, and sends a "Case 5" deep-link event with empty values. For example, a
     * time stored at 10:00 is kept at 10:59 and cleared at 11:00. A missing time defaults to 0, so
     * the values are always cleared.
     */
    private void checkDeepLinkExpiry() {
        try {
            long setDeepTimer = ServiceFactory.getLocalPreferences().getLong("setDeep", "interactiontime", 0);
            long currentTime = System.currentTimeMillis();
            if (currentTime - setDeepTimer >= 3_600_000L) {
                ServiceFactory.getLocalPreferences().putString(AccNewSplashActivity.class.getSimpleName(), "ref", "");
                ServiceFactory.getLocalPreferences().putString(AccNewSplashActivity.class.getSimpleName(), "deeplink_url", "");

                String dec_ref = "";
                String dec_url = "";
                String case_name = "Case 5";
                HomeActivity.sendDeepLinkEvent(dec_ref, dec_url, case_name);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (playerView != null) {
                // Releasing the player and dropping the reference lets onBackPressed and onError
                // skip their player calls through their null checks.
                playerView.releasePlayer();
                playerView = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pausePlayback();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.pausePlayback();
    }

    /**
     * Static, so it can be posted to the UI thread as a method reference without capturing the
     * activity.
     */
    private static void initLegacyModules() {
        DeviceUtils2.storeDeviceFingerprint();
    }

    /**
     * Runs on the background executor. When checkAndSaveAppVersion returns true, it resets the
     * account name and clears the download manager prefs. It then starts the config service, posts
     * the device fingerprint step to the UI thread, and sends the launch event. Each step except
     * the launch event has its own try, so one failure does not stop the later steps.
     */
    private void initInBackground(WeakReference<Context> contextRef) {
        Context ctx = contextRef.get();

        try {
            if (AppUtils.checkAndSaveAppVersion(ctx)) {
                AppConfig.getInstance().resetAccName(AccNewSplashActivity.class.getSimpleName());
                FcDownloadManager.getInstance().clearPreferences();
            }
        } catch (Exception ignore) {
        }

        try {
            IntentUtils.startConfigService(ctx);
        } catch (Exception ignore) {
        }

        try {
            runOnUiThread(AccNewSplashActivity::initLegacyModules);

        } catch (Exception ignore) {
        }

        new FcEngageSessionHelperWrapper().sendLaunchEvent();

    }
}
