/*
 * Reports Wi-Fi peer-to-peer support as text, or null when no WifiManager is given.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiManager

class P2pSupportedProvider(private val wifiManager: WifiManager?) : () -> String? {
    override fun invoke(): String? = wifiManager?.isP2pSupported?.toString()
}
