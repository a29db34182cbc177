/*
 * Reports the device's modem count as a string: activeModemCount on API 30 and above, the
 * deprecated phoneCount below that, and null when no TelephonyManager is given.
 */
package `in`.dortarix.trident.core

import android.os.Build
import android.telephony.TelephonyManager

internal class ActiveModemCountProvider(
    private val telephonyManager: TelephonyManager?
) : () -> String? {
    override fun invoke(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            telephonyManager?.activeModemCount?.toString()
        } else {
            @Suppress("DEPRECATION")
            telephonyManager?.phoneCount?.toString()
        }
    }
}
