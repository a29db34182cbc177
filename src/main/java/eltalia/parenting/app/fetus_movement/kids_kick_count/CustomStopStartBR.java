/*
 * Forwards a stop request to the fetus notification helper, allowing it through only while the
 * static canStop flag is true. After the same process-id check as the other receivers, it either
 * cancels notifications 1011 and 12345 when no controller instance exists, or broadcasts
 * action.STOP in the form chosen by FetusNotifiationHelper.isServiceMode.
 */
package eltalia.parenting.app.fetus_movement.kids_kick_count;

import app.alarm.ParentingAppController;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;

import app.config4.ServiceFactory;

public class CustomStopStartBR extends BroadcastReceiver {

    /**
     * Static and shared; set false on the first accepted stop and never set back to true in this
     * class.
     */
    public static boolean canStop = true;
    private String tag = "CustomStopStartBR";

    @Override
    public void onReceive(Context context, Intent intent) {
        int pid = android.os.Process.myPid();
        int myPid = ServiceFactory.getLocalPreferences().getInt(tag, "key_process_id", pid);

        // Stored process id differs from the current one: clear the notification and reopen the tracker
        if (pid != myPid) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(12345);
            Intent openMailbox = new Intent(context, ActivityFetusMovementTracker.class);
            openMailbox.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(openMailbox);
            return;
        }
        // Any exception inside is printed and swallowed, so onReceive returns normally even if a
        // system service lookup or broadcast fails.
        try {
            if (canStop) {
                canStop = false;

                // With no controller instance, both notifications are cleared directly instead of
                // sending a stop request.
                if (ParentingAppController.getInstance() == null) {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1011);
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(12345);
                } else {
                    ParentingAppController.getInstance().getFetusNotificationHelper();
                    if (FetusNotifiationHelper.isServiceMode) {
                        Intent serviceIntent = new Intent("action.STOP");
                        context.sendBroadcast(serviceIntent);
                    } else {
                        Intent serviceIntent = new Intent("CustomBRForNotificationHelper");
                        serviceIntent.putExtra("action", "action.STOP");
                        context.sendBroadcast(serviceIntent);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
