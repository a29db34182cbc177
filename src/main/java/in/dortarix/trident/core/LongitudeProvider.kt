/*
 * Returns the location's longitude narrowed to Float and passed through the device collector's
 * formatted extension, or null without a location.
 */
package `in`.dortarix.trident.core

import android.location.Location

class LongitudeProvider(private val location: Location?, private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? = location?.let {
        with(deviceDetails) { it.longitude.toFloat().formatted() }
    }
}
