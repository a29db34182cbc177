/*
 * Returns the phone type code as a decimal string, or null when there is no TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class PhoneTypeProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.phoneType?.toString()
    }
}
