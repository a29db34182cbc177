/*
 * Brackets a process with an onStarted notification and an onFinished notification.
 */
package app.callback;

public interface StatusListener {
    void onStarted();
    void onFinished();
}
