/*
 * Reports the device clock format as "24" when the context uses 24-hour time, otherwise "12".
 */
package `in`.dortarix.trident.core

import android.text.format.DateFormat

class Clock24HourProvider(private val deviceDetails: DeviceInfoCollector) : () -> String {
    override fun invoke(): String =
        deviceDetails.context.takeIf { DateFormat.is24HourFormat(it) }?.let { "24" } ?: "12"
}
