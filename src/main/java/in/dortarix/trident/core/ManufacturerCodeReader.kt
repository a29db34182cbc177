/*
 * Returns the manufacturer code, or null when no TelephonyManager was supplied.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class ManufacturerCodeReader(private val telephonyManager: TelephonyManager?) : () -> Any? {

    override fun invoke(): Any? {
        return telephonyManager?.manufacturerCode
    }
}
