/*
 * Builds and shows a custom-layout alert dialog with a title, a message, an OK button and an
 * optional cancel button. Each public overload fixes some flags and delegates to the full
 * showAlertDialog method, which inflates the layout, wires the buttons and shows the dialog before
 * returning it. A button press dismisses the dialog and then calls the callback with 1 for OK or 2
 * for cancel, passing the caller's tag back unchanged.
 */
package branotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.minkasu.android.twofa.AppResources;

public abstract class AlertDialogHelper {

    /**
     * Keeps custom button labels and lets the caller choose back-key cancelling; touches outside
     * the dialog never cancel it.
     */
    public static AlertDialog showAlertDialogCancelable(Activity activity, String title, String message, String okStr, String cancelStr, final DialogCallback callback, boolean cancelable, boolean hideCancelButton, Object tag){
        return showAlertDialog(activity, title, message, okStr, cancelStr, callback, false, cancelable, hideCancelButton, tag);
    }

    public static AlertDialog showAlertDialogTwoFlags(Activity activity, String title, String message, final DialogCallback callback, boolean cancelable, boolean hideCancelButton, Object tag){
        return showAlertDialog(activity, title, message, null, null, callback, false, cancelable, hideCancelButton, tag);
    }

    /**
     * Neither back key nor outside touch can cancel it, so the user must press a button to close
     * it.
     */
    public static AlertDialog showAlertDialogFlag(Activity activity, String title, String message, final DialogCallback callback, boolean hideCancelButton, Object tag){
        return showAlertDialog(activity, title, message, null, null, callback, false, false, hideCancelButton, tag);
    }

    public static AlertDialog showAlertDialogOk(Activity activity, String title, String message, String okStr, String cancelStr, final DialogCallback callback, Object tag){
        return showAlertDialog(activity, title, message, okStr, cancelStr, callback, false, false, false, tag);
    }

    public static AlertDialog showMessageDialog(Activity activity, String title, String message, final DialogCallback callback, Object tag){
        return showAlertDialog(activity, title, message, null, null, callback, false, false, false, tag);
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message, String okStr, String cancelStr, final DialogCallback callback, boolean cancelableOutside, boolean cancelable, boolean hideCancelButton, Object tag) {
        // With no activity there is nothing to inflate into, so null is returned and no callback
        // will ever fire.
        if(activity == null){
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(AppResources.layout.mk_alert_dialog_content, null);
        builder.setView(view);

        AppCompatTextView txtTitle = view.findViewById(AppResources.ResourceIds.txtTitle);
        AppCompatTextView txtMsg = view.findViewById(AppResources.ResourceIds.txtMessage);

        // A blank title sets the title view to GONE so it takes no space above the message.
        if(SdkUtils.isBlank(title)){
            txtTitle.setVisibility(View.GONE);
        }else{
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
        }

        txtMsg.setText(message);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        // Cancelling by back key or outside touch closes the dialog without calling the callback,
        // since no cancel listener is set.
        dialog.setCancelable(cancelable);

        AppCompatButton btnCancel = view.findViewById(AppResources.ResourceIds.btnCancel);
        if(!hideCancelButton){
            // An empty cancelStr keeps the label defined in the layout; okStr works the same way
            // below.
            if(SdkUtils.hasValue(cancelStr)){
                btnCancel.setText(cancelStr);
            }
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is already closing when the callback runs,
                    // for example if the callback opens another dialog.
                    dialog.dismiss();
                    if(null != callback){
                        callback.onResult(2, tag);
                    }
                }
            });
        }else{
            btnCancel.setVisibility(View.GONE);
        }

        AppCompatButton btnOk = view.findViewById(AppResources.ResourceIds.btnOk);
        if(SdkUtils.hasValue(okStr)){
            btnOk.setText(okStr);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(null != callback){
                    callback.onResult(1, tag);
                }
            }
        });

        dialog.show();

        return dialog;
    }
}
