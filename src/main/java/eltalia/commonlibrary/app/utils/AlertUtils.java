package eltalia.commonlibrary.app.utils;

import android.content.Context;

/**
 * Alerts for a request that could not go out because the device is offline; both show the shared
 * no-connection dialog.
 */
public class AlertUtils {

    public static void showNetworkError(Context context) {
        DialogUtils.showNoConnectionDialog(context);
    }

    public static void showNoInternetAlert(Context context) {
        DialogUtils.showNoConnectionDialog(context);
    }
}
