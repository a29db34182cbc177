package sync;

import android.content.Context;

import eltalia.commonlibrary.app.utils.BootHelper;

/** Brings the server's shortlist in step with the device's (the merge service); the callback, when given, runs once it is started. */
public class WishListSync {

    private final Context context;

    public WishListSync(Context context) {
        this.context = context;
    }

    public void sync(Runnable onStarted) {
        BootHelper.startMergeShortlistService(context);
        if (onStarted != null) {
            onStarted.run();
        }
    }
}
