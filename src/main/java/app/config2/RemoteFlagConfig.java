package app.config2;

/**
 * Immutable flag holder with no equals override, so instances compare by identity.
 */
public final class RemoteFlagConfig {
    private final boolean enabled;

    /**
     * @param enabled True if the feature flag is enabled
     */
    public RemoteFlagConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
