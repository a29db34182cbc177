/*
 * Returns the default zone's raw offset from UTC in minutes, with the sign flipped. For example,
 * +05:30 is 19800000 ms, which gives "-330".
 */
package `in`.dortarix.trident.core

import java.util.TimeZone

internal class TimezoneOffsetProvider(private val deviceSettings: DeviceInfoCollector) : () -> String {

    override fun invoke(): String {
        val tz = TimeZone.getDefault()
        return "${(-tz.rawOffset / 60000)}"
    }
}
