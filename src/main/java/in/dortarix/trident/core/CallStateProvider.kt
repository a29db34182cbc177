package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** The call state (idle, ringing, off-hook) as its number. */
internal class CallStateProvider(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? = telephonyManager?.callState?.toString()
}
