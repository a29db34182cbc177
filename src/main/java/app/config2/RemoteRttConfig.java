/*
 * Immutable holder of one sync interval, compared, hashed and printed by that long value alone.
 */
package app.config2;

public final class RemoteRttConfig {
    private final long syncInterval;

    /**
     * @param syncInterval Sync interval
     */
    public RemoteRttConfig(long syncInterval) {
        this.syncInterval = syncInterval;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemoteRttConfig)) {
            return false;
        } else {
            RemoteRttConfig that = (RemoteRttConfig) other;
            return this.syncInterval == that.syncInterval;
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones, so intervals that differ only
        // above bit 31 still hash differently.
        return Long.hashCode(syncInterval);
    }

    @Override
    public String toString() {
        return "RemoteRttConfig(syncInterval=" + syncInterval + ")";
    }
}
