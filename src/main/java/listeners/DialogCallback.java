package listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The two buttons of a confirm dialog.
 */
public interface DialogCallback {
    void onNegative(MaterialDialog dialog, DialogAction which);

    void onPositive(MaterialDialog dialog, DialogAction which);
}
