/*
 * Handles the alarm broadcast while holding a wake lock. When the app is not in the foreground and
 * the process ID stored under key_process_id is nonzero and differs from the current one, it
 * cancels two notifications and the alarm that targets this receiver. The wake lock is released in
 * finally, whatever happens above.
 */
package eltalia.parenting.app.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import java.util.List;

import app.config4.ServiceFactory;

public class AlarmBroadCastReceiver extends BroadcastReceiver {
    PowerManager.WakeLock wakeLock;
    private final String tag = "AlarmBroadCastReceiver";
    private NotificationManager notificationManager;
    /**
     * Starts as true and turns false when any foreground process lists this package name.
     */
    private boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;

                    }
                }
            }
        }
        return isInBackground;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The lock is created and acquired at most once per receiver instance; finally
            // releases it if it is still held.
            if(wakeLock==null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP), "ScreenLock tag from AlarmListener");
                wakeLock.acquire();
            }
            int currentPid = android.os.Process.myPid();
            // Defaults to the current PID, so with no stored ID the two match and nothing is
            // cancelled.
            int lastActivePid = ServiceFactory.getLocalPreferences().getInt(tag, "key_process_id", currentPid);
            boolean isAppIsInBackground = isAppInBackground(context);
            // Example: stored 4012, current 5120, app in background, so cancelling happens. Stored
            // 5120 equal to the current PID, or a stored 0, skips it.
            if (isAppIsInBackground&&lastActivePid!=0&&currentPid!=lastActivePid) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(12345);

                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1011);


                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The PendingIntent has to match the one used to set the alarm (same receiver
                // class and request code 107) for AlarmManager.cancel to find it; flags are not
                // part of that match.
                Intent cancel = new Intent(context, AlarmBroadCastReceiver.class);
                PendingIntent alarmIntent = null;
                // From Android 12 a mutability flag is required, so FLAG_IMMUTABLE is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmIntent = PendingIntent.getBroadcast(context, 107, cancel, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    alarmIntent = PendingIntent.getBroadcast(context, 107, cancel, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                alarmManager.cancel(alarmIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released whether or not anything above throws.
            if(wakeLock!=null && wakeLock.isHeld())
                wakeLock.release();
        }
    }
}
