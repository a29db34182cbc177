package branotia;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricManager;

import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import branotia.core.data.MKCryptoException;

/**
 * The biometric keys: an EC key pair per key name in the platform key store, usable only after the user
 * authenticates with a strong biometric, whose private key signs a payment and whose public key the server
 * keeps; and what the device offers for biometrics.
 */
public final class BiometricKeyHelper {
    public static final String TAG = BiometricKeyHelper.class.getSimpleName() + "-Minkasu";
    private static final String KEY_STORE = "AndroidKeyStore";

    private BiometricKeyHelper() {
    }

    /**
     * True when a strong biometric can authenticate now; without requireEnrolled, a sensor with nothing
     * enrolled yet counts too.
     */
    public static boolean checkBiometricAvailable(Context context, boolean requireEnrolled) {
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        return status == BiometricManager.BIOMETRIC_SUCCESS
                || (!requireEnrolled && status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
    }

    /** Sensor present, biometric enrolled, biometrics turned on for the SDK: in that order, as the server asks. */
    public static Boolean[] getFingerprintStates(Context context, PrefsStore prefs) {
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        boolean sensor = status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && status != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED;
        boolean registered = status == BiometricManager.BIOMETRIC_SUCCESS;
        boolean enabled = prefs != null && prefs.getBoolean("branotia_use_fingerprint", false);
        return new Boolean[]{sensor, registered, enabled};
    }

    /** Why biometrics can't be used now, or null when they can. */
    public static String getBiometricError(Context context) {
        switch (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return null;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return "No biometric is enrolled on this device.";
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return "The biometric sensor is not available now.";
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                return "A security update is required to use biometrics.";
            default:
                return "This device does not support biometrics.";
        }
    }

    /**
     * Makes a new key pair under keyName (the current key, or the rotated one that replaces it when the
     * payment succeeds) and returns a signature ready to sign with it once the user has authenticated.
     */
    public static Signature prepareSignature(String keyName, SessionData2 session, boolean rotated) throws MKCryptoException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEY_STORE);
            generator.initialize(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build());
            generator.generateKeyPair();
            return getSignature(keyName);
        } catch (MKCryptoException e) {
            throw e;
        } catch (Exception e) {
            throw new MKCryptoException(TAG, e);
        }
    }

    /**
     * A signature ready to sign with the existing key under keyName once the user has authenticated. An
     * InvalidKeyException tells that the key is no longer usable (e.g. a biometric was enrolled since).
     */
    public static Signature getSignature(String keyName) throws MKCryptoException, InvalidKeyException {
        try {
            PrivateKey privateKey = (PrivateKey) keyStore().getKey(keyName, null);
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(privateKey);
            return signature;
        } catch (InvalidKeyException e) {
            throw e;
        } catch (Exception e) {
            throw new MKCryptoException(TAG, e);
        }
    }

    public static PublicKey getPublicKey2(String keyName) throws MKCryptoException {
        try {
            Certificate certificate = keyStore().getCertificate(keyName);
            return certificate.getPublicKey();
        } catch (Exception e) {
            throw new MKCryptoException(TAG, e);
        }
    }

    public static void deleteKey(String keyName) throws MKCryptoException {
        try {
            KeyStore keyStore = keyStore();
            if (keyName != null && keyStore.containsAlias(keyName)) {
                keyStore.deleteEntry(keyName);
            }
        } catch (Exception e) {
            throw new MKCryptoException(TAG, e);
        }
    }

    /** An AES/GCM cipher that decrypts with the stored key under alias and the IV (Base64) it was encrypted with. */
    public static javax.crypto.Cipher getDecryptCipher(String alias, String encodedIv) throws MKCryptoException {
        try {
            SecretKey key = (SecretKey) keyStore().getKey(alias, null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Base64.decode(encodedIv, Base64.NO_WRAP)));
            return cipher;
        } catch (Exception e) {
            throw new MKCryptoException(TAG, e);
        }
    }

    /**
     * Drops the biometric keys (current and rotated) so they are made anew at the next set-up; unless
     * keepEnabled, biometrics are also turned off. The reason is logged.
     */
    public static void invalidateKeys(PrefsStore prefs, int reason, boolean keepEnabled) {
        Log.d(TAG, "invalidating biometric keys, reason " + reason);
        String[] names = {prefs.getString("branotia_current_biometric_key_name", null), prefs.getString("branotia_rotate_biometric_key_name", null)};
        for (String name : names) {
            try {
                deleteKey(name);
            } catch (MKCryptoException e) {
                Log.e(TAG, "could not delete biometric key " + name, e);
            }
        }
        if (!keepEnabled) {
            prefs.remove("branotia_use_fingerprint");
        }
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }
}
