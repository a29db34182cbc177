package fc.admin.fcexpressadmin.utils;

import android.app.Activity;

import app.analytics2.MixpanelTracker;
import bootstrap.AppBootstrap;

/**
 * The legacy splash's steps: the app's start-up, the app-open event, and the hand-off to home.
 */
public class ActivityUtils {

    /** Runs the start-up every screen needs (once a process). */
    public static void setupLaunchConfig(Activity activity) {
        AppBootstrap.init(activity);
    }

    public static void setupLaunchTracking(Activity activity) {
        MixpanelTracker.trackAppOpen();
    }

    public static void openHome(Activity activity, boolean logoutAndLoginUser) {
        IntentUtils.openHomeScreen(activity, logoutAndLoginUser);
    }

    /** The splash isn't shown: home at once, and the splash goes. */
    public static void openHomeWithoutSplash(Activity activity) {
        openHome(activity, false);
        activity.finish();
    }
}
