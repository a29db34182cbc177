/*
 * Returns the network id of the current Wi-Fi connection as a string, or null when there is no
 * manager or no connection info.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

internal class WifiNetworkIdProvider(
    private val wifiManager: WifiManager?,
) : () -> String? {
    override fun invoke(): String? {
        val wifiInfo: WifiInfo? = wifiManager?.connectionInfo
        if (wifiInfo != null) {
            // When not connected, WifiInfo reports -1, which is returned as "-1" rather than null.
            return wifiInfo.networkId.toString()
        }
        return null
    }
}
