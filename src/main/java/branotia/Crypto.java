/*
 * Offers static crypto operations: RSA key pairs, RSA-OAEP encryption and decryption,
 * SHA256withRSA signing, salted hashing, AES-GCM encryption and decryption, and XOR key
 * derivation. Every Crypto method apart from getTag forwards to a CryptoHelper method, which often
 * forwards again to a worker lower in CryptoHelper, where the real behavior lives. Most methods
 * wrap checked failures in MKCryptoException tagged with getTag(), but encrypt throws plain
 * Exception with a CRYPTO_EXP or INVALID_DATA message and the string-key decryptAesGcm lets JCA
 * exceptions through. IVs and random ints come from one shared SecureRandom.
 */
package branotia;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import branotia.core.data.MKCryptoException;

/**
 * Utility crypto operations
 */
public abstract  class Crypto {
   public static final String TAG = Crypto.class.getSimpleName() + "-Minkasu";
   public static String getTag() {return TAG;}

   public static KeyPair generateKeyPair() throws MKCryptoException {
      return CryptoHelper.generateKeyPair();
   }

   public static String decryptRsaString(String data, PrivateKey privateKey) throws MKCryptoException {
      return CryptoHelper.decryptRsaString(data, privateKey);
   }

   public static SecretKey generateAesKey() throws MKCryptoException {
      return CryptoHelper.generateAesKey();
   }

   /**
    * Returns a value from 0 to limit-1; a limit of 0 or less makes nextInt throw
    * IllegalArgumentException.
    */
   public static int randomInt(int limit) { return CryptoHelper.randomInt(limit); }

   public static String digest(String data, String salt, String algorithm) throws MKCryptoException {
      return CryptoHelper.digest(data, salt, algorithm);
   }

   public static String encrypt(byte[] data, String aad, String publicKey) throws Exception {
      return CryptoHelper.encrypt(data, aad, publicKey);
   }

   /**
    * Passes the pieces in swapped order, so key1base64 becomes xorKeyMaterial's second piece and
    * sets the key length; XOR being symmetric, the bytes are otherwise the same.
    */
   public static SecretKey deriveAesKey(String key1base64, String key2base64) {
      return CryptoHelper.deriveAesKey(key2base64, key1base64);
   }

   public static String decryptAesGcm(byte[] encBytes, SecretKey key) throws MKCryptoException {
      return CryptoHelper.decryptAesGcm(encBytes, key);
   }

   public static PrivateKey decodePrivateKey(byte[] dataBytes) throws MKCryptoException {
      return CryptoHelper.decodePrivateKey(dataBytes);
   }

   public static byte[] sign(String data, PrivateKey privateKey) throws MKCryptoException {
      return CryptoHelper.signString(data, privateKey);
   }

   public static byte[] signWith(String data, Signature signature) throws MKCryptoException {
      return CryptoHelper.signWith(data, signature);
   }

   /**
    * Unlike the SecretKey overload, this reads a length header before the IV, checks the given
    * AAD, and lets the JCA exceptions through unwrapped.
    */
   public static String decryptAesGcm(byte[] encryptedData, String encodedKey, String aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      return CryptoHelper.decryptAesGcm(encryptedData, encodedKey, aad);
   }

   public abstract static class CryptoHelper {
      /**
       * Shared by randomInt and randomBytes, so random ints and GCM IVs come from the same
       * generator.
       */
      public static final SecureRandom random = new SecureRandom();

      public static KeyPair generateKeyPair() throws MKCryptoException {
         return newRsaKeyPair();
      }

      public static byte[] signString(String data, PrivateKey privateKey) throws MKCryptoException {
         return sign(data, privateKey);
      }

      public static String decryptRsaString(String string64, PrivateKey privateKey) throws MKCryptoException {
         return decryptRsa(string64, privateKey);
      }

      public static SecretKey generateAesKey() throws MKCryptoException {
         return generateAesKey256();
      }

      public static int nextRandomInt(int limit) {
         return random.nextInt(limit);
      }

      public static String digest(String data, String salt, String algorithm) throws MKCryptoException {
         return hashSalted(data, salt, algorithm);
      }

      public static String encrypt(byte[] data, String aad, String publicKey) throws Exception {
         return encryptHybrid(data, aad, publicKey);
      }

      public static int randomInt(int limit) {
         return nextRandomInt(limit);
      }

      public static byte[] signWith(String data, Signature signature) throws MKCryptoException {
         return signData(data, signature);
      }

