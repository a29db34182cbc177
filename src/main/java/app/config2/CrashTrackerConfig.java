package app.config2;

/**
 * This class contains configuration related to Crash Tracker
 */
public final class CrashTrackerConfig {
    /**
     * Immutable; equals and hashCode both use exactly these two fields.
     */
    private final boolean status;
    private final long cacheDuration;

    /**
     * @param status        Indicates if crash reporting is enabled.
     * @param cacheDuration Maximum duration for which app crash data can be cached.
     */
    public CrashTrackerConfig(boolean status, long cacheDuration) {
        this.status = status;
        this.cacheDuration = cacheDuration;
    }


    public final long getCacheDuration() {
        return this.cacheDuration;
    }

    public final boolean getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when status and cacheDuration both match.
        if (this == other) {
            return true;
        } else if (!(other instanceof CrashTrackerConfig)) {
            return false;
        } else {
            CrashTrackerConfig that = (CrashTrackerConfig) other;
            if (this.status != that.status) {
                return false;
            } else {
                return this.cacheDuration == that.cacheDuration;
            }
        }
    }

    @Override
    public int hashCode() {
        // Matches equals, and the factor 31 separates the fields. For example, (true, 0) hashes to
        // 1231 * 31 = 38161.
        return Boolean.hashCode(status) * 31 + Long.hashCode(cacheDuration);
    }

    @Override
    public String toString() {
        return "CrashTrackerConfig(status=" + status + ", cacheDuration=" + cacheDuration + ")";
    }
}
