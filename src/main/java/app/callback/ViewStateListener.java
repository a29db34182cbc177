/*
 * Callbacks that tell a view to show loading, hide itself, or offer a retry.
 */
package app.callback;

public interface ViewStateListener {
    void onLoading();

    void onHide();

    void onRetry();
}
