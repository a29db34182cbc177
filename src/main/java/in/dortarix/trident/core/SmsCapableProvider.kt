/*
 * Reports whether the device can send SMS as text, or null without a TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class SmsCapableProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? = telephonyManager?.isSmsCapable?.toString()
}
