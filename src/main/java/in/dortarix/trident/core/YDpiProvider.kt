/*
 * Returns the display's vertical pixels per inch as text produced by the collector's formatFloat.
 */
package `in`.dortarix.trident.core

import android.util.DisplayMetrics

internal class YDpiProvider(
    private val settings: DeviceInfoCollector,
    private val displayMetrics: DisplayMetrics,
) : () -> String? {
    override fun invoke(): String? = settings.formatFloat(displayMetrics.ydpi)
}
