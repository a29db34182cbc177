/*
 * On Android Q and later, returns the Passpoint provider's friendly name for the current Wi-Fi
 * connection. Earlier releases, a missing manager or missing connection info give null.
 */
package `in`.dortarix.trident.core

import android.net.wifi.WifiManager
import android.os.Build

internal class WifiPasspointNameProvider(
    private val wifiManager: WifiManager?,
) : () -> String? {
    override fun invoke(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifiManager?.connectionInfo?.passpointProviderFriendlyName
        } else {
            null
        }
}
