/*
 * Returns the SIM operator name from the telephony manager, or null when there is no manager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class SimOperatorNameProvider(
    private val telephonyManager: TelephonyManager?,
) : () -> String? {
    override fun invoke(): String? = telephonyManager?.simOperatorName
}
