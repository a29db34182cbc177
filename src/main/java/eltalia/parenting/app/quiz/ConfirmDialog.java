/*
 * Shows a two-button AlertDialog for a yes/no choice, where each button dismisses the dialog and
 * then calls the matching ConfirmListener method.
 */
package eltalia.parenting.app.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }


    public static void showConfirmDialog(Context context, String message, String ok,
                                         String cancel, final ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // A null listener is allowed, and the buttons then only dismiss. Closing by back press or
        // an outside touch calls neither method, since no cancel listener is set.
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null)
                    listener.onConfirm();
            }
        });
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null)
                    listener.onCancel();
            }
        });
        builder.create();
        builder.show();
    }
}
