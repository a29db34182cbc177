package yb;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ToastUtils;

/** Small screen messages. */
public class ActivityHelper {

    public static void showNoConnection(Context context) {
        Toast.makeText(context, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    /** The no-connection message, until ToastUtils.cancel takes it away once the network is back. */
    public static void showNoNetworkScreen(Activity activity) {
        ToastUtils.show(activity, R.string.connection_error);
    }
}
