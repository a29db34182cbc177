package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** The data activity (none, in, out, both, dormant) as its number. */
internal class DataActivityProvider(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? = telephonyManager?.dataActivity?.toString()
}
