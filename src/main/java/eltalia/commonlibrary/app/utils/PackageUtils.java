/*
 * Wraps two package-manager lookups: checking whether a package is installed, and starting its
 * launcher activity. Both swallow failures, so callers get false or nothing instead of an
 * exception.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public abstract class PackageUtils {

    public static boolean isPackageInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getApplicationInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        return installed;
    }

    public static void launchPackage(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
