/*
 * AES-CBC encryption helpers that return JWE cipher text together with an authentication tag.
 * encryptAesCbc is the shared step, using createCipher to build an AES/CBC/PKCS5Padding cipher
 * through CipherFactory. encryptAesCbcHmac gets an encryption key, a MAC key and a tag length from
 * MaskingTransformation, then truncates an HMAC over AAD, IV, cipher text and AAD length.
 * encryptWithEphemeralKey derives both keys with ConcatKdf2 and uses an HMAC over dot-joined
 * base64url parts as the tag. Every failure surfaces as JOSEException.
 */
package crypto.jose;

import com.nimbusds.jose.JOSEException;

import josecore.JweHeader;
import joseutil.Base64UrlValue;
import joseutil.ByteLengthUtils;
import joseutil.CharsetConstants;

import java.nio.ByteBuffer;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AuthenticatedEncryption {
    /**
     * The mode values 1 and 2 are Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE. Any lookup, key or
     * IV error is rewrapped as JOSEException with the cause kept.
     */
    private static Cipher createCipher(SecretKey key, boolean encrypt, byte[] iv, Provider provider) throws JOSEException {
        try {
            Cipher cipher = CipherFactory.getCipher("AES/CBC/PKCS5Padding", provider);
            // Rebuilds the key from its raw encoded bytes as an AES key spec, so only those bytes
            // matter.
            SecretKeySpec keySpec = new SecretKeySpec(key.getEncoded(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            if (encrypt) {
                cipher.init(1, keySpec, ivSpec);
            } else {
                cipher.init(2, keySpec, ivSpec);
            }
            return cipher;
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }
    public static byte[] encryptAesCbc(SecretKey secretKey, byte[] iv, byte[] plainText, Provider provider) throws JOSEException {
        Cipher cipher = createCipher(secretKey, true, iv, provider);
        try {
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    public static JweCipherResult encryptAesCbcHmac(SecretKey hmacKey, byte[] iv, byte[] plainText, byte[] aad, Provider cipherProvider, Provider macProvider) throws JOSEException {
        MaskingTransformation masking = new MaskingTransformation(hmacKey);
        byte[] cipherText = encryptAesCbc(masking.getEncryptionKey(), iv, plainText, cipherProvider);
        // Produces the eight-byte AAD bit-length field that ends the MAC input.
        byte[] aadLength = JweByteUtils.getAadLengthBytes(aad);
        // MAC input: AAD || IV || cipher text || AAD length
        byte[] hmacComponent = ByteBuffer.allocate(aad.length + iv.length + cipherText.length + aadLength.length)
         .put(aad)
         .put(iv)
         .put(cipherText)
         .put(aadLength)
         .array();
        byte[] hmac = HmacSupport.hmac(masking.getMacKey(), hmacComponent, macProvider);
        // Keeps only the leading bytes of the MAC. For example, a 32-byte HMAC with a truncated
        // length of 16 gives a 16-byte tag.
        byte[] authTag = Arrays.copyOf(hmac, masking.getTruncatedMacLength());
        return new JweCipherResult(cipherText, authTag);
    }

    public static JweCipherResult encryptWithEphemeralKey(JweHeader header, SecretKey sharedSecret, Base64UrlValue encodedEphemeralPublicKey, byte[] iv, byte[] plainText, Provider cipherProvider, Provider macProvider) throws JOSEException {
        byte[] apu = null;
        // epu and epv are optional custom header parameters. Each is base64url-decoded only when
        // it is present as a String; otherwise null goes to the key derivation.
        if (header.getCustomParam("epu") instanceof String) {
            apu = (new Base64UrlValue((String)header.getCustomParam("epu"))).decode();
        }
        byte[] apv = null;
        if (header.getCustomParam("epv") instanceof String) {
            apv = (new Base64UrlValue((String)header.getCustomParam("epv"))).decode();
        }
        SecretKey encryptionKey = ConcatKdf2.deriveEncryptionKey(sharedSecret, header.getEncryptionMethod(), apu, apv);
        byte[] cipherText = encryptAesCbc(encryptionKey, iv, plainText, cipherProvider);
        SecretKey integrityKey = ConcatKdf2.deriveIntegrityKey(sharedSecret, header.getEncryptionMethod(), apu, apv);
        // The MAC covers the header, ephemeral key, IV and cipher text as base64url text joined by
        // dots. Its full output becomes the tag, unlike encryptAesCbcHmac, which truncates.
        byte[] hmac = HmacSupport.hmac(integrityKey, (header.toBase64Url().toString() + "." + encodedEphemeralPublicKey.toString() + "." + Base64UrlValue.encode(iv).toString() + "." + Base64UrlValue.encode(cipherText)).getBytes(CharsetConstants.CHARSET), macProvider);
        return new JweCipherResult(cipherText, hmac);
    }
    public static byte[] generateContentKey(SecureRandom secureRandom) {
        // Sized from a 128-bit length through ByteLengthUtils and filled from the caller's
        // SecureRandom.
        byte[] cek = new byte[ByteLengthUtils.byteLength(128)];
        secureRandom.nextBytes(cek);
        return cek;
    }
}
