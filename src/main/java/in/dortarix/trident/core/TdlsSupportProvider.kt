package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

/** Returns the TDLS support string from WifiManager, or null. */
internal class TdlsSupportProvider(
    private val wifi: WifiManager?
) : Function0<Any?> {
    /**
     * Reported as text; null when no WifiManager was obtained.
     */
    override fun invoke(): Any? = wifi?.isTdlsSupported?.toString()
}
