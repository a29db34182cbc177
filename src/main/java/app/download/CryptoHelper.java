/*
 * Decrypts Base64 AES/CBC text with a key taken from the SHA-256 hex of a fixed passphrase.
 * decryptSafely passes that passphrase to decrypt, which hashes it, makes a random hex IV string
 * and hands both to crypt. crypt copies their UTF-8 bytes into the shared key and iv arrays and
 * runs the shared Cipher. After decryption the first plaintext block is discarded, and any failure
 * along the way turns into an empty string.
 */
package app.download;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {


    /** One Cipher and the key and iv arrays are reused by every call; crypt takes them one call at a time. */
    private Cipher cipher;
    private byte[] key = new byte[32];
    private byte[] iv = new byte[16];

    public static CryptoHelper instance;

    private CryptoHelper() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * Hex-encodes the SHA-256 digest as 64 lowercase characters, two per byte, and keeps the first
     * length characters; a length above 64 returns all 64.
     */
    private static String sha256Hex(String data, int length) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {


        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

        messageDigest.update(data.getBytes("UTF-8"));
        byte[] digest = messageDigest.digest();
        StringBuilder sb = new StringBuilder();

        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }

        if (length > sb.toString().length()) {
            return sb.toString();
        } else {
            return sb.toString().substring(0, length);
        }
    }

    private String decrypt(String data, String hash) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException {

        // The key is the first 32 hex characters of the passphrase digest, which are 32 ASCII
        // bytes and fill the 32-byte key array exactly, giving AES-256; the IV string is 16 hex
        // characters, filling the 16-byte iv array.
        byte[] raw = crypt(data, sha256Hex(hash, 32),
                CipherMode.DECRYPT, generateRandomIv());


        // Drops the first 16 bytes (the block the random IV garbles); input shorter than that
        // throws, and decryptSafely then returns an empty string.
        return new String(raw, 16, raw.length - 16, "UTF-8");
    }

    /**
     * Fills key and iv from the UTF-8 bytes of hash and iv, each capped at its array size, then
     * initialises the cipher for the mode and runs one doFinal. A shorter string overwrites only
     * the leading bytes, and the rest keep what an earlier call or the initial zeros left.
     */
    private synchronized byte[] crypt(String data, String hash, CipherMode cipherMode,
                         String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        int keyLen = hash.getBytes("UTF-8").length;
        if (keyLen >= key.length) {
            keyLen = key.length;
        }

        int ivLen = iv.getBytes("UTF-8").length;
        if (ivLen >= this.iv.length) {
            ivLen = this.iv.length;
        }
        System.arraycopy(hash.getBytes("UTF-8"), 0, key, 0, keyLen);
        System.arraycopy(iv.getBytes("UTF-8"), 0, this.iv, 0, ivLen);

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        if (cipherMode.equals(CipherMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // Encryption works on the UTF-8 bytes of data and returns raw cipher bytes, not
            // Base64.
            return cipher.doFinal(data.getBytes("UTF-8"));
        } else {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            // The input arrives Base64-encoded; decode it to the raw cipher bytes
            byte[] decoded = Base64.decode(data.getBytes(), Base64.DEFAULT);

            return cipher.doFinal(decoded);
        }
    }


    private enum CipherMode {
        ENCRYPT, DECRYPT
    }


    /**
     * Creates the shared instance lazily and without locking; if the Cipher transformation cannot
     * be obtained, the exception is only printed, null is returned and the next call tries again.
     */
    public static CryptoHelper getInstance() {
        if (instance == null) {
            try {
                instance = new CryptoHelper();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }


    /**
     * Any exception, whether from Base64, padding or input shorter than one block, is printed and
     * becomes an empty string, so an empty result means either a failure or an empty plaintext.
     */
    public String decryptSafely(String data) {
        try {
            return decrypt(data, "DECRYPTION_PASSPHRASE_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Draws 16 random bytes and hex-encodes them to 32 characters, then keeps the first 16, so
     * only the first 8 random bytes reach the result; bytes starting 0a 1b give a string starting
     * "0a1b".
     */
    public String generateRandomIv() {
        SecureRandom random = new SecureRandom();
        int length = 16;
        byte bytes[] = new byte[length];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }

        if (length > sb.toString().length()) {
            return sb.toString();
        } else {
            return sb.toString().substring(0, length);
        }
    }

}
