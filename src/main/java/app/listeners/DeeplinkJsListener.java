/*
 * View contract extending BaseView with loading, expired-session and no-internet notifications.
 */
package app.listeners;

import base.BaseView;

public interface DeeplinkJsListener extends BaseView {
    void showLoading(boolean status);

    void onSessionExpired();

    void onNoInternet();
}
