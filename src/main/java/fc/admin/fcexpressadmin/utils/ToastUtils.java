package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.AlertDialog;

import app.resources2.StringIds;

/**
 * Short messages on shopping screens: a plain alert, and the confirmation after a review was sent.
 */
public class ToastUtils {

    public interface DismissListener {
        void onDismiss();
    }

    /** An alert with an OK button; nothing is shown over a finishing activity. */
    public static void showAlertDialog(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Confirms a submitted review of productName: it awaits moderation and the outcome goes to
     * email. The listener runs however the dialog is closed.
     */
    public static void showReviewSuccessDialog(Activity activity, String productName, String email, final DismissListener listener) {
        String message = activity.getString(StringIds.Your_review_is_under_moderation) + (email == null || email.isEmpty() ? "" : "\n" + email);
        new AlertDialog.Builder(activity).setTitle(productName).setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onDismiss())
                .show();
    }
}
