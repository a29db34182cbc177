package compat;

import android.app.NotificationChannel;

/**
 * Makes the notification channels (Android 8 and later) the app posts its notifications on.
 */
public final class NotificationChannelFactory {

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return create(id, name, importance);
    }
}
