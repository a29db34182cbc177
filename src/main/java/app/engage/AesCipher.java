/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, through a lazily created shared
 * instance. decrypt hands a fixed passphrase to decryptString, which derives a 32-character key
 * with sha256Hex and a fresh 16-character IV with generateIv, then calls crypt. crypt copies those
 * bytes into the instance's key and IV arrays, initialises the one shared Cipher and returns raw
 * plaintext bytes. decryptString turns them into a string and drops its first 16 characters. Any
 * exception along the way makes decrypt return an empty string.
 */
package app.engage;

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

public class AesCipher {

   /**
    * Reinitialised on every crypt call, so the mode, key and IV always come from the latest init.
    */
   private Cipher cipher;
   /**
    * Fixed at 32 bytes, so the key is always AES-256; crypt overwrites only as many leading bytes
    * as the key string has (at most 32), and the rest keep their earlier contents.
    */
   private byte[] key = new byte[32];
   private byte[] iv = new byte[16];

   private enum CryptMode {ENCRYPT, DECRYPT}

   public static AesCipher instance;

   private AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
      cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
   }

   /**
    * Hex-encodes the SHA-256 digest of the UTF-8 text as 64 lowercase characters and keeps the
    * first len of them. For len 32 that is the first 16 digest bytes as 32 ASCII characters, which
    * fill exactly 32 key bytes in crypt. A len above 64 returns all 64.
    */
   private static String sha256Hex(String text, int len) throws UnsupportedEncodingException, NoSuchAlgorithmException {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(text.getBytes("UTF-8"));
      byte[] digest = md.digest();
      StringBuilder hexString = new StringBuilder();
      for (byte b : digest)
         hexString.append(String.format("%02x", b));
      return len > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0, len);
   }

   private String decryptString(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
      byte[] decrypted = crypt(text, sha256Hex(key, 32), CryptMode.DECRYPT, generateIv());
      // Decoded with the platform default charset; a result shorter than 16 characters makes
      // substring throw, and decrypt turns that into an empty string.
      String str = new String(decrypted);
      // a random IV only spoils the first 16-byte block, which is dropped
      return str.substring(16, str.length());
   }

   /**
    * In DECRYPT mode text must be Base64; in ENCRYPT mode the ciphertext is returned as raw bytes,
    * not Base64.
    */
   private byte[] crypt(String text, String key, CryptMode cryptMode, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
      int keyLength = key.getBytes("UTF-8").length;
      int keyByteLength = key.getBytes("UTF-8").length;
      int byteArrayLength = this.key.length;
      int copyLength1 = 0;
      // Copy length is the key's UTF-8 length capped at 32: a 40-byte key copies 32 bytes, and a
      // 10-byte key copies 10 and leaves bytes 10 to 31 unchanged.
      copyLength1 = (keyByteLength > byteArrayLength ? byteArrayLength : keyLength);
      int ivLength1 = iv.getBytes("UTF-8").length;
      int ivByteArray = iv.getBytes("UTF-8").length;
      int copyLength = 0;
      int ivByteArrayLength = this.iv.length;
      copyLength = (ivByteArray > ivByteArrayLength ? ivByteArrayLength : ivLength1);
      System.arraycopy(key.getBytes("UTF-8"), 0, this.key, 0, copyLength1);
      System.arraycopy(iv.getBytes("UTF-8"), 0, this.iv, 0, copyLength);
      SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(this.iv);
      if (cryptMode.equals(CryptMode.ENCRYPT)) {
         cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
         return cipher.doFinal(text.getBytes("UTF-8"));
      } else {
         cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
         byte[] decodedBytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
         return cipher.doFinal(decodedBytes);
      }
   }

   /**
    * If the provider lacks the transformation, both exceptions are dropped and null is returned;
    * the next call tries again.
    */
   public static AesCipher getInstance() {
      if (instance == null) {
         try {
            instance = new AesCipher();
         } catch (NoSuchAlgorithmException e) {
         } catch (NoSuchPaddingException e) {
         }
      }
      return instance;
   }

   public String decrypt(String text) {
      try {
         return decryptString(text, "YOUR_CONFIG_DECRYPTION_KEY");
      } catch (Exception ignored) {
         return "";
      }
   }

   /**
    * Draws 16 random bytes and hex-encodes them to 32 characters, then keeps the first 16, so the
    * IV holds the first 8 random bytes as 16 ASCII characters.
    */
   public String generateIv() {
      SecureRandom random = new SecureRandom();
      byte[] ivBytes = new byte[16];
      random.nextBytes(ivBytes);
      StringBuilder hexString = new StringBuilder();
      for (byte b : ivBytes)
         hexString.append(String.format("%02x", b));
      return 16 > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0, 16);
   }
}
