/*
 * Returns the current UTC time as a 14-digit yyyyMMddHHmmss string, in which 09:30:05 appears as
 * the trailing digits 093005.
 */
package `in`.dortarix.trident.core

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class UtcTimestampProvider(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? {
        val cal1: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Locale.US keeps the digits ASCII whatever the device locale. The formatter's zone is
        // then set to UTC, so the output ignores the device time zone.
        val formatter: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        formatter.setTimeZone(cal1.getTimeZone())
        return formatter.format(cal1.getTime())
    }
}
