package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** Returns the voice-capable string from telephony, or null. */
internal class VoiceCapableProvider(
    private val telephony: TelephonyManager?
) : Function0<Any?> {
    /**
     * Reported as "true" or "false" text; null when no TelephonyManager was obtained.
     */
    override fun invoke(): Any? = telephony?.isVoiceCapable?.toString()
}
