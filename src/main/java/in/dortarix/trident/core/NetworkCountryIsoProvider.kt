package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** The country of the registered network, as its ISO code. */
internal class NetworkCountryIsoProvider(
    private val telephonyManager: TelephonyManager?
) : () -> Any? {
    override fun invoke(): Any? = telephonyManager?.networkCountryIso
}
