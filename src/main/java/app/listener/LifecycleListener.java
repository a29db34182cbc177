/*
 * Callback contract for start and pause lifecycle notifications.
 */
package app.listener;

public interface LifecycleListener {
    void onStart();
    void onPause();
}
