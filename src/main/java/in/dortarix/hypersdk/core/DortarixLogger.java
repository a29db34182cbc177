package in.dortarix.hypersdk.core;

import android.util.Log;

/** The SDK's log: errors go to the platform log under the caller's tag. */
public final class DortarixLogger {
    private DortarixLogger() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
