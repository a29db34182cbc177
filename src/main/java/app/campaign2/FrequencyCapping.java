/*
 * Immutable value holding display limits: a maximum count, a minimum delay, and a flag that
 * exempts the holder from a global delay. All three fields take part in equals, hashCode and
 * toString, so instances compare by value and can serve as map keys.
 */
package app.campaign2;

public final class FrequencyCapping {
    private final boolean ignoreGlobalDelay;
    private final long maxCount;
    private final long minimumDelay;

    /**
     * Nothing is validated here: zero or negative counts and delays are stored exactly as given.
     */
    public FrequencyCapping(boolean ignoreGlobalDelay, long maxCount, long minimumDelay) {
        this.ignoreGlobalDelay = ignoreGlobalDelay;
        this.maxCount = maxCount;
        this.minimumDelay = minimumDelay;
    }

    public final boolean isIgnoreGlobalDelay() {
        return this.ignoreGlobalDelay;
    }

    public final long getMaxCount() {
        return this.maxCount;
    }

    public final long getMinimumDelay() {
        return this.minimumDelay;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FrequencyCapping)) {
            return false;
        } else {
            FrequencyCapping capping = (FrequencyCapping)other;
            if (this.ignoreGlobalDelay != capping.ignoreGlobalDelay) {
                return false;
            } else if (this.maxCount != capping.maxCount) {
                return false;
            } else {
                return this.minimumDelay == capping.minimumDelay;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31. Any field added to equals
        // must also be folded in here, or equal objects could hash differently.
        return (Boolean.hashCode(this.ignoreGlobalDelay) * 31 + Long.hashCode(this.maxCount)) * 31 + Long.hashCode(this.minimumDelay);
    }

    @Override
    public String toString() {
        return "FrequencyCapping(ignoreGlobalDelay=" + this.ignoreGlobalDelay + ", maxCount=" + this.maxCount + ", minimumDelay=" + this.minimumDelay + ")";
    }
}
