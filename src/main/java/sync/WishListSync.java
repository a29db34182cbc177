package sync;

import android.content.Context;
import android.content.Intent;

import fc.admin.fcexpressadmin.service.MergeShortlistProductService;

/** Brings the server's shortlist in step with the device's (the merge service); the callback, when given, runs once it is started. */
public class WishListSync {

    private final Context context;

    public WishListSync(Context context) {
        this.context = context;
    }

    public void sync(Runnable onStarted) {
        context.startService(new Intent(context, MergeShortlistProductService.class));
        if (onStarted != null) {
            onStarted.run();
        }
    }
}
