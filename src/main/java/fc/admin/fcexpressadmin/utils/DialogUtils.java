/*
 * Builds the app's dialogs: a plain alert, the add-to-cart dialog fragment for listing and detail
 * products, a highlighted-brand dialog, and two material dialogs. The two add-to-cart methods
 * share the fragment tag "AppCompatDialogFragment". Each first dismisses a fragment already
 * showing under that tag, so only one add-to-cart dialog is on screen at a time. That fragment
 * reads its page type and product from bundle keys ENUM_TYPE, PRODUCT_MODEL and
 * LISTING_PRODUCT_MODEL, one model always null. The material dialogs go through the common
 * library's showMaterialDialog with callbacks supplied here.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.fragment.AddToCartDialogFragment;

import app.callback.DialogListener;
import app.callback.DismissListener;
import app.model4.ListingProductModel;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import shopping.ProductModel;

import com.afollestad.materialdialogs.DialogAction;

public class DialogUtils {
    /**
     * The dismiss listener must be non-null: tapping OK closes the dialog and then passes the same
     * DialogInterface to it.
     */
    public static void showMessageDialog(Context context, String title, String message, final DismissListener oDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        oDismissListener.onDismiss(arg0);
                    }
                });
        builder.show();
    }

    public static void showListingProductDialog(Context context, ListingProductModel model, ProductPageType pageType) {
        // Context must be a BaseActivity or the cast fails; the fragment manager comes from it.
        FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
        AddToCartDialogFragment dialogFragment = (AddToCartDialogFragment) fm.findFragmentByTag("AppCompatDialogFragment");
        if (dialogFragment != null && dialogFragment.isDialogShowing(dialogFragment))
        {
            dialogFragment.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENUM_TYPE",pageType);
        // The listing model fills LISTING_PRODUCT_MODEL, and PRODUCT_MODEL is set to null
        // explicitly. showProductDetailDialog does the reverse.
        bundle.putParcelable("PRODUCT_MODEL", null);
        bundle.putParcelable("LISTING_PRODUCT_MODEL", model);

        // Dismissal is handled with an empty listener, so callers of this method get no dismiss
        // notification.
        AddToCartDialogFragment.newInstance(context, new DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        }, bundle).show(fm, "AppCompatDialogFragment");
    }

    public static void showHighlightedDialog(Context context, String manufacturer, String brand, DismissCallback dismissCallback) {
        // Context must be an Activity; nothing is shown while it is finishing, which avoids
        // attaching a window to a dying activity.
        if(!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fc_product_highlighted_dialog, null);
            RobotoTextView txtHeading = (RobotoTextView)layout.findViewById(R.id.txt_heading);
            RobotoTextView txtDescription = (RobotoTextView)layout.findViewById(R.id.txt_description);
            txtHeading.setText(String.format(context.getResources().getString(R.string.string_heading_highlighted_dialog),manufacturer ));
            String string = String.format(context.getResources().getString(R.string.string_description_highlighted_dialog),brand);
            // Brand must be non-null and appear in the formatted text, and only its first
            // occurrence is underlined. If it starts at index 10 and is "Acme", the span covers 10
            // to 14.
            int valueStartingIndex = string.indexOf(brand);
            SpannableString description = new SpannableString(string);
            description.setSpan(new UnderlineSpan(), valueStartingIndex, valueStartingIndex + brand.length(), 0);
            txtDescription.setText(description, TextView.BufferType.SPANNABLE);
            dialog.setContentView(layout);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The callback must be non-null; it runs on every dismissal, whether from back
                    // press or a tap outside.
                    dismissCallback.onDismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Lets showHighlightedDialog report dismissal without exposing the DialogInterface.
     */
    public interface DismissCallback{
        void onDismiss();
    }

    /**
     * Passes no title. onNegative finishes the activity, and onPositive does nothing
     * beyond closing the dialog.
     */
    public static void showFinishDialog(final Activity activity, String prddess) {

        eltalia.commonlibrary.app.utils.DialogUtils.showMaterialDialog(activity,
                null,
                prddess,
                activity.getResources().getString(R.string.dialog_positive),
                activity.getResources().getString(R.string.dialog_negative), false,  new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {
                        activity.finish();

                    }
                });
    }

    public static void showLoginRequiredDialog(final Activity activity, String title) {

        // Title must be non-null; it is lowercased into the message, so title "Orders" yields "...
        // orders section on app".
        eltalia.commonlibrary.app.utils.DialogUtils.showMaterialDialog(activity,
                activity.getResources().getString(R.string.string_login_required),
                activity.getResources().getString(R.string.string_please_login_to_use) + " " + title.toLowerCase() + " section on app",
                activity.getResources().getString(R.string.string_cancel),
                activity.getResources().getString(R.string.string_login), false,  new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                        // The positive button carries the cancel label and finishes the activity.
                        activity.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {
                        // The negative button carries the login label and starts AccLoginRegister
                        // with request code 1111. The result arrives in the activity's
                        // onActivityResult under that code.
                        Intent intent = new Intent(activity, AccLoginRegister.class);
                        activity.startActivityForResult(intent, 1111);
                    }
                });
    }
    /**
     * Unlike the other helpers this is an instance method, and it takes any AppCompatActivity as
     * context. The caller's dismiss listener is passed through to the fragment.
     */
    public void showProductDetailDialog(Context context, ProductModel model, DismissListener dismissListener) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        AddToCartDialogFragment dialogFragment = (AddToCartDialogFragment) fm.findFragmentByTag("AppCompatDialogFragment");
        if (dialogFragment != null && dialogFragment.isDialogShowing(dialogFragment))
        {
            dialogFragment.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENUM_TYPE",ProductPageType.PRODUCT_DETAIL);
        bundle.putParcelable("PRODUCT_MODEL", model);
        bundle.putParcelable("LISTING_PRODUCT_MODEL", null);
        AddToCartDialogFragment.newInstance(context, dismissListener, bundle).show(fm, "AppCompatDialogFragment");
    }
}
