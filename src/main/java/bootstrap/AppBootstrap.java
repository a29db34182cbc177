package bootstrap;

import android.content.Context;

import androidx.startup.AppInitializer;

import fc.admin.fcexpressadmin.application.AppCoreInitializer;

/**
 * Runs the app's startup initializer from the first screen; AppInitializer runs it once per
 * process, so later calls return at once.
 */
public final class AppBootstrap {

    private AppBootstrap() {
    }

    public static void init(Context context) {
        AppInitializer.getInstance(context).initializeComponent(AppCoreInitializer.class);
    }
}
