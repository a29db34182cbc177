package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import eltalia.commonlibrary.app.utils.DialogUtils;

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

    /** The answer to a yes/no question. */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /** The shared no-connection dialog. */
    public static void showNoInternetDialog(Activity activity) {
        DialogUtils.showNoConnectionDialog(activity);
    }

    public static void showNoInternetMessage(android.content.Context activity) {
        Toast.makeText(activity, fc.admin.fcexpressadmin.R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    /** A question with a negative and a positive button; the positive one confirms. */
    public static void showConfirmDialog(Activity activity, String message, String negativeLabel, String positiveLabel, final DialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(negativeLabel, (dialog, which) -> listener.onCancel())
                .setPositiveButton(positiveLabel, (dialog, which) -> listener.onConfirm()).show();
    }

    /** A titled question with a positive and a negative button, each reported to the callback. */
    public static void showConfirmDialog(Activity activity, String title, String message, String positiveLabel, String negativeLabel,
                                         boolean cancelable, final listeners.DialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity).title(title).content(message).cancelable(cancelable)
                .positiveText(positiveLabel).negativeText(negativeLabel)
                .onPositive(callback::onPositive).onNegative(callback::onNegative).show();
    }

    /** An alert whose OK button runs okListener. */
    public static void showAlertDialog(Activity activity, String title, String message, DialogInterface.OnClickListener okListener, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, okListener).show();
    }
}
