/*
 * Routes a MaterialDialog's positive and negative button presses, passing both the dialog and the
 * pressed DialogAction.
 */
package app.callback;

import com.afollestad.materialdialogs.MaterialDialog;

import com.afollestad.materialdialogs.DialogAction;

public interface DialogListener {
    void onPositive(MaterialDialog dialog, DialogAction which);
    void onNegative(MaterialDialog dialog, DialogAction which);
}
