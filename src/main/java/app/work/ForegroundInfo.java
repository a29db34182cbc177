package app.work;

import android.app.Notification;

import androidx.annotation.NonNull;

/**
 * Holds a notification id, a notification and a foreground service type.
 */
public final class ForegroundInfo {

    // The notification identifier.
    private final int notificationId;
    // The notification to show.
    private final Notification notification;

    // The foreground service type flags.
    private final int foregroundServiceType;

    /**
     * The notification is stored as given; equals and hashCode use it later.
     */
    public ForegroundInfo(
            int notificationId,
            @NonNull Notification notification,
            int foregroundServiceType
    ) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    /**
     * @return The foreground service type flags.
     */
    public int getForegroundServiceType() {
        return foregroundServiceType;
    }

    /**
     * @return The {@link Notification} to show.
     */
    @NonNull
    public Notification getNotification() {
        return notification;
    }

    /**
     * @return The notification identifier.
     */
    public int getNotificationId() {
        return notificationId;
    }

    /**
     * Two instances are equal only if the id, the type flags and the notification all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForegroundInfo that = (ForegroundInfo) o;

        if (notificationId != that.notificationId) return false;
        if (foregroundServiceType != that.foregroundServiceType) return false;
        return notification.equals(that.notification);
    }

    /**
     * Uses the same three fields as equals, so equal objects always hash alike. For example, id 1,
     * type 0 and notification hash 5 give (31*1 + 0)*31 + 5 = 966.
     */
    @Override
    public int hashCode() {
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    /**
     * The labels carry an "m" prefix that the field names lack; anything parsing this text must
     * expect those labels.
     */
    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + notificationId
                + ", mForegroundServiceType=" + foregroundServiceType
                + ", mNotification=" + notification + '}';
    }
}
