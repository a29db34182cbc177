/*
 * Returns the SIM country ISO code, or null when there is no TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SimCountryIsoProvider(
    private val telephonyManager: TelephonyManager?
) : () -> String? {
    override fun invoke(): String? = telephonyManager?.simCountryIso
}
