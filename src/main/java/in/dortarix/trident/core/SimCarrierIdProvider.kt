package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** Returns the SIM carrier id string from telephony, or null. */
internal class SimCarrierIdProvider(
    private val telephony: TelephonyManager?
) : Function0<Any?> {
    /**
     * The int id is sent as text, so 1 becomes "1"; null without telephony.
     */
    override fun invoke(): Any? = telephony?.simCarrierId?.toString()
}
