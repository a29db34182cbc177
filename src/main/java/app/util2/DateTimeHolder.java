package app.util2;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * Holds the local date and time at which this object was created.
 */
public class DateTimeHolder {
    /**
     * Captured once at construction in the default zone and never refreshed.
     */
    private final LocalDateTime createdAt = LocalDateTime.now();

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    /**
     * Attaches the zone to the stored wall-clock time without shifting it.
     */
    public ZonedDateTime toZonedDateTime(TimeZone timeZone) {
        return getCreatedAt().atZone(timeZone.toZoneId());
    }
}
