/*
 * Reports Wi-Fi RTT support as "true" or "false". On Android P and later it comes from the package
 * manager's system-feature flag, and on older releases from the Wi-Fi manager.
 */
package `in`.dortarix.trident.core

import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build

internal class RttSupportProvider(
    private val settings: DeviceInfoCollector,
    private val wifiManager: WifiManager?,
) : () -> String? {
    override fun invoke(): String? {
        val wifirtt =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                settings.context
                    .getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_WIFI_RTT)
            } else {
                // Before P the answer depends on the Wi-Fi manager, so a null manager makes the
                // whole result null.
                wifiManager?.isDeviceToApRttSupported
            }
        return wifirtt?.toString()
    }
}
