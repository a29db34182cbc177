/*
 * Returns the display density from the given DisplayMetrics, formatted by the collector's
 * formatFloat.
 */
package `in`.dortarix.trident.core

import android.util.DisplayMetrics

class DisplayDensityReader(private val settings: DeviceInfoCollector, private val displayMetrics: DisplayMetrics) : () -> Any? {

    override fun invoke(): Any? {
        return settings.formatFloat(displayMetrics.density)
    }
}
