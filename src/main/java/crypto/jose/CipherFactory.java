/*
 * Creates a Cipher for a transformation string from the given provider, or through the default
 * lookup when provider is null. Lookup exceptions pass through unchanged.
 */
package crypto.jose;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class CipherFactory {
    public static Cipher getCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }
}
