/*
 * Immutable snapshot of three long timing values: a global delay, the last show time and the
 * current device time. It does not override equals or hashCode, so two snapshots holding the same
 * values are still compared by identity.
 */
package app.model2;

public final class InAppGlobalState {
    private final long globalDelay;
    private final long lastShowTime;
    private final long currentDeviceTime;

    public InAppGlobalState(long globalDelay, long lastShowTime, long currentDeviceTime) {
        this.globalDelay = globalDelay;
        this.lastShowTime = lastShowTime;
        this.currentDeviceTime = currentDeviceTime;
    }

    public final long getCurrentDeviceTime() {
        return this.currentDeviceTime;
    }

    public final long getGlobalDelay() {
        return this.globalDelay;
    }

    public final long getLastShowTime() {
        return this.lastShowTime;
    }

    public String toString() {
        return "InAppGlobalState(globalDelay=" + this.globalDelay + ", lastShowTime=" + this.lastShowTime + ", currentDeviceTime=" + this.currentDeviceTime + ")";
    }
}
