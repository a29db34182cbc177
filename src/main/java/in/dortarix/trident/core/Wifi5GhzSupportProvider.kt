/*
 * Reports 5 GHz band support as "true" or "false", or null when no Wi-Fi manager exists.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

internal class Wifi5GhzSupportProvider(
    private val wifiManager: WifiManager?,
) : () -> String? {
    override fun invoke(): String? = wifiManager?.is5GHzBandSupported()?.toString()
}
