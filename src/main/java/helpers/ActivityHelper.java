package helpers;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialogs the shopping screens show over themselves.
 */
public class ActivityHelper {

    /** An alert with an OK button; nothing is shown once the screen is finishing. */
    public static void showAlert(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
