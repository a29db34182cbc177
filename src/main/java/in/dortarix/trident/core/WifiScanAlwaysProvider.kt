package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

/** Returns whether Wi-Fi scan-always is available, or null. */
internal class WifiScanAlwaysProvider(
    private val wifi: WifiManager?
) : Function0<Any?> {
    /**
     * Reported as "true" or "false" text, or null when no WifiManager was obtained.
     */
    override fun invoke(): Any? = wifi?.isScanAlwaysAvailable?.toString()
}
