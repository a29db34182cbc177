package crypto.jose;

import com.nimbusds.jose.JOSEException;

import javax.crypto.SecretKey;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Holds static helpers only. Being abstract, the class is not instantiated directly.
 */
public abstract class AesGcmSupport {


    /**
     * Creates a new AES engine.
     *
     * @param key              The CEK key. Must not be {@code null}.
     * @param forEncryption If the engine is in encryption mode {@code true},
     *                      else in decryption mode {@code false}.
     *
     * @return The initialised AES engine.
     */
    public static AESEngine createAesEngine(final SecretKey key, final boolean forEncryption) {

        AESEngine dc = new AESEngine();
        // The encoded key length selects the AES variant, so it must be 16, 24 or 32 bytes.
        dc.init(forEncryption, new KeyParameter(key.getEncoded()));
        return dc;
    }


    /**
     * Creates a new AES/GCM/NoPadding cipher.
     *
     * @param key              The CEK key. Must not be {@code null}.
     * @param forEncryption If the cipher is in encryption mode {@code true},
     *                      else in decryption mode {@code false}.
     * @param iv               The AES GCM initialisation vector (IV). It must
     *                         not be reused for an encryption operation
     *                         involving the specified key. Must not be
     *                         {@code null}.
     * @param aad              The additional authenticated data (AAD). May
     *                         be {@code null}.
     *
     * @return The initialised AES/GCM/NoPadding cipher.
     */
    private static GCMBlockCipher createGcmCipher(final SecretKey key,
                                                  final boolean forEncryption,
                                                  final byte[] iv,
                                                  final byte[] aad) {

        AESEngine dc = createAesEngine(key, forEncryption);
        GCMBlockCipher cipher = new GCMBlockCipher(dc);
        // The 128 is the tag length in bits, giving the 16-byte tag that encrypt splits off. A
        // null aad means no additional data is authenticated.
        cipher.init(forEncryption, new AEADParameters(new KeyParameter(key.getEncoded()), 128, iv, aad));

        return cipher;
    }


    /**
     * Encrypts a plain text.
     *
     * @param key       The CEK key. Must not be {@code null}.
     * @param iv        The AES GCM initialisation vector (IV). It must not be
     *                  reused for an encryption operation involving the
     *                  specified key. Must not be {@code null}.
     * @param plainText The plain text. Must not be {@code null}.
     * @param aad       The additional authenticated data (AAD), may be
     *                  {@code null}.
     *
     * @return The resulting {@link JweCipherResult}.
     *
     */
    public static JweCipherResult encrypt(final SecretKey key,
                                          final byte[] iv,
                                          final byte[] plainText,
                                          final byte[] aad)
            throws JOSEException {

        GCMBlockCipher cipher = createGcmCipher(key, true, iv, aad);

        // cipherOutput = cipherText || authTag
        byte[] cipherOutput = new byte[cipher.getOutputSize(plainText.length)];
        // GCM may buffer input, so the bytes written here can be fewer than the plain text. The
        // returned count is where doFinal continues.
        int outputOffset = cipher.processBytes(plainText, 0, plainText.length, cipherOutput, 0);

        try {
            // doFinal flushes the rest and appends the tag. Example: 20 bytes of plain text give a
            // 36-byte output. If processBytes wrote 16 and doFinal 20, the cipher text length is
            // 16 + 20 - 16 = 20.
            int len = cipher.doFinal(cipherOutput, outputOffset);
            outputOffset = outputOffset + len - 16; // cipher text length (minus the auth tag length - fixed 128 bits)
        } catch (InvalidCipherTextException e) {
            throw new JOSEException("Couldn't generate GCM authentication tag: " + e.getMessage(), e);
        }

        // The first outputOffset bytes are cipher text and the next 16 are the tag. An empty plain
        // text yields empty cipher text and a 16-byte tag.
        byte[] authTag = new byte[16];
        byte[] cipherText = new byte[outputOffset];
        System.arraycopy(cipherOutput, 0, cipherText, 0, outputOffset);
        System.arraycopy(cipherOutput, outputOffset, authTag, 0, 16);
        return new JweCipherResult(cipherText, authTag);
    }
}
