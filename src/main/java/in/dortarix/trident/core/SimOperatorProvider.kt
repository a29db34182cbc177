/*
 * Returns the SIM operator value, or null when there is no TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SimOperatorProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.simOperator
    }
}
