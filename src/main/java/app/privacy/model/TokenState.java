/*
 * An immutable pair of flags recording whether the FCM token and the secondary token have been
 * sent; equals, hashCode and toString all use both flags.
 */
package app.privacy.model;

public final class TokenState {

    private final boolean hasSentFcmToken;

    private final boolean hasSentSecondaryToken;

    public final boolean getHasSentFcmToken() {
        return this.hasSentFcmToken;
    }

    public final boolean getHasSentSecondaryToken() {
        return this.hasSentSecondaryToken;
    }

    @Override
    public String toString() {
        return "TokenState(hasSentFcmToken=" + this.hasSentFcmToken + ", hasSentSecondaryToken=" + this.hasSentSecondaryToken + ')';
    }

    public TokenState(boolean hasSentFcmToken, boolean hasSentSecondaryToken) {
        this.hasSentFcmToken = hasSentFcmToken;
        this.hasSentSecondaryToken = hasSentSecondaryToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenState)) {
            return false;
        }
        TokenState tokenState = (TokenState) other;
        return this.hasSentFcmToken == tokenState.hasSentFcmToken && this.hasSentSecondaryToken == tokenState.hasSentSecondaryToken;
    }

    @Override
    public int hashCode() {
        // This combines the two Boolean hashes with a multiplier of 31. For example, (true, false)
        // gives 1231 * 31 + 1237 = 39398. Equal states always hash alike because both sides read
        // the same two fields.
        return (Boolean.hashCode(this.hasSentFcmToken) * 31) + Boolean.hashCode(this.hasSentSecondaryToken);
    }
}
