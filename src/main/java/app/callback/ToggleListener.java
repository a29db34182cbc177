/*
 * Single callback that reports whether something is now enabled.
 */
package app.callback;

public interface ToggleListener {
    void onEnabled(boolean isEnabled);
}
