package crypto.jose;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

/**
 * Holds static helpers only. Being abstract, the class is not instantiated directly.
 */
public abstract class HmacSupport {

    /**
     * Calculates the HMAC of the specified data. Note: the JCA provider must
     * support the relevant algorithm and key.
     *
     * @param key      The HMAC key. Must not be {@code null}.
     * @param input    The input data. Must not be {@code null}.
     * @param provider The Java Cryptography Architecture (JCA) provider,
     *                 {@code null} if not requested.
     *
     * @return The resulting HMAC authentication code (MAC).
     *
     * @throws JOSEException If the JCA provider doesn't support the algorithm
     *                       or the key was rejected.
     */
    public static byte[] hmac(final SecretKey key, final byte[] input, final Provider provider)
            throws JOSEException {

        // A fresh Mac is created and keyed on every call, so concurrent callers share no MAC
        // state.
        Mac mac = createMac(key, provider);

        mac.update(input);

        return mac.doFinal();
    }


    /**
     * Creates an HMAC instance using the specified key.
     *
     * @param key      The key. Must not be {@code null}.
     * @param provider The optional JCA provider, {@code null} if not
     *                 specified.
     *
     * @return The HMAC instance.
     *
     * @throws JOSEException If the JCA provider doesn't support the MAC
     *                       algorithm or the key is invalid.
     */
    public static Mac createMac(final SecretKey key, final Provider provider)
            throws JOSEException {

        try {
            Mac mac;

            // The MAC algorithm name comes from the key itself, so the key must name a JCA MAC
            // algorithm. A null provider means lookup by the installed providers' preference
            // order.
            if (provider != null) {
                // Use explicit JCA provider
                mac = Mac.getInstance(key.getAlgorithm(), provider);
            } else {
                // JCA provider lookup by preferences
                mac = Mac.getInstance(key.getAlgorithm());
            }

            mac.init(key);
            return mac;

        } catch (NoSuchAlgorithmException e) {
            // Both checked JCA exceptions are rethrown as JOSEException with the cause attached.
            throw new JOSEException("Unsupported HMAC algorithm: " + e.getMessage(), e);
        } catch (InvalidKeyException e) {
            throw new JOSEException("Invalid HMAC key: " + e.getMessage(), e);
        }
    }
}
