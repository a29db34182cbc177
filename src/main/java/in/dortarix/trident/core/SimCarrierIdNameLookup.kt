/*
 * Returns the SIM-specific carrier id name as text, or null when there is no TelephonyManager or
 * the name is null.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SimCarrierIdNameLookup(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? {
        return telephonyManager?.getSimSpecificCarrierIdName()?.toString()
    }
}
