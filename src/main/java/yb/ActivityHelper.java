package yb;

import android.app.Activity;
import android.widget.Toast;

import fc.admin.fcexpressadmin.R;

/** Small screen messages. */
public class ActivityHelper {

    public static void showNoConnection(Activity activity) {
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
