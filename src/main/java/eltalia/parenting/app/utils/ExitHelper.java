package eltalia.parenting.app.utils;

import android.app.Activity;
import android.content.Intent;

import app.resources2.StringIds;

/**
 * A memory upload screen left after its upload finished: the screens listening for uploads
 * (registerUploadMemoryBroadCastListener) are told.
 */
public final class ExitHelper {
    private ExitHelper() {
    }

    public static void onExit(Activity activity) {
        activity.sendBroadcast(new Intent(activity.getString(StringIds.action_upload_memory)).setPackage(activity.getPackageName()));
    }
}
