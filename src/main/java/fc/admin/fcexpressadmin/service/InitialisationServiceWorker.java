/*
 * Runs one-time startup work as a WorkManager Worker. doWork first reads a stored referrer
 * redirection value; when none is stored it clears the referrer engagement preferences and the
 * background timestamp and records the current time. It then runs the startup tasks and reports
 * success whatever they do. runStartupTasks clears Glide's disk cache on a separate thread,
 * initialises Facebook and AppsFlyer, sets the static storage permission flag from the permissions
 * already granted, and flushes analytics, all inside one try block.
 */
package fc.admin.fcexpressadmin.service;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.facebook.FacebookSdk;

import app.debug.AppLogger;

import app.analytics2.AnalyticsTracker;
import app.analytics2.AppsFlyerTracker;

import eltalia.commonlibrary.app.utils.PermissionHelper;

import app.AppManager;
import yc.PreferenceStore;

public class InitialisationServiceWorker extends Worker {

    /**
     * Only ever sets AppManager.hasStoragePermission to true, never false, and picks the
     * permission to check by API level: below 23 nothing is checked, 23 to 28 needs write external
     * storage, 29 to 32 read external storage, and 33 and above both the media image and media
     * video read permissions.
     */
    private void requestStoragePermission() {
        PermissionHelper permissionHelper = new PermissionHelper();
        if (Build.VERSION.SDK_INT < 23) {
            AppLogger.getInstance().e("InitialisationService", "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
            AppManager.hasStoragePermission = true;
        } else if (Build.VERSION.SDK_INT < 29) {
            if (permissionHelper.hasPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE"))
                AppManager.hasStoragePermission = true;
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (permissionHelper.hasPermission(getApplicationContext(), "android.permission.READ_MEDIA_IMAGES") && permissionHelper.hasPermission(getApplicationContext(), "android.permission.READ_MEDIA_VIDEO"))
                AppManager.hasStoragePermission = true;
        } else {
            if (permissionHelper.hasPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE"))
                AppManager.hasStoragePermission = true;
        }
    }

    private void initFacebookSdk() {
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        AppsFlyerTracker.getInstance().init("");
    }

    /**
     * Exceptions from flushing are caught here, so they do not stop the worker.
     */
    private void flushAnalytics() {
        try {
            AnalyticsTracker.getInstance().flushTracking(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareStartup() {
    }

    private void runStartupTasks() {
        try {
            // Clearing the disk cache runs on its own thread, so the steps that follow do not wait
            // for it.
            Thread gcThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (InitialisationServiceWorker.this.getApplicationContext() != null) {
                        try {
                            com.bumptech.glide.Glide.get(InitialisationServiceWorker.this.getApplicationContext()).clearDiskCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            gcThread.start();
            prepareStartup();
            initFacebookSdk();
            requestStoragePermission();
            flushAnalytics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InitialisationServiceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        String redirection = PreferenceStore.getInstance().getString("InitialisationService", "REFERRER_REDIRECTION_FROM", "");
        AppLogger.getInstance().e("InitialisationService", "startNewSession >> redirectionFrom: " + redirection);

        // A stored redirection source keeps the earlier referrer engagement values; only a missing
        // or blank one resets them.
        if (redirection == null || redirection.trim().length() == 0) {
            PreferenceStore.getInstance().putLong("InitialisationService", "FC_APP_WENT_IN_BACKGROUNG", 0L);
            PreferenceStore.getInstance().putString("InitialisationService", "REFERRER_ENGAGEMENT", "");
            PreferenceStore.getInstance().putString("InitialisationService", "REFERRER_ENGAGEMENT_URL", "");
            // Stores the current time in milliseconds under the engagement called-at key.
            PreferenceStore.getInstance().putLong("InitialisationService", "REFERRER_ENGAGEMENT_CALLED_AT_TIME", System.currentTimeMillis());
            PreferenceStore.getInstance().putString("InitialisationService", "REFERRER_ENGAGEMENT_LANDING_SCREEN", "");
        }
        runStartupTasks();
        // Success is returned even when a startup task threw, because those exceptions are caught
        // above.
        return ListenableWorker.Result.success();
    }
}
