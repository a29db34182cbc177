/*
 * Reports whether Wi-Fi preferred network offload is supported as text, or null without a
 * WifiManager.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

class PreferredNetworkOffloadProvider(private val wifiManager: WifiManager?) : () -> String? {
    override fun invoke(): String? = wifiManager?.isPreferredNetworkOffloadSupported?.toString()
}
