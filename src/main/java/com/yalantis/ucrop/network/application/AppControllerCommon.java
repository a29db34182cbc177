/*
 * Application-level singleton that wires shared networking and image services at startup and frees
 * memory and cache when trimming is requested. onCreate stores the context, then queues init on
 * the background executor; init hands the Volley queue, context and analytics tracker to
 * RequestHandler and clears Glide's disk cache. onCreate also computes the low-RAM flag on the
 * calling thread without waiting for init. onTrimMemory runs finalization, clears Glide's memory
 * cache, requests a GC and empties the cache directory. getTracker builds one shared tracker on
 * its first call.
 */
package com.yalantis.ucrop.network.application;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.yalantis.ucrop.AppResources;
import com.yalantis.ucrop.model.AppConfiguration;
import com.yalantis.ucrop.network.AppControllerNetwork;
import com.yalantis.ucrop.network.network.RequestHandler;
import com.yalantis.ucrop.util.Utils;
import app.VolleyManager;

import java.io.File;

public class AppControllerCommon implements AppControllerInterface {

    private RequestQueue mRequestQueue;
    public static final String TAG = "AppControllerCommon";
    public static boolean WRITE_AND_READ_PERMISSION = false;
    private static AppControllerCommon appControllerCommon;
    public double density = 0; // to get density of the android device
    private Context appContext;
    private Tracker mTracker;
    File cacheDir;
    /**
     * Set in onCreate from Utils.getMemorySizeHumanized, using the disk-memory threshold stored in
     * minRAMRequirement.
     */
    public static boolean isLowRAMDevice;
    public static int minRAMRequirement;
    public static final String REQUEST_TAG = "req_tag";
    public String fcParentingAppMenuJSON;

    private AppControllerCommon() {
    }

    public static AppControllerCommon getInstance() {
        if (appControllerCommon == null) {
            appControllerCommon = new AppControllerCommon();
        }
        return appControllerCommon;
    }

    public Context getAppContext() {
        return appContext;
    }

    private void init() {
        // Runs on the background executor and reads appContext, which onCreate assigns before it
        // queues this method.
        mRequestQueue = VolleyManager.getInstance2().getRequestQueue();
        RequestHandler.getInstance().setVolleyReqQueue(appContext, mRequestQueue, getTracker(TrackerName.APP_TRACKER));

        // Glide cache work runs on its own thread
        new Thread(new Runnable() {
			@Override
			public void run() {
				if (appContext != null) {
					try {
						// Glide requires clearDiskCache to be called off the main thread.
						Glide.get(appContext).clearDiskCache();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
    }


    @Override
    public void onCreate(Context applicationContext, final boolean isDebugON) {
        AppControllerNetwork.getInstance().setApplicationContext(applicationContext);
        // Assigned before init is queued, because init and getTracker both read it.
        appContext = applicationContext;
        BackgroundExecutor.getInstance().execute(() -> {
            init();
        });
        // Runs right away on the calling thread, in parallel with or before init.
        minRAMRequirement = AppConfiguration.getInstance().getDiskMemory();
        isLowRAMDevice = Utils.getMemorySizeHumanized(minRAMRequirement, getApplicationContext());
    }

    public Context getApplicationContext() {
        return appContext;
    }

    /**
     * The level is not examined; every trim callback runs the full release sequence below.
     */
    @Override
    public void onTrimMemory(int level) {
        /**
         * To free internal runtime memory.
         */
        Runtime.getRuntime().runFinalization();
        /**
         * Release Glide's cached images.
         */
        Glide.get(getApplicationContext()).clearMemory();
        /**
         * Triggers a gc operation. While allocating memory Dalvik handles the garbage collection by itself. In some exception cases, we can notify the dalvik to do the gc operation by:
         * Runtime.getRuntime().gc()
         */
        Runtime.getRuntime().gc();
        /*
         * Remove cache from persistent storage
         */
        if (getAppContext() != null) {
            trimCache(getAppContext());
        }
    }


    @Override
    public void onTerminate() {
    }

    public String getFcParentingAppMenuJSON() {
        return fcParentingAppMenuJSON;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker. The first call sets
     * local dispatch to every 10 seconds with dry run off, creates the tracker from the
     * global_tracker XML and stamps version "160". Later calls return that same instance for any
     * TrackerName.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getAppContext());
            analytics.setLocalDispatchPeriod(10);
            analytics.setDryRun(false);
            mTracker = analytics.newTracker(com.yalantis.ucrop.AppResources.xml.global_tracker);
            mTracker.setAppVersion("160");
        }
        return mTracker;
    }

    /**
     * Trim the cache disk space.
     */
    public void trimCache(Context context) {
        // Deletes only the direct children of the cache directory. File.delete fails on non-empty
        // folders, so nested folders and their contents remain.
        try {
            cacheDir = context.getCacheDir();
            if (cacheDir.isDirectory()) {
                File[] list = cacheDir.listFiles();
                if (list != null) {
                    for (File file : list) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
