/*
 * Cancels a posted notification after a delay. It schedules a one-shot wake-up alarm that
 * broadcasts back to this receiver with the notification id, and onReceive then cancels that
 * notification.
 */
package eltalia.commonlibrary.app.gcm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoDismissNotification extends BroadcastReceiver {

    public void scheduleDismiss(Context context,int notificationId, long delayMillis) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AutoDismissNotification.class);
        intent.putExtra("notification_id", notificationId);

        // Using the notification id as the request code keeps each notification's alarm separate,
        // and scheduling the same id again moves its alarm to the new time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + delayMillis,
                pendingIntent
        );
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A missing extra yields 0, so notification 0 would be cancelled.
        int notificationId = intent.getIntExtra("notification_id", 0);
        manager.cancel(notificationId);
    }
}
