/*
 * When the user removes the app's task, the service cancels notification 12345 and the alarm that
 * broadcasts to AlarmBroadCastReceiver. It cannot be bound, because onBind returns null.
 */
package eltalia.parenting.app.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import eltalia.parenting.app.receiver.AlarmBroadCastReceiver;

public class AppRemoveCallBackService extends Service {
    private final String tag = "AppRemoveCallBackService";

    /**
     * Builds the same receiver Intent and request code 107 that AlarmBroadCastReceiver uses, so
     * the cancel matches the scheduled alarm. Any failure is only logged.
     */
    private void cancelAlarms(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(12345);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent cancel = new Intent(this, AlarmBroadCastReceiver.class);
            PendingIntent alarmIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmIntent = PendingIntent.getBroadcast(this, 107, cancel, PendingIntent.FLAG_IMMUTABLE);
            } else {
                alarmIntent = PendingIntent.getBroadcast(this, 107, cancel, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            alarmManager.cancel(alarmIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        cancelAlarms(this);

    }
}
