/*
 * Holds one context and one SdkTracker and FileProviderService, created with the object, so every
 * caller of the getters shares them; sdkDebug writes straight to the platform debug log.
 */
package in.dortarix.hypersdk.core;

import android.content.Context;
import android.util.Log;

import in.dortarix.hypersdk.services.FileProviderService;

/** The services one SDK instance shares: its context, tracker, file access and debug log. */
public class DortarixServices {
    private final Context context;
    private final SdkTracker sdkTracker = new SdkTracker();
    private final FileProviderService fileProviderService = new FileProviderService();

    public DortarixServices(Context context) {
        // The application context is kept when there is one, so an activity passed in is not held
        // for the object's life.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public SdkTracker getSdkTracker() {
        return sdkTracker;
    }

    public FileProviderService getFileProviderService() {
        return fileProviderService;
    }

    public void sdkDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
