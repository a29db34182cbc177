package com.yalantis.ucrop.network;

import android.content.Context;

/**
 * Holds the application context for the network and preference helpers of the shared library.
 */
public class AppControllerNetwork {
    private static final AppControllerNetwork INSTANCE = new AppControllerNetwork();
    private Context applicationContext;

    public static AppControllerNetwork getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }
}
