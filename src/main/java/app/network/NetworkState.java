/*
 * Immutable value holding four network flags: connected, validated, metered and not-roaming.
 * Equality and hashing compare all four flags, so two instances built from the same flags are
 * interchangeable as map keys or in change checks.
 */
package app.network;

public final class NetworkState {
    private final boolean connected;
    private final boolean metered;
    private final boolean notRoaming;
    private final boolean validated;

    /**
     * Constructor arguments come in the order connected, validated, metered, notRoaming, which
     * differs from the field declaration order; callers passing positional booleans must follow
     * this signature.
     */
    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final boolean isMetered() {
        return this.metered;
    }

    public final boolean isNotRoaming() {
        return this.notRoaming;
    }

    public final boolean isValidated() {
        return this.validated;
    }

    /**
     * Flags are compared in the same order the constructor takes them, and equality needs all four
     * to match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) other;
        if (this.connected != networkState.connected) {
            return false;
        }

        if (this.validated != networkState.validated) {
            return false;
        }
        if (this.metered != networkState.metered) {
            return false;
        }
        return this.notRoaming == networkState.notRoaming;
    }

    public int hashCode() {
        // Standard 31-multiplier combination over the same four flags equals uses, so equal states
        // always hash alike.
        return (((((((Boolean.hashCode(this.connected) * 31) + Boolean.hashCode(
                this.validated)) * 31) + Boolean.hashCode(this.metered)) * 31) + Boolean.hashCode(
                this.notRoaming)));
    }

    public String toString() {
        return "NetworkState(isConnected=" + this.connected + ", isValidated=" + this.validated
                + ", isMetered=" + this.metered + ", isNotRoaming=" + this.notRoaming + ")";
    }
}
