/*
 * Holds an optional JCA Provider and SecureRandom for cryptographic setup. getProvider returns the
 * stored Provider as it is, including null.
 */
package app.security;

import java.security.Provider;
import java.security.SecureRandom;

public class ProviderConfig {
    private Provider provider;
    private SecureRandom secureRandom;

    public ProviderConfig() {
        this(null, null);
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * When no source is stored, each call builds a new SecureRandom and nothing is cached. Two
     * calls then return different objects.
     */
    public SecureRandom getSecureRandom() {
        return (secureRandom == null) ? new SecureRandom() : secureRandom;
    }

    public ProviderConfig(Provider provider, SecureRandom secureRandom) {
        this.provider = provider;
        this.secureRandom = secureRandom;
    }
}
