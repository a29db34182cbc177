/*
 * Launch activity that starts config fetch, launch tracking and a session, then either goes
 * straight to home or shows a splash image for a timed delay. onCreate uses a stored day counter
 * to decide whether the splash is shown. When it is, onStart posts hideSplashRunnable after
 * AppConstants.splashDelayMillis and onStop removes it, so home opens from here only if the
 * activity stays started for the whole delay. The runnable opens home with a fade-out and then
 * finishes. loadSplashImage chooses between the bundled drawable and the first downloaded splash
 * image, based on the configured splash version.
 */
package fc.admin.fcexpressadmin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ActivityUtils;

import eltalia.commonlibrary.app.application.AppControllerCommon;

import app.debug.AppLogger;
import app.download.FcDownloadManager;
import app.engage2.EngageSessionHelper;
import yb.BannerImageStore;
import helpers.NetworkUtils;
import app.config4.AppConfig;
import app.config4.AppConstants;
import config.DeviceUtils;
import yc.ExceptionUtils;
import yc.PreferenceStore;
import yc.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SplashScreen extends Activity {

    private ImageView splashImage;
    private String TAG = "SplashScreen";
    /**
     * Set in onCreate by the day check and read in both onStart and onStop, so posting and
     * removing the delayed hide always stay paired.
     */
    private boolean showSplash = false;
    private Handler handler = new Handler();
    /**
     * Posted in onStart and removed in onStop, so it runs only while the splash stays visible for
     * the full delay.
     */
    private Runnable hideSplashRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityUtils.openHome(SplashScreen.this, false);
            overridePendingTransition(0, R.anim.fade_out_community);
            // finish is posted instead of called inline, so it runs after the current message,
            // once the home launch and the transition override have been issued.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 0);

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // New intents are ignored while the splash screen is open.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Configures the status download manager from config and stored preferences before
        // anything else in onCreate.
        sendLaunchInfo();

        // The config fetch is started only when a network connection is available.
        if(NetworkUtils.isNetworkAvailable(SplashScreen.this)) {

            AppConfig.getInstance().fetchConfig(TAG);
        }

        // Each setup step has its own try, so a failure in one doesn't skip the other or abort
        // onCreate.
        try {
            ActivityUtils.setupLaunchConfig(SplashScreen.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ActivityUtils.setupLaunchTracking(SplashScreen.this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        int currentDay;
        int splashAnimationShownOnDay;

        int showSplashConfig = AppConfig.getInstance().getShowSplash();
        AppLogger.getInstance().e(TAG, "showSplash: " + showSplashConfig);
        showSplash = showSplashConfig == 0 ? false : true;


        currentDay = ExceptionUtils.getCurrentDay(TAG);
        splashAnimationShownOnDay = PreferenceStore.getInstance().getInt(TAG, "SPLASH_ANIMATION_SHOWN_ON_DAY_183", -1);
        AppLogger.getInstance().e(TAG, "currentDay: " + currentDay + " >> splashAnimationShownOnDay: " + splashAnimationShownOnDay + " >> showAfterDays: " + AppConfig.getInstance().getShowAfterDays());

        // No stored day means first launch: the splash is skipped and today is recorded as the
        // start of the window. This check sets showSplash in every branch.
        if (splashAnimationShownOnDay == -1) {
            showSplash = false;
            PreferenceStore.getInstance().putInt(TAG, "SPLASH_ANIMATION_SHOWN_ON_DAY_183", currentDay);
        } else {
            // The splash shows while fewer than getShowAfterDays days have passed since the stored
            // day. Once the gap reaches that value, the splash is skipped and the stored day
            // resets. E.g. stored 10 and showAfterDays 3: days 10 to 12 show it, day 13 skips it
            // and stores 13.
            if (Math.abs(currentDay - splashAnimationShownOnDay) < AppConfig.getInstance().getShowAfterDays()) {
                showSplash = true;
            } else {
                showSplash = false;
                PreferenceStore.getInstance().putInt(TAG, "SPLASH_ANIMATION_SHOWN_ON_DAY_183", currentDay);
            }
        }
        runOnUiThread(new Runnable() {
            public void run() {
                DeviceUtils.initDeviceInfo(SplashScreen.this);
            }
        });
        if (showSplash) {
            setContentView(R.layout.splash_screen);

            // Only API level 26 leaves orientation unspecified; every other level locks to
            // portrait.
            if (Build.VERSION.SDK_INT == 26) {
                SplashScreen.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                SplashScreen.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            loadSplashImage();
        } else {
            // Without the splash, home opens immediately, and onStart posts nothing because
            // showSplash is false.
            ActivityUtils.openHomeWithoutSplash(SplashScreen.this);
        }

        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so adding 1 gives 1 to MAX_VALUE
        // without overflow.
        String mm_locationid = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
        String mac = DeviceUtils.getMacAddress(AppControllerCommon.getInstance().getAppContext());
        String advertisingId = PreferenceStore.getInstance().getString(TAG, "advertising_id", "");

        // Errors from the session start are dropped by this empty listener.
        EngageSessionHelper leadTracker = new EngageSessionHelper(new EngageSessionHelper.SessionErrorListener() {

            @Override
            public void onSessionError(String response, int statusCode) {

            }
        }, true);
        leadTracker.startSession("launch", UserSession.getInstance().getUserId(), mm_locationid, mac, advertisingId);

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (showSplash)
            handler.postDelayed(hideSplashRunnable, AppConstants.splashDelayMillis);

    }

    private void sendLaunchInfo() {
        FcDownloadManager fcdStatusStore = FcDownloadManager.getInstance();
        // A one-element list holding the configured status URL, passed together with its domain.
        fcdStatusStore.setUrls(new ArrayList<>(Collections.singletonList(AppConfig.getInstance().getStatusUrl())), AppConfig.getInstance().getStatusDomain());
        try {
            // Stored preference values default to empty strings when absent; if this throws, the
            // trace is printed and launch continues.
            fcdStatusStore.setParams("160",
                    PreferenceStore.getInstance().getString("SplashScreen", "user-agent", ""),
                    PreferenceStore.getInstance().getString("SplashScreen", "FC_DID", ""),
                    PreferenceStore.getInstance().getString("SplashScreen", "advertising_id", ""),
                    PreferenceStore.getInstance().getString("", "custom_header", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.getInstance().e(TAG, "onStop");

        if (showSplash)
            handler.removeCallbacks(hideSplashRunnable);

    }

    private void loadSplashImage() {
        splashImage = (ImageView) findViewById(R.id.ivSplashImage);

        int splashVersionFromConfig;
        try {
            splashVersionFromConfig = AppConfig.getInstance().getSplashVersion();
        } catch (Exception e) {
            splashVersionFromConfig = AppConfig.getInstance().getSplashVersion();
        }

        AppLogger.getInstance().e(TAG, "splashVersionFromConfig: " + splashVersionFromConfig);
        // A non-positive splash version falls back to the bundled image and saves "0" as the
        // splash image version.
        if (splashVersionFromConfig <= 0) {
            splashImage.setImageResource(R.drawable.splash_image_2);
            NetworkUtils.saveSharedPreference(SplashScreen.this, "SplashImgVersion", "0");
        } else {
            ArrayList<String> bannerURLsList = new ArrayList<String>();
            // With the flag off the list stays empty, and the bundled image is used below.
            if (AppConstants.SPLASH_IMAGE_ENABLED) {
                bannerURLsList = BannerImageStore.getImagePaths(SplashScreen.this, "SplashImage");
            }
            if (bannerURLsList.size() > 0) {
                // Only the first stored path is decoded and shown.
                Bitmap bmImg = BitmapFactory.decodeFile(bannerURLsList.get(0));
                splashImage.setImageBitmap(bmImg);
            } else
                splashImage.setImageResource(R.drawable.splash_image_2);
        }
    }
}
