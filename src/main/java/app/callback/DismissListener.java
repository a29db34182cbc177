/*
 * Single callback fired with the DialogInterface that was dismissed.
 */
package app.callback;

import android.content.DialogInterface;

public interface DismissListener {
    void onDismiss(DialogInterface dialog);
}
