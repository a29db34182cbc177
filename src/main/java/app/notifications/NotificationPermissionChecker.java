/*
 * Mirrors the device's notification permission into a user tag and a local preference. The
 * constructor runs checkPermissionStatus at once, which on Android 13 and later checks
 * POST_NOTIFICATIONS and writes "True" or "False". On older versions it delegates to
 * isNotificationEnabled and ignores the returned value.
 */
package app.notifications;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import eltalia.commonlibrary.app.utils.PermissionsUtils;

import java.util.List;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;

public class NotificationPermissionChecker {

    private PermissionsUtils permissionHelper;
    Context context;

    public NotificationPermissionChecker(Context context, PermissionsUtils permissionHelper) {
        this.permissionHelper = permissionHelper;
        this.context = context;
        checkPermissionStatus();
    }

    public void checkPermissionStatus() {
        // TIRAMISU is API 33, where POST_NOTIFICATIONS became a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!permissionHelper.isPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS)) {
                CommonUtils.updateUserTag("False");
                ServiceFactory.getLocalPreferences().putString("NotificationCheckStatus", "FC_NOTIFICATION_STATUS", "False");
            } else {
                CommonUtils.updateUserTag("True");
                ServiceFactory.getLocalPreferences().putString("NotificationCheckStatus", "FC_NOTIFICATION_STATUS", "True");
            }
        } else {
            isNotificationEnabled();
        }
    }

    public boolean isNotificationEnabled() {
        try {
            // From API 26, the app-wide switch is checked first and then each channel. A channel
            // with importance NONE returns false but leaves the stored tag and preference as they
            // were.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (!notificationManager.areNotificationsEnabled()) {
                    CommonUtils.updateUserTag("False");
                    ServiceFactory.getLocalPreferences().putString("NotificationCheckStatus", "FC_NOTIFICATION_STATUS", "False");
                    return false;
                }
                List<NotificationChannel> notificationChannel = notificationManager.getNotificationChannels();
                for (NotificationChannel notificationChannel1 : notificationChannel) {
                    if (notificationChannel1 != null && notificationChannel1.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                }
                // Reached only when notifications are on and no channel has importance NONE.
                CommonUtils.updateUserTag("True");
                ServiceFactory.getLocalPreferences().putString("NotificationCheckStatus", "FC_NOTIFICATION_STATUS", "True");
                return true;
            } else {
                // Below API 26 the result comes from NotificationManagerCompat, and nothing is
                // written.
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a caught exception, which is printed; nothing is written in that case.
        return false;
    }
}
