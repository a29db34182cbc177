/*
 * Service that only logs when started and returns START_STICKY, which asks the system to recreate
 * it after it is killed. onBind returns null, so clients cannot bind to it. When the app's task is
 * removed, it cancels this app's notification with ID 1234.
 */
package fc.admin.fcexpressadmin;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.debug.AppLogger;

public class StickyServiceForRemovingNotification extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.getInstance().e("StickyServiceForRemovingNotification", "Started service");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.getInstance().e("StickyServiceForRemovingNotification", "StickyServiceForRemovingNotification  onTaskRemoved");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1234);
    }
}
