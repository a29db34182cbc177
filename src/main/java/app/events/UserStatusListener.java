/*
 * Callback contract for refresh clicks, login status changes and close requests.
 */
package app.events;

public interface UserStatusListener {
    void onRefreshClick();
    void onUserLoginStatusChange(boolean isLoginApiInProgress, boolean loginStatus, int loginType);
    void onCloseRequested();
}
