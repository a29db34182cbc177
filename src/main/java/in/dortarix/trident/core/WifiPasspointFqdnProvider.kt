/*
 * Returns the Passpoint FQDN of the current Wi-Fi connection on API 29 and above. It returns null
 * below that level, or when the WifiManager or the connection info is missing.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiManager
import android.os.Build

internal class WifiPasspointFqdnProvider(
    private val wifiManager: WifiManager?
) : () -> String? {
    override fun invoke(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifiManager?.connectionInfo?.passpointFqdn
        } else {
            null
        }
    }
}
