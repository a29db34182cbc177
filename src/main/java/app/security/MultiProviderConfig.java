/*
 * Extends ProviderConfig with optional separate providers for signatures, ciphers and MACs. Each
 * getter returns its own provider when one is set, and otherwise falls back to the shared
 * getProvider result.
 */
package app.security;

import java.security.Provider;
import java.security.SecureRandom;

public final class MultiProviderConfig extends ProviderConfig {
    private Provider signatureProvider;
    private Provider cipherProvider;
    private Provider macProvider;

    /**
     * With everything null, every provider getter returns null.
     */
    public MultiProviderConfig() {
        this(null, null, null, null, null);
    }

    /**
     * Example: built with (p, null, s, null, r), this returns s, while the cipher and MAC getters
     * both fall back to p.
     */
    public Provider getSignatureProvider() {
        return (signatureProvider == null) ? this.getProvider() : signatureProvider;
    }

    public Provider getCipherProvider() {
        return (cipherProvider == null) ? this.getProvider() : cipherProvider;
    }

    public Provider getMacProvider() {
        return (macProvider == null) ? this.getProvider() : macProvider;
    }

    public MultiProviderConfig(Provider provider, Provider cipherProvider, Provider signatureProvider, Provider macProvider, SecureRandom secureRandom) {
        super(provider, secureRandom);
        this.signatureProvider = signatureProvider;
        this.cipherProvider = cipherProvider;
        this.macProvider = macProvider;
    }
}
