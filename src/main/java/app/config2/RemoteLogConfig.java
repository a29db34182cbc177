/*
 * Immutable pair of an integer log level and a logging switch; equals, hashCode and toString all
 * use both fields, so instances compare by value rather than identity.
 */
package app.config2;

/**
 * This class contains logging configuration
 */
public final class RemoteLogConfig {
    private final int logLevel;
    private final boolean loggingEnabled;

    /**
     * @param logLevel       Log level
     * @param loggingEnabled Enable/Disable the logging
     */
    public RemoteLogConfig(int logLevel, boolean loggingEnabled) {
        this.logLevel = logLevel;
        this.loggingEnabled = loggingEnabled;
    }

    public final int getLogLevel() {
        return this.logLevel;
    }

    public final boolean getLoggingEnabled() {
        return this.loggingEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemoteLogConfig)) {
            return false;
        } else {
            RemoteLogConfig that = (RemoteLogConfig) other;
            // The level is checked first; the flag is compared only once the levels match.
            if (this.logLevel != that.logLevel) {
                return false;
            } else {
                return this.loggingEnabled == that.loggingEnabled;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 times the level plus the flag's hash; for example, level 2
        // with logging on gives 2*31 + 1231 = 1293.
        return Integer.hashCode(logLevel) * 31 + Boolean.hashCode(loggingEnabled);
    }

    @Override
    public String toString() {
        return "RemoteLogConfig(logLevel=" + logLevel + ", isLoggingEnabled=" + loggingEnabled + ")";
    }
}
