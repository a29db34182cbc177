/*
 * Gives the SIM-specific carrier id as text, or null when there is no telephony manager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class SimCarrierIdProvider2(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        val id = telephonyManager?.getSimSpecificCarrierId()
        return id?.toString()
    }
}