      public static SecretKey deriveAesKey(String key1base64, String key2base64) {
         return xorKeyMaterial(key1base64, key2base64);
      }

      public static String decryptAesGcm(byte[] encBytes, SecretKey key) throws MKCryptoException {
         return doDecryptAesGcm(encBytes, key);
      }

      public static PrivateKey decodePrivateKey(byte[] dataBytes) throws MKCryptoException {
         return parsePrivateKey(dataBytes);
      }

      public static String decryptAesGcm(byte[] encryptedDataWithIvAndTag, String encodedKey, String aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
         return decryptAesGcmWithKey(encryptedDataWithIvAndTag, encodedKey, aad);
      }

      /**
       * Fixes the size at 256 bits and turns NoSuchAlgorithmException into MKCryptoException.
       */
      public static SecretKey generateAesKey256() throws MKCryptoException {
         try {
            return newAesKey(256);
         } catch (NoSuchAlgorithmException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * Copies the generated key's encoded bytes into a SecretKeySpec, so callers always get a
       * plain AES SecretKeySpec; keySize must be one the provider accepts, such as 128 or 256, or
       * init throws InvalidParameterException.
       */
      public static SecretKey newAesKey( int keySize ) throws NoSuchAlgorithmException {
         KeyGenerator generator = KeyGenerator.getInstance( "AES" );
         generator.init( keySize );
         return new SecretKeySpec( generator.generateKey().getEncoded(), "AES" );
      }

      /**
       * 2048-bit keys, so encryptRsa accepts at most 189 input bytes for keys made here.
       */
      public static KeyPair newRsaKeyPair() throws MKCryptoException {
         try {
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(2048);
            return keyPairGenerator.generateKeyPair();
         } catch (NoSuchAlgorithmException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * Feeds the UTF-8 salt and then the UTF-8 data into one digest, so only their concatenation
       * counts; e.g. salt "abc" with data "d" hashes like salt "a" with data "bcd". An unknown
       * algorithm name becomes MKCryptoException, while a null salt or data throws
       * NullPointerException uncaught.
       */
      public static String hashSalted(String dataToHash, String salt, String hashAlgorithm) throws MKCryptoException {
         try {
            byte[] saltBytes = salt.getBytes("UTF-8");
            MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
            digest.update(saltBytes);
            digest.update(dataToHash.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            // The string is produced by Base64Codec.encode before the hash array is zeroed below,
            // because zeroing first would change what gets encoded.
            String hashedHex = Base64Codec.encode(hash);
            // wipe sensitive data
            Arrays.fill(saltBytes, (byte) 0);
            Arrays.fill(hash, (byte) 0);
            return hashedHex;
         } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * Encrypts data under a fresh AES-256 key with AES-GCM, a random 12-byte IV and the UTF-8
       * aad, then encrypts that key with the RSA key given as base64 X.509. The message is three
       * big-endian ints (IV length, tag length, RSA block length), then IV, RSA block and GCM
       * output. The result is base64 of the raw AES key, a '|', then base64 of that message.
       */
      public static String encryptHybrid(byte[] data, String aad, String decodedKey) throws Exception {
         if (data != null && decodedKey != null) {
            try {
               // Generate a 256-bit AES key
               SecretKey aesKey = newAesKey(256);
               // Generate the IV
               byte[] iv = randomBytes(12);
               byte[] cipherText = encryptAes(data, aesKey, iv, aad.getBytes(StandardCharsets.UTF_8));
               byte[] encryptedKey = encryptRsa(aesKey.getEncoded(), parsePublicKey(decodedKey));
               // For a 2048-bit key and 100 data bytes: 12 IV + 12 header + 256 RSA block + 116
               // GCM output (100 plus a 16-byte tag) = 396 bytes.
               byte[] encryptedMessage = new byte[iv.length + 3 * Integer.BYTES + encryptedKey.length + cipherText.length];
               ByteBuffer bb = ByteBuffer.wrap(encryptedMessage);
               bb.putInt(iv.length);
               // 16 is the tag length in bytes, matching the 128-bit tag encryptAes uses.
               bb.putInt(16);
               bb.putInt(encryptedKey.length);
               bb.put(iv);
               bb.put(encryptedKey);
               bb.put(cipherText);

               // Encode key and message as base64 string
               String base64String = String.format("%s|%s", Base64.encodeToString(aesKey.getEncoded(), Base64.NO_WRAP), Base64.encodeToString(bb.array(), Base64.NO_WRAP));
               // Wipe the sensitive data
               Arrays.fill(iv, (byte) 0);
               // ByteBuffer.wrap shares encryptedMessage as bb's backing array, so base64String
               // has to be built before this zeroing runs.
               Arrays.fill(cipherText, (byte) 0);
               Arrays.fill(encryptedKey, (byte) 0);
               Arrays.fill(encryptedMessage, (byte) 0);
               ((Buffer) bb).clear();
               return base64String;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException e) {
               // Only the listed checked JCA exceptions get this CRYPTO_EXP message; the plain
               // Exceptions thrown by encryptRsa are not listed and propagate with their own
               // message.
               throw new Exception("CRYPTO_EXP Error occurred when encrypt data", e.getCause());
            }
         } else {
            throw new Exception(data == null ? "INVALID_DATA Encrypt data is empty" : "INVALID_DATA Public key value is empty");
         }
      }

      /**
       * Fills len bytes from the shared SecureRandom; encryptHybrid draws a new 12-byte IV each
       * call.
       */
      public static byte[] randomBytes(int len) {
         byte[] bytes = new byte[len];
         random.nextBytes(bytes);
         return bytes;
      }

      /**
       * XORs two base64 key pieces into an AES key.
       *
       * @param material1 base64
       * @param material2 base64
       * @return AES secret key
       */
      public static SecretKey xorKeyMaterial(String material1, String material2) {
         byte[] bytes2 = Base64Codec.decode(material2);
         byte[] bytes1 = Base64Codec.decode(material1);
         // Each byte of the second piece is XORed with the byte at the same index of the first,
         // e.g. 0x0F ^ 0xF0 = 0xFF; the first piece must be at least as long as the second or
         // bytes1[i] throws ArrayIndexOutOfBoundsException, and its extra bytes are ignored.
         byte[] result = new byte[bytes2.length];
         for (int i = 0; i < bytes2.length; i++) {
            result[i] = (byte) (bytes2[i] ^ bytes1[i]);
         }
         // Length of result is the length of the second piece
         SecretKeySpec keySpec = new SecretKeySpec(result, 0, result.length, "AES");
         // wipe sensitive data
         Arrays.fill(result, (byte) 0);
         Arrays.fill(bytes1, (byte) 0);
         Arrays.fill(bytes2, (byte) 0);
         return keySpec;
      }

      /**
       * Expects base64 without line breaks of an X.509 RSA public key; bad base64 makes
       * Base64.decode throw IllegalArgumentException, and a bad key encoding raises
       * InvalidKeySpecException.
       */
      public static PublicKey parsePublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
         X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
         KeyFactory keyFactory = KeyFactory.getInstance("RSA");
         return keyFactory.generatePublic(keySpec);
      }

      /**
       * Returns null when SdkUtils.hasValue rejects the text or the key is null. The padding is
       * encryptRsa's: OAEP with SHA-256 and MGF1 with SHA-256.
       */
      public static String decryptRsa(String data64, PrivateKey privateKey) throws MKCryptoException {
         if (SdkUtils.hasValue(data64) && privateKey != null) {
            try {
               Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
               cipher.init(Cipher.DECRYPT_MODE, privateKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
               final byte[] decryptedBytes = cipher.doFinal(Base64Codec.decode(data64));
               // Without a charset this uses the platform default, whereas doDecryptAesGcm names
               // UTF-8.
               final String result = new String(decryptedBytes);
               // wipe sensitive data
               Arrays.fill(decryptedBytes, (byte) 0);
               return result;
            } catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
               throw new MKCryptoException(getTag(), e);
            }
         }
         return null;
      }

      /**
       * Accepts only RSAPublicKey instances; any other key gets an INVALID_DATA exception.
       */
      public static byte[] encryptRsa(byte[] data, PublicKey key) throws Exception {
         if (key instanceof RSAPublicKey) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            RSAPublicKey rsaPublicKey = (RSAPublicKey) key;
            int keySize = rsaPublicKey.getModulus().bitLength();
            // OAEP with SHA-256 leaves modulus bytes minus 2*32 + 2 for input, which is this
            // figure: 2048/8 - 66 = 190, and the >= test then admits at most 189 bytes, ample for
            // encryptHybrid's 32-byte AES key.
            int maxInputSize = keySize / 8 - 66;
            if (data.length >= maxInputSize) {
               throw new Exception("CRYPTO_EXP Encrypt data size greater than key size");
            }

            // Pins both the OAEP digest and the MGF1 digest to SHA-256, the same spec decryptRsa
            // uses, so the two stay compatible.
            OAEPParameterSpec oaepParamSpec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
            cipher.init(Cipher.ENCRYPT_MODE, key, oaepParamSpec);
            return cipher.doFinal(data);
         } else {
            throw new Exception("INVALID_DATA Invalid key instance");
         }
      }

      /**
       * Reads the layout with no length header and no AAD: after the IV, everything is GCM
       * ciphertext with a 128-bit tag, e.g. 40 input bytes leave 28, of which 16 are tag, giving
       * 12 bytes of UTF-8 text. A wrong key or altered byte fails the tag check and surfaces as
       * MKCryptoException.
       */
      public static String doDecryptAesGcm(byte[] encryptedDataWithIvAndTag, SecretKey key) throws MKCryptoException {
         try {
            // The first 12 bytes are the IV
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, encryptedDataWithIvAndTag, 0, 12);
            cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec);
            byte[] decrypted = cipher.doFinal(encryptedDataWithIvAndTag, 12, encryptedDataWithIvAndTag.length - 12);
            String result =  new String(decrypted,"UTF-8");
            // wipe sensitive data
            Arrays.fill(decrypted, (byte) 0);
            return result;
         } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException | InvalidAlgorithmParameterException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * Takes the DER bytes of a PKCS#8 RSA private key; other encodings raise
       * InvalidKeySpecException, wrapped as MKCryptoException.
       */
      public static PrivateKey parsePrivateKey(byte[] encoded) throws MKCryptoException {
         try {
            KeyFactory keyFactory;
            keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encoded);
            return keyFactory.generatePrivate(keySpec);
         } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * The caller's Signature must already be in sign mode through initSign; otherwise update
       * throws SignatureException, wrapped as MKCryptoException. sign() resets it, so it can sign
       * again with the same key.
       */
      public static byte[] signData(String data, Signature signature) throws MKCryptoException {
         try {
            signature.update(data.getBytes( StandardCharsets.UTF_8));
            byte[] signedBytes = signature.sign();
            return signedBytes;
         } catch (SignatureException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * Produces a PKCS#1 v1.5 SHA256withRSA signature over the UTF-8 bytes; a 2048-bit key gives
       * 256 bytes.
       */
      public static byte[] sign(String data, PrivateKey privateKey) throws MKCryptoException {
         try {
            Signature sign = Signature.getInstance("SHA256withRSA");
            sign.initSign(privateKey);
            sign.update(data.getBytes("UTF-8"));
            byte[] signedBytes = sign.sign();
            return signedBytes;
         } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | UnsupportedEncodingException e) {
            throw new MKCryptoException(getTag(), e);
         }
      }

      /**
       * Reads two big-endian ints, IV length and then tag length in bytes, followed by the IV and
       * the GCM output; e.g. header 12 and 16 give a 128-bit tag, IV bytes 8 to 19, and ciphertext
       * from byte 20 to the end. encodedKey is a base64 AES key, and aad must equal the one used
       * to encrypt or doFinal throws AEADBadTagException.
       */
      public static String decryptAesGcmWithKey(byte[] encryptedDataWithIvAndTag, String encodedKey, String aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
         ByteBuffer bb = ByteBuffer.wrap(encryptedDataWithIvAndTag);
         int ivLen = bb.getInt();
         int tagLen = bb.getInt();
         byte[] decodeKey = Base64.decode(encodedKey, Base64.NO_WRAP);
         SecretKey key = new SecretKeySpec(decodeKey, "AES");
         // After the two getInt calls bb.position() is 8, so the IV is taken straight from the
         // array at offset 8.
         GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLen * 8, encryptedDataWithIvAndTag, bb.position(), ivLen);
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec);
         // GCM needs the AAD before doFinal processes any ciphertext.
         cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
         int position = bb.position();
         // Skip IV already extracted
         int offset = position + ivLen;
         return new String(cipher.doFinal(encryptedDataWithIvAndTag, offset, encryptedDataWithIvAndTag.length - offset), StandardCharsets.UTF_8);
      }

      /**
       * Output is the ciphertext followed by a 16-byte tag, so it is 16 bytes longer than the
       * input; the iv is used as given, and encryptHybrid pairs a fresh key with a fresh IV each
       * call.
       */
      public static byte[] encryptAes(byte[] toBeEncryptedBytes, SecretKey key, byte[] iv, byte[] aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
         cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getEncoded(), "AES"), gcmSpec);
         // AAD is optional; when given it is bound into the tag and must be supplied again to
         // decrypt.
         if (aad != null)
            cipher.updateAAD(aad);
         return cipher.doFinal(toBeEncryptedBytes);
      }
   }

}
