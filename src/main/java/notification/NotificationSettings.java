package notification;

import android.content.Context;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;

/**
 * Records whether the user allows notifications: the user tag and the stored
 * FC_NOTIFICATION_STATUS ("True"/"False") that the app reads back.
 */
public class NotificationSettings {

    private static NotificationSettings instance;

    public static NotificationSettings getInstance() {
        if (instance == null) {
            instance = new NotificationSettings();
        }
        return instance;
    }

    public void updateNotificationStatus(Context context, boolean enabled) {
        String status = enabled ? "True" : "False";
        CommonUtils.updateUserTag(status);
        ServiceFactory.getLocalPreferences().putString("NotificationSettings", "FC_NOTIFICATION_STATUS", status);
    }
}
