/*
 * Returns the SIM carrier ID name as a String, or null when the manager or the name is null.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class SimCarrierIdNameReader(private val telephonyManager: TelephonyManager?) : () -> Any? {

    override fun invoke(): Any? {
        return telephonyManager?.simCarrierIdName?.toString()
    }
}
