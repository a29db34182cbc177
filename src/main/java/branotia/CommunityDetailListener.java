package branotia;

import android.app.KeyguardManager;
import android.content.Context;

import java.security.Security;

/** What the device offers the SDK's keys: a platform key store, and a secured lock screen. */
public final class CommunityDetailListener {
    private CommunityDetailListener() {
    }

    /** True when the platform key store the SDK keeps its keys in is there. */
    public static boolean isEnabled() {
        return Security.getProvider("AndroidKeyStore") != null;
    }

    /** True when the device has a secured lock screen (PIN, pattern, password or biometric). */
    public static boolean isSecureEnvironment(Context ctx) {
        KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }
}
