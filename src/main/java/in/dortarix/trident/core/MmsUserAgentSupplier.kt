package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** Returns the `[mmsUserAgent]` of the [TelephonyManager] or `null`. */
internal class MmsUserAgentSupplier(private val telephonyManager: TelephonyManager?) :
    () -> String? by { telephonyManager?.mmsUserAgent }
