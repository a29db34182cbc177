package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

/** Returns the 6GHz band support string from WifiManager, or null. */
internal class Wifi6GhzSupportProvider(
    private val wifi: WifiManager?
) : Function0<Any?> {
    /**
     * Null when no WifiManager was obtained; otherwise "true" or "false" text.
     */
    override fun invoke(): Any? = wifi?.is6GHzBandSupported()?.toString()
}
