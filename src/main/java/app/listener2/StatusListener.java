/*
 * Callback interface for a task's start, stop, retry and progress events.
 */
package app.listener2;

public interface StatusListener {
    void onStart();

    void onStop();

    void onRetry();

    void onProgress(int progress);
}
