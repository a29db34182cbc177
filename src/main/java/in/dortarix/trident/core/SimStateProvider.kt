/*
 * Returns the numeric SIM state as a string, such as "5", or null when there is no telephony
 * manager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SimStateProvider(
    private val telephonyManager: TelephonyManager?,
) : () -> String? {
    override fun invoke(): String? = telephonyManager?.simState?.toString()
}
