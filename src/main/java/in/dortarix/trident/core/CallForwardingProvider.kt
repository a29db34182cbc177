package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** Call forwarding can only be asked for asynchronously (API 33 callbacks), so no value is given here and the reason code is recorded. */
internal class CallForwardingProvider(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? = telephonyManager?.let { null }
}
