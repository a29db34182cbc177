package `in`.dortarix.trident.core

import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager

/**
 * Returns whether TTY mode is supported, from TelecomManager on SDK 28 and later and from
 * TelephonyManager before that, or null when the manager is unavailable.
 */
internal class TtySupportProvider(
    private val settings: DeviceInfoCollector,
    private val telephony: TelephonyManager?
) : Function0<Any?> {
    /**
     * SDK 28 decides the source. On both paths the boolean becomes text, and a missing service
     * gives null.
     */
    override fun invoke(): Any? =
        if (Build.VERSION.SDK_INT >= 28) {
            (settings.context.getSystemService("telecom") as? TelecomManager)
                ?.isTtySupported?.toString()
        } else {
            // Only this branch uses the injected manager. From SDK 28, TelecomManager is looked up
            // on every call.
            telephony?.isTtyModeSupported?.toString()
        }
}
