/*
 * Returns the subscription id as text, or null when no TelephonyManager was supplied.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SubscriptionIdLookup(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? {
        return telephonyManager?.getSubscriptionId()?.toString()
    }
}
