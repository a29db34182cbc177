// Stand-in for the MoEngage core class the app calls once the SDK is set up (its name in the SDK is not known from the
// code): it notes that the SDK was set up for the application, and tells whether it was.
package com.moengage.core;

import android.app.Application;

public final class MoEngageStatus {
    private static volatile boolean ready;

    private MoEngageStatus() {
    }

    public static void markReady(Application application) {
        ready = true;
        pushsdk.PayloadParser.INSTANCE.onSetUp();
    }

    /** The key names the app's instance; this stand-in holds one. */
    public static boolean isReady(String key) {
        return ready;
    }
}
