/*
 * Shows a single-choice sort dialog whose options depend on DialogSource: only RATING_REVIEW has
 * any (most helpful, oldest, newest), and any other source gives an empty list. Opening calls
 * onDialogOpened, a pick passes the option's label to onOptionSelected, and every dismissal, a
 * pick included, calls onDialogClosed.
 */
package fc.admin.fcexpressadmin.view;

import android.app.AlertDialog;
import android.content.Context;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.DialogSource;
import listeners.ActivityCallbacks;

/**
 * The sort dialog of a list screen: the options of its source (reviews: most helpful, oldest,
 * newest), one of them checked; the chosen option's label goes to onOptionSelected.
 */
public class ProgressDialog2 {

    private final Context context;
    private final DialogSource source;
    private final ActivityCallbacks callbacks;
    private AlertDialog dialog;

    public ProgressDialog2(Context context, DialogSource source, ActivityCallbacks callbacks) {
        this.context = context;
        this.source = source;
        this.callbacks = callbacks;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showDialog(String title, String correlationId, String selectedOption, int selectedPosition, String type, String extra) {
        final String[] options = source == DialogSource.RATING_REVIEW
                ? new String[]{context.getString(R.string.most_helpful), context.getString(R.string.oldest), context.getString(R.string.newest)}
                : new String[0];
        // A null title shows the sort string, but onOptionSelected still receives the null title.
        dialog = new AlertDialog.Builder(context).setTitle(title == null ? context.getString(R.string.sort) : title)
                .setSingleChoiceItems(options, selectedPosition, (d, which) -> {
                    d.dismiss();
                    // The callback gets the label text, not the index, with the correlation id
                    // passed through unchanged.
                    callbacks.onOptionSelected(options[which], correlationId, title);
                })
                .setOnDismissListener(d -> callbacks.onDialogClosed())
                .show();
        callbacks.onDialogOpened();
    }
}
