package dialogs;

import android.content.DialogInterface;

/** What a confirmation dialog tells its screen when it closes: the dialog and the action that closed it. */
public interface OnDialogAction {
    void onAction(DialogInterface dialog, int action);
}
