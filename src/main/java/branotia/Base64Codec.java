package branotia;

import android.util.Base64;

/** Base64 (standard alphabet, no line breaks) for the keys, signatures and encrypted values the SDK stores and sends. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.NO_WRAP);
    }
}
