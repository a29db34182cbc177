/*
 * Records whether the app can show notifications as a "True" or "False" user tag and local
 * preference, and the constructor runs this check at once. On Android 13 and later, only the
 * POST_NOTIFICATIONS permission decides. Older versions defer to isNotificationEnabled, whose
 * return value checkNotificationStatus ignores.
 */
package app.notification2;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import eltalia.commonlibrary.app.utils.PermissionsUtils;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;

public class NotificationStatusChecker {

    Context context;
    private PermissionsUtils permissionChecker;

    public NotificationStatusChecker(Context context, PermissionsUtils permissionChecker) {
        this.permissionChecker = permissionChecker;
        this.context = context;

        checkNotificationStatus();
    }

    public void checkNotificationStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both outcomes write the same value to the user tag and to the preference.
            if (!permissionChecker.isPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS)) {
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (!manager.areNotificationsEnabled()) {
                    CommonUtils.updateUserTag("False");
                    ServiceFactory.getLocalPreferences().putString("NotificationCheckStatus", "FC_NOTIFICATION_STATUS", "False");

                    return false;
                }

                // Returns false as soon as one channel has IMPORTANCE_NONE, without writing the
                // tag or preference; True is written only when no channel is blocked.
                List<NotificationChannel> channels = manager.getNotificationChannels();
                for (NotificationChannel channel : channels) {
                    if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                }

                CommonUtils.updateUserTag("True");

                ServiceFactory.getLocalPreferences().putString("NotificationCheckStatus", "FC_NOTIFICATION_STATUS", "True");

                return true;
            } else {
                // Below Android 8.0 the status is only returned; nothing is written.
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
