/*
 * As activity and memory callbacks, it finds AppController through each activity's application,
 * updates its activity count on start and stop and its current activity on resume and destroy, and
 * on UI_HIDDEN saves the front activity's simple class name.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import app.config4.ServiceFactory;
import fc.admin.fcexpressadmin.application.AppController;

/**
 * Keeps AppController's current activity and activity count up to date, and stores the name of the
 * screen the user left when the app's UI is hidden, which AppController checks against the
 * server's restart skip list on return.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private static AppLifecycleCallbacks instance;
    private AppController controller;

    public static synchronized AppLifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new AppLifecycleCallbacks();
        }
        return instance;
    }

    /**
     * Keeps the last AppController seen: an activity whose application is not one leaves the
     * cached controller in place, and false comes back only while none has been found yet.
     */
    private boolean bind(Activity activity) {
        if (activity.getApplication() instanceof AppController) {
            controller = (AppController) activity.getApplication();
        }
        return controller != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and stop pair up, so the count is the number of started, not yet stopped
        // activities; Android starts the next activity before stopping the one it covers, so going
        // from A to B runs 1, 2, 1 and never reaches 0.
        if (bind(activity)) controller.incrementActivityCount();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (bind(activity)) controller.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (bind(activity)) controller.decrementActivityCount();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the current one, so finishing an activity
        // behind it leaves the front reference alone.
        if (controller != null && controller.getCurrentActivity() == activity) controller.setCurrentActivity(null);
    }

    @Override
    public void onTrimMemory(int level) {
        // UI_HIDDEN arrives when all of the app's UI goes out of view; the name is written under
        // the AppController tag, key APP_BACKGROUND_ACC_NAME.
        if (level == TRIM_MEMORY_UI_HIDDEN && controller != null && controller.getCurrentActivity() != null) {
            ServiceFactory.getLocalPreferences().putString("AppController", "APP_BACKGROUND_ACC_NAME",
                    controller.getCurrentActivity().getClass().getSimpleName());
        }
    }

    /** Simple class name of the activity in front, "" when none is. */
    public String getCurrentScreen() {
        return controller != null && controller.getCurrentActivity() != null
                ? controller.getCurrentActivity().getClass().getSimpleName() : "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
