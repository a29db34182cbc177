/*
 * Shows a confirm-or-cancel dialog for deleting an item. onCreate inflates the layout and routes
 * both buttons to onClick, which picks a path by view id. On each path the matching listener is
 * called if it has been set, and the dialog is then dismissed. The confirm button is looked up by
 * the tvSave id, so the layout must give it that id.
 */
package breastfeeding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class DeleteItemDialog extends Dialog implements View.OnClickListener {

    private DeleteConfirmListener confirmListener;
    private DeleteCancelListener cancelListener;
    private TextView confirmButton;
    private TextView cancelButton;
    private final String logTag = "DeleteItemDailog";

    public DeleteItemDialog(Context context) {
        super(context);
    }

    /**
     * dismiss runs whether or not a listener is set, so confirming always closes the dialog; the
     * listener runs first.
     */
    private void onConfirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    /**
     * As with confirm, the listener is optional and the dialog closes either way.
     */
    private void onCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public void setCancelListener(DeleteCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(DeleteConfirmListener listener){
        this.confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tvSave identifies the confirm button, matching the lookup in onCreate.
        if (id == ViewIds.tvSave) {
            onConfirm();
        } else if (id == ViewIds.tvCancel) {
            onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_breastfeeding_deleteitem);

        confirmButton = (TextView) findViewById(ViewIds.tvSave);
        cancelButton = (TextView) findViewById(ViewIds.tvCancel);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public interface DeleteCancelListener {
        void onCancel();
    }

    public interface DeleteConfirmListener {
        void onConfirm();
    }
}
