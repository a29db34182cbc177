/*
 * Forwards a start request to the fetus notification helper, guarded by the static canStart flag
 * so that a second request is ignored while one is in progress. It runs the same process-id check
 * as the kick receiver before doing anything. A start is sent only when AppUtils reports a network
 * connection; otherwise a connection-error toast is shown and the flag is reopened. The
 * service-mode flag decides between a bare action.START broadcast and a
 * CustomBRForNotificationHelper broadcast carrying action.START.
 */
package eltalia.parenting.app.fetus_movement.kids_kick_count;

import app.alarm.ParentingAppController;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;

import app.config4.ServiceFactory;

import app.resources2.StringIds;

public class CustomStartBR extends BroadcastReceiver {

    private String tag = "CustomStartBR";
    /**
     * Shared by every instance because it is static; this class sets it true only on the offline
     * paths, so after a start is sent, or when no controller exists, it stays false here.
     */
    public static boolean canStart = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        int pid = android.os.Process.myPid();

        // Stored process id differs from the current one: clear notifications and reopen the tracker
        int myPid = ServiceFactory.getLocalPreferences().getInt(tag, "key_process_id", pid);
        // A mismatch means the stored id belongs to another process run, so the tracker screen is
        // opened and the start request is dropped without touching canStart.
        if (pid != myPid) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1011);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(12345);
            Intent openMailbox = new Intent(context, ActivityFetusMovementTracker.class);
            openMailbox.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(openMailbox);
            return;
        }

        if (canStart) {

            // Cleared before any work, so a repeated broadcast arriving before the flag is
            // reopened skips the whole block.
            canStart = false;

            if (ParentingAppController.getInstance() == null) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.cancel(12345);
                }
            } else {
                ParentingAppController.getInstance().getFetusNotificationHelper();
                if (FetusNotifiationHelper.isServiceMode) {
                    if (AppUtils.isNetworkConnected(context)) {
                        Intent serviceIntent = new Intent("action.START");
                        context.sendBroadcast(serviceIntent);
                    } else {
                        // Reopened so that the user can retry once connectivity returns; without
                        // this, an offline tap would block later starts in this process.
                        canStart = true;
                        Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same connectivity rule as service mode; only the broadcast form differs.
                    if (AppUtils.isNetworkConnected(context)) {
                        Intent serviceIntent = new Intent("CustomBRForNotificationHelper");
                        serviceIntent.putExtra("action", "action.START");
                        context.sendBroadcast(serviceIntent);
                    } else {
                        canStart = true;
                        Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
