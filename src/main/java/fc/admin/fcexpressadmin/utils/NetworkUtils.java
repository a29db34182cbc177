/*
 * Maps the active network reported by ConnectivityManager to one of three int codes and maps that
 * code to a short status message. getNetworkStatusText calls getNetworkType and compares its
 * result against the same public fields.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    /**
     * Left unassigned, so it holds the int default 0, distinct from 1 and 2.
     */
    public static int TYPE_NONE;

    public static int getNetworkType(Context context) {
        int status = TYPE_NONE;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // No active network yields TYPE_NONE, and so does any type other than Wi-Fi or mobile,
        // such as Ethernet.
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                status = TYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = TYPE_MOBILE;
            }
        }

        return status;
    }

    public static String getNetworkStatusText(Context context) {
        int conn = NetworkUtils.getNetworkType(context);
        String status = null;

        if (conn == NetworkUtils.TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == NetworkUtils.TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == NetworkUtils.TYPE_NONE) {
            status = "Not connected to Internet";
        }

        return status;
    }
}
