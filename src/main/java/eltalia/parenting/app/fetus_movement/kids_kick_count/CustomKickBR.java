/*
 * Forwards a kick event to the fetus notification helper. It first compares the current process id
 * with the one stored under key_process_id, and on a mismatch it clears notifications and opens
 * ActivityFetusMovementTracker instead. When a controller instance exists,
 * FetusNotifiationHelper.isServiceMode picks which broadcast carries action.KICK; otherwise
 * notification 12345 is cancelled.
 */
package eltalia.parenting.app.fetus_movement.kids_kick_count;

import app.alarm.ParentingAppController;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;

import app.config4.ServiceFactory;

public class CustomKickBR extends BroadcastReceiver {

    private String tag = "CustomKickBR";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The current pid is also the third argument to getInt, so when that value comes back
        // unchanged the two ids match and the kick is forwarded.
        int pid = android.os.Process.myPid();

        // Stored process id differs from the current one: clear notifications and reopen the tracker
        int myPid = ServiceFactory.getLocalPreferences().getInt(tag, "key_process_id", pid);
        if (pid != myPid) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1011);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(12345);
            Intent openMailbox = new Intent(context, ActivityFetusMovementTracker.class);
            // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP with
            // SINGLE_TOP reuses a tracker already on top instead of stacking a new one.
            openMailbox.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(openMailbox);
            return;
        }

        // Without a controller instance there is nothing to forward to, so only notification 12345
        // is removed.
        if (ParentingAppController.getInstance() == null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(12345);
            }
        } else {
            if (ParentingAppController.getInstance() == null) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.cancel(12345);
                }
            } else {
                ParentingAppController.getInstance().getFetusNotificationHelper();
                // Service mode gets the bare action string as the intent action, while the other
                // mode gets a CustomBRForNotificationHelper broadcast with the same string in its
                // action extra.
                if (FetusNotifiationHelper.isServiceMode) {
                    Intent serviceIntent = new Intent("action.KICK");
                    context.sendBroadcast(serviceIntent);
                } else {
                    Intent serviceIntent = new Intent("CustomBRForNotificationHelper");
                    serviceIntent.putExtra("action", "action.KICK");
                    context.sendBroadcast(serviceIntent);
                }
            }
        }
    }
}
