package device.identity;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utility helper for device identifiers.
 */
public abstract class DeviceIdHelper {

    /**
     * Returns SHA-1 hex representation of the Android ID, or null if it is
     * unavailable.
     */
    public static String getHashedAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return sha1Hex(androidId);
    }

    public static String sha1Hex(String value) {
        // A null input yields null rather than a hash, so callers must handle null output.
        if (value == null) return null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException nsae) {
            // Without a SHA-1 provider the method returns null instead of throwing.
            return null;
        }
        // getBytes() uses the platform default charset, so non-ASCII input hashes as those bytes.
        digest.update(value.getBytes());
        // SHA-1 gives 20 bytes, so the result is 40 lowercase hex characters.
        byte[] messageDigest = digest.digest();
        StringBuilder builder = new StringBuilder();
        for (byte b : messageDigest) {
            // adding 0x100 and dropping the first digit keeps a leading zero for each byte
            builder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return builder.toString();
    }

}
