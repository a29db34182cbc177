package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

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

    /** The message on screen, kept so that cancel can take it away. */
    private static Toast current;

    /** Shows a short message in place of the one on screen. */
    public static void show(Context context, int message) {
        cancel();
        current = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        current.show();
    }

    /**
     * Tells the user what became of a list's product: added to the notify-me list, or taken off it (when not added);
     * a cart list's item shows nothing here.
     */
    public void updateCartItem(Activity activity, models.CartItem2 item, boolean added, boolean notifyMe) {
        if (notifyMe) {
            show(activity, added ? fc.admin.fcexpressadmin.R.string.notify_me : fc.admin.fcexpressadmin.R.string.removed_from_notify_me);
        }
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
