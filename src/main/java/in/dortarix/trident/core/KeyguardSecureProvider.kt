package `in`.dortarix.trident.core

import android.app.KeyguardManager
import android.content.Context

/** Whether the lock screen is secured by a PIN, pattern or password. */
internal class KeyguardSecureProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = (settings.context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardSecure?.toString()
}
