package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** The cells the device sees, as text, or null. */
internal class CellLocationProvider(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? = telephonyManager?.allCellInfo?.toString()
}
