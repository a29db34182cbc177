/*
 * Callback contract notified when a display-mode configuration is changed or removed.
 */
package app.listener;

import app.model3.DisplayMode;

public interface ConfigListener {
    void onConfigChanged(DisplayMode displayMode);
    void onConfigRemoved(DisplayMode displayMode);
}
