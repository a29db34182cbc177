/*
 * Reports whether a SIM card is present, using hasIccCard, as "true" or "false", or null when no
 * telephony manager was given.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SimCardPresenceProvider(
    private val telephonyManager: TelephonyManager?,
) : () -> String? {
    override fun invoke(): String? {
        if (telephonyManager != null) return telephonyManager.hasIccCard().toString()
        return null
    }
}
