/*
 * Single no-argument callback that asks the implementer to refresh.
 */
package app.callback;

public interface RefreshListener {
    void onRefresh();
}
