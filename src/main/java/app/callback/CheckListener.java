/*
 * Single callback that reports a checked or unchecked state as a boolean.
 */
package app.callback;

public interface CheckListener {
    void onChecked(boolean isChecked);
}
