package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.model4.ListingProductModel;
import dialogs.OnDialogAction;
import fc.admin.fcexpressadmin.fragment.AddToCartDialogFragment;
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

    /**
     * The added-to-cart confirmation of a listed product (the add-to-cart dialog, in place of one already shown); the
     * action hears the dialog when it closes (DialogInterface.BUTTON_NEUTRAL: closed by the dialog itself).
     */
    public static void showDialog(Activity activity, ListingProductModel model, ProductPageType pageType, final OnDialogAction action) {
        FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        AddToCartDialogFragment shown = (AddToCartDialogFragment) fm.findFragmentByTag("AppCompatDialogFragment");
        if (shown != null && shown.isDialogShowing(shown)) {
            shown.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENUM_TYPE", pageType);
        bundle.putParcelable("PRODUCT_MODEL", null);
        bundle.putParcelable("LISTING_PRODUCT_MODEL", model);
        AddToCartDialogFragment.newInstance(activity, dialog -> action.onAction(dialog, DialogInterface.BUTTON_NEUTRAL), bundle)
                .show(fm, "AppCompatDialogFragment");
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
