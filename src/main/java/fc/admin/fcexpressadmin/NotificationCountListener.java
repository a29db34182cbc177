/*
 * Callback for a shopping count request made on behalf of HomeActivity. It saves the notification
 * count and registers a new NotificationCountReceiver for the notification count intent. Errors
 * are ignored.
 */
package fc.admin.fcexpressadmin;

import android.content.IntentFilter;

import broadcast.BroadcastSender;

import app.config4.ServiceFactory;

import app.shopping.notify.ShoppingCountRequest;

class NotificationCountListener implements ShoppingCountRequest.ShoppingCountCallback {
    final HomeActivity this$0;

    @Override
    public void onError(int reqID, String message) {
    }

    NotificationCountListener(HomeActivity homeActivity) {
        this.this$0 = homeActivity;
    }

    @Override
    public void onCount(int notificationCount) {
        ServiceFactory.getWebStore().putInt("ConfigHomeActivity", "keynotificationcount", notificationCount);
        // Every onCount creates and registers another receiver and overwrites the field, so the
        // activity keeps a reference only to the latest one.
        this.this$0.notificationCountReceiver = this.this$0.new NotificationCountReceiver();
        BroadcastSender.getInstance(HomeActivity.getAppContext(this.this$0)).registerReceiver(this.this$0.notificationCountReceiver, new IntentFilter("fc.admin.fcexpressadmin.notificationCountIntent"));
    }
}
