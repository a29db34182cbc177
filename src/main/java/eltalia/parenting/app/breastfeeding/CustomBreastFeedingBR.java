/*
 * Receives feeding-timer actions and either reopens the breastfeeding screen or relays the action.
 * When the stored process id differs from the current one it clears two notifications and starts
 * the landing activity; otherwise it forwards the action once, guarded by the static broadcastSent
 * flag.
 */
package eltalia.parenting.app.breastfeeding;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config4.ServiceFactory;

public class CustomBreastFeedingBR extends BroadcastReceiver {
    /**
     * Static, so the once-only guard is shared by every receiver instance in the process; while
     * true, later actions are dropped.
     */
    public static boolean broadcastSent;
    private final String TAG = "CustomBreastFeedingBR";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A different process id means the app was restarted since the timer began: open the tracker instead of forwarding the action
        if (android.os.Process.myPid() != ServiceFactory.getLocalPreferences().getInt(TAG, "key_process_id", android.os.Process.myPid())) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1011);
            NotificationManager notificationManagerNew = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManagerNew.cancel(12345);
            Intent intentlaunch = new Intent(context, BreastFeedingLandingActivity.class);
            // A receiver's context is not an activity, so starting one requires a new task.
            intentlaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentlaunch);
        } else {
            if (!broadcastSent) {
                broadcastSent = true;

                // During a feeding the same action is rebroadcast; otherwise it is wrapped under
                // CustomBRForFeedNotificationHelper with the action in action1. Either way
                // isfinished, default false, travels as isTimerFinnished.
                if (FeedingNotificationHelper.isInProgress()) {
                    Intent intentEvent = new Intent();
                    intentEvent.setAction(intent.getAction());
                    intentEvent.putExtra("isTimerFinnished", intent.getBooleanExtra("isfinished", false));
                    context.sendBroadcast(intentEvent);
                } else {
                    Intent intentEvent = new Intent("CustomBRForFeedNotificationHelper");
                    intentEvent.putExtra("action1", intent.getAction());
                    intentEvent.putExtra("isTimerFinnished", intent.getBooleanExtra("isfinished", false));
                    context.sendBroadcast(intentEvent);
                }
            }
        }

    }
}
