/*
 * Immutable wrapper around one gzip switch, with equality, hashing and printing based on that
 * boolean alone, so equal settings are interchangeable.
 */
package app.config2;

/**
 * This class contains network configuration
 */
public final class RemoteNetworkConfig {
    private final boolean gzipEnabled;

    /**
     * @param gzipEnabled If true, gzip encoded network calls are allowed
     */
    public RemoteNetworkConfig(boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    public final boolean getGzipEnabled() {
        return this.gzipEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemoteNetworkConfig)) {
            return false;
        } else {
            RemoteNetworkConfig that = (RemoteNetworkConfig) other;
            return this.gzipEnabled == that.gzipEnabled;
        }
    }

    @Override
    public int hashCode() {
        // Delegates to Boolean.hashCode, giving 1231 when gzip is on and 1237 when it is off,
        // consistent with equals.
        return Boolean.hashCode(gzipEnabled);
    }

    @Override
    public String toString() {
        return "RemoteNetworkConfig(isGzipEnabled=" + gzipEnabled + ")";
    }
}
