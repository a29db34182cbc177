/*
 * Gives Wi-Fi enhanced power reporting support as "true" or "false", or null without a
 * WifiManager.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

class EnhancedPowerReportingProvider(private val wifiManager: WifiManager?) : () -> String? {
    override fun invoke(): String? = wifiManager?.isEnhancedPowerReportingSupported?.toString()
}
