// Stand-in for the Facebook SDK's FacebookSdk: starts nothing and sends nothing; it hands out the application context.
package com.facebook;

import android.app.AppGlobals;
import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void fullyInitialize() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }

    public static Context getApplicationContext() {
        return AppGlobals.getInitialApplication();
    }
}
