/*
 * Returns the data network type code as a decimal string, or null when there is no
 * TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class DataNetworkTypeProvider(
    private val telephonyManager: TelephonyManager?
) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.dataNetworkType?.toString()
    }
}
