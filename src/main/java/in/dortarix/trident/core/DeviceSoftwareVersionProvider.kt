package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

/** Returns the device software version from telephony, or null. */
internal class DeviceSoftwareVersionProvider(
    private val telephony: TelephonyManager?
) : Function0<Any?> {
    /**
     * The safe call yields null instead of throwing when no TelephonyManager was obtained.
     */
    override fun invoke(): Any? = telephony?.deviceSoftwareVersion
}
