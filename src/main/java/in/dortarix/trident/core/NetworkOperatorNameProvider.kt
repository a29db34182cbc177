/*
 * Returns the network operator name, or null when there is no TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class NetworkOperatorNameProvider(
    private val telephonyManager: TelephonyManager?
) : () -> String? {
    override fun invoke(): String? = telephonyManager?.networkOperatorName
}
