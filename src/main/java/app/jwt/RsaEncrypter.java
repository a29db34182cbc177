package app.jwt;

import jose.JweAlgorithm;
import jose.JweCryptoParts;
import jose.JweEncrypter;
import jose.JweEncryption;
import jose.JweHeader;

import crypto.jose.AlgorithmSetBase;
import jose.impl.AlgorithmSupportMessage;
import jose.impl.ContentCrypto;
import jose.impl.Rsa15;
import jose.impl.RsaOaep;
import jose.impl.RsaOaep256;

import jose.util.Base64UrlValue;

import com.nimbusds.jose.JOSEException;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;

/**
 * RSA encrypter of JSON Web Encryption (JWE) objects. Expects
 * a recipient public key of type {@link RSAPublicKey}.
 *
 * <p>Supports the following key management algorithms:
 *
 * <ul>
 *     <li>{@code RSA1_5}
 *     <li>{@code RSA-OAEP}
 *     <li>{@code RSA-OAEP-256}
 * </ul>
 */
public class RsaEncrypter extends AlgorithmSetBase implements JweEncrypter {

    /**
     * The public RSA key.
     */
    private final RSAPublicKey publicKey;

    /**
     * The optional symmetric "content encryption key" (CEK) to use.
     */
    private final SecretKey contentEncryptionKey;


    /**
     * Creates a new RSA encrypter.
     *
     * @param publicKey The public RSA key. Must not be {@code null}.
     */
    public RsaEncrypter(final RSAPublicKey publicKey) {

        this(publicKey, null);
    }


    /**
     * Creates a new RSA encrypter.
     *
     * @param publicKey            The public RSA key. Must not be
     *                             {@code null}.
     * @param contentEncryptionKey A symmetric key to use, provide
     *                             {@code null} to generate one for each
     *                             encryption.
     */
    public RsaEncrypter(final RSAPublicKey publicKey,
                        final SecretKey contentEncryptionKey) {

        if (publicKey == null) {
            throw new IllegalArgumentException("The public RSA key must not be null");
        }

        this.publicKey = publicKey;

        if (contentEncryptionKey != null) {

            // Only a key whose algorithm is "AES" is accepted as a fixed CEK. A key with a null
            // algorithm name is refused as well.
            if (contentEncryptionKey.getAlgorithm() == null || ! contentEncryptionKey.getAlgorithm().equals("AES")) {
                throw new IllegalArgumentException("The algorithm of the content encryption key (CEK) must be AES");
            }

            this.contentEncryptionKey = contentEncryptionKey;

        } else {
            this.contentEncryptionKey = null;
        }
    }


    @Override
    public JweCryptoParts encrypt(final JweHeader header,
                                                final byte[] clearText)
            throws JOSEException {

        final JweAlgorithm alg = header.getAlgorithm();
        final JweEncryption enc = header.getEncryptionMethod();

        // Get or generate CEK
        SecretKey cek;

        // A fixed CEK is reused on every call. Without one, a fresh CEK sized for the header's enc
        // method is drawn from the context's SecureRandom for each encryption.
        if (contentEncryptionKey != null) {
            cek = contentEncryptionKey;
        } else {
            cek = ContentCrypto.generateCek(enc, getJcaContext().getSecureRandom());
        }

        // Encrypt the CEK and produce the recipient JWE.encrypted_key
        Base64UrlValue encryptedKey;

        // The CEK is wrapped with the recipient key using the scheme named by the header alg. Any
        // other alg throws before any content is encrypted, and the message lists
        // REQUIRED_ALGORITHMS.
        if (alg.equals(JweAlgorithm.RSA1_5))
            encryptedKey = Base64UrlValue.encode(Rsa15.encryptCek(publicKey, cek, getJcaContext().getKeyEncryptionProvider()));
        else if (alg.equals(JweAlgorithm.RSA_OAEP))
            encryptedKey = Base64UrlValue.encode(RsaOaep.encryptCek(publicKey, cek, getJcaContext().getKeyEncryptionProvider()));
        else if (alg.equals(JweAlgorithm.RSA_OAEP_256))
            encryptedKey = Base64UrlValue.encode(RsaOaep256.encryptCek(publicKey, cek, getJcaContext().getKeyEncryptionProvider()));
        else
            throw new JOSEException(AlgorithmSupportMessage.unsupportedJweAlgorithm(alg, REQUIRED_ALGORITHMS));

        // The content is encrypted with the same CEK that was wrapped above, so the holder of the
        // private key can unwrap it and decrypt.
        return ContentCrypto.encrypt(header, clearText, cek, encryptedKey, getJcaContext());
    }
}
