/*
 * Returns the voicemail alpha tag as is, or null when there is no TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class VoicemailTagLookup(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? {
        return telephonyManager?.getVoiceMailAlphaTag()
    }
}
