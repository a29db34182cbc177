/*
 * Returns the location's latitude narrowed to Float and passed through the device collector's
 * formatted extension, or null without a location.
 */
package `in`.dortarix.trident.core

import android.location.Location

class LatitudeProvider(private val location: Location?, private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? = location?.let {
        with(deviceDetails) { it.latitude.toFloat().formatted() }
    }
}
