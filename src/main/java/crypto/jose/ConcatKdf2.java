package crypto.jose;

import com.nimbusds.jose.JOSEException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Concat KDF2 key derivation.
 */
public abstract class ConcatKdf2 {

    /**
     * AlgorithmId counter.
     */
    private static final byte[] COUNTER_ONE = new byte[]{0, 0, 0, 1};

    /**
     * PartyUInfo and PartyVInfo fallback.
     */
    private static final byte[] ZERO_INT = new byte[]{0, 0, 0, 0};

    /**
     * Label for the encryption key derivation.
     */
    private static final byte[] ENCRYPTION_LABEL =
            new byte[]{0x45, 0x6e, 0x63, 0x72, 0x79, 0x70, 0x74, 0x69, 0x6f, 0x6e}; // "Encryption"

    /**
     * Label for the integrity key derivation.
     */
    private static final byte[] INTEGRITY_LABEL =
            new byte[]{0x49, 0x6e, 0x74, 0x65, 0x67, 0x72, 0x69, 0x74, 0x79}; // "Integrity"


    /**
     * Derives the AES encryption key using the Concat KDF2 algorithm.
     *
     * @param secretKey     The secret key, Z. Must not be {@code null}.
     * @param requiredKeyEnc The encryption method. Must not be
     *                      {@code null}.
     * @param partyUInfo    The party UInfo (apu) parameter, {@code null} if not
     *                      specified.
     * @param partyVInfo    The party VInfo (apv) parameter, {@code null} if not
     *                      specified.
     *
     * @return The derived AES key.
     *
     * @throws JOSEException If a cryptographic exception occurred during key
     *                       derivation.
     */
    public static SecretKey deriveEncryptionKey(final SecretKey secretKey,
                                      final algorithms.JweEncryption requiredKeyEnc,
                                      final byte[] partyUInfo,
                                      final byte[] partyVInfo)
            throws JOSEException {

        // Write the data to hash
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Taken from the length of Z. A 32-byte Z gives 256 and so SHA-256, and a 64-byte Z gives
        // 512 and SHA-512. Any size without a matching SHA name fails at the digest lookup.
        int hashBitLength;

        try {
            // The hashed input is counter, Z, key length, algorithm ID, party U info, party V info
            // and label, in that order. Reordering any field changes the derived key.
            os.write(COUNTER_ONE);

            byte[] z = secretKey.getEncoded();
            os.write(z);

            hashBitLength = z.length * 8;

            // Half the hash size, e.g. 128 for a 32-byte Z, matching the truncation below.
            os.write(util.IntegerBytes.toBytes(hashBitLength / 2)); // Write length of content master key
            // The algorithm ID is written without a length prefix.
            os.write(requiredKeyEnc.toString().getBytes(util.CharsetConstants.CHARSET));  // Alg ID

            // Present party info is written as a length followed by the bytes. Null is written as
            // four zero bytes.
            if (partyUInfo != null) {
                os.write(util.IntegerBytes.toBytes(partyUInfo.length));
                os.write(partyUInfo);
            } else {
                os.write(ZERO_INT);
            }

            if (partyVInfo != null) {
                os.write(util.IntegerBytes.toBytes(partyVInfo.length));
                os.write(partyVInfo);
            } else {
                os.write(ZERO_INT);
            }

            os.write(ENCRYPTION_LABEL);

        } catch (IOException e) {
            // The exception is only declared by OutputStream.write; writing to a
            // ByteArrayOutputStream does not fail here.
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] otherInfo = os.toByteArray();

        // Calc the hash
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("SHA-" + hashBitLength);

        } catch (NoSuchAlgorithmException e) {
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] digest = md.digest(otherInfo);

        // Truncate to required CMK length
        int truncatedLength = digest.length / 2; // hash.length / 2 == (requiredCMKLengthBits / 8)

        // Keeps the first half of the digest, so a 32-byte SHA-256 digest yields a 16-byte AES
        // key.
        byte[] truncatedDigest = new byte[truncatedLength];

        System.arraycopy(digest, 0, truncatedDigest, 0, truncatedDigest.length);

        // Truncate the message digest (i.e. Z || OtherInfo) to create the K(EK) content master key
        return new SecretKeySpec(truncatedDigest, "AES");

    }

    /**
     * Uses the same input layout as deriveEncryptionKey, but with the full hash size as key length
     * and the integrity label, so the two derivations hash different inputs. The whole digest
     * becomes the key, e.g. 32 bytes named HMACSHA256 for a 32-byte Z.
     */
    public static SecretKey deriveIntegrityKey(final SecretKey secretKey,
                                                final algorithms.JweEncryption requiredKeyEnc,
                                                final byte[] partyUInfo,
                                                final byte[] partyVInfo)
            throws JOSEException {

        // Write the data to hash
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int hashBitLength;

        try {
            os.write(COUNTER_ONE);

            byte[] z = secretKey.getEncoded();
            os.write(z);

            hashBitLength = z.length * 8;

            // Full hash size here, e.g. 256 for a 32-byte Z, unlike the half used for the
            // encryption key.
            os.write(util.IntegerBytes.toBytes(hashBitLength)); // Write length of content master key
            os.write(requiredKeyEnc.toString().getBytes(util.CharsetConstants.CHARSET));  // Alg ID

            if (partyUInfo != null) {
                os.write(util.IntegerBytes.toBytes(partyUInfo.length));
                os.write(partyUInfo);
            } else {
                os.write(ZERO_INT);
            }

            if (partyVInfo != null) {
                os.write(util.IntegerBytes.toBytes(partyVInfo.length));
                os.write(partyVInfo);
            } else {
                os.write(ZERO_INT);
            }

            os.write(INTEGRITY_LABEL);

        } catch (IOException e) {
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] otherInfo = os.toByteArray();

        // Calc the hash
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("SHA-" + hashBitLength);

        } catch (NoSuchAlgorithmException e) {
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] digest = md.digest(otherInfo);

        // The full message digest (i.e. of Z || OtherInfo) is the K(IK) key
        return new SecretKeySpec(digest, "HMACSHA" + hashBitLength);
    }
}
