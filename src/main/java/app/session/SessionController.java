/*
 * Contract for a playable session with title, subtitle, source, DebuggerLogConfig state, reset and
 * release.
 */
package app.session;

import app.config.DebuggerLogConfig;

public interface SessionController {
    String getTitle();
    String getSubtitle();
    void reset();
    void setSource(String source);
    void setState(DebuggerLogConfig config);
    DebuggerLogConfig getState();
    void play();
    void release();
}
