/*
 * Returns the display's horizontal pixels per inch as text produced by the collector's
 * formatFloat.
 */
package `in`.dortarix.trident.core

import android.util.DisplayMetrics

internal class XDpiProvider(
    private val settings: DeviceInfoCollector,
    private val displayMetrics: DisplayMetrics,
) : () -> String? {
    override fun invoke(): String? = settings.formatFloat(displayMetrics.xdpi)
}
