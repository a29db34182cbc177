/*
 * Immutable holder of a single in-app stats flag whose equals, hashCode and toString depend only
 * on that flag, so two instances with the same flag value behave as one key in maps and sets.
 */
package app.config2;

/**
 * This class contains InApp configuration
 */
public final class RemoteInAppConfig {
    private final boolean statsEnabled;

    /**
     * @param statsEnabled if true, in-app stats are enabled
     */
    public RemoteInAppConfig(boolean statsEnabled) {
        this.statsEnabled = statsEnabled;
    }

    public final boolean getStatsEnabled() {
        return this.statsEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemoteInAppConfig)) {
            return false;
        } else {
            RemoteInAppConfig that = (RemoteInAppConfig) other;
            return this.statsEnabled == that.statsEnabled;
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, which keeps the hash
        // consistent with equals.
        return Boolean.hashCode(statsEnabled);
    }

    @Override
    public String toString() {
        return "RemoteInAppConfig(isStatsEnabled=" + statsEnabled + ")";
    }
}
