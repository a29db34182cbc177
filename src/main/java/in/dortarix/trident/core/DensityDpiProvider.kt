/*
 * Supplies the display's density in dots per inch as a decimal string.
 */
package `in`.dortarix.trident.core

import android.util.DisplayMetrics

class DensityDpiProvider(private val metrics: DisplayMetrics) : () -> String {
    override fun invoke(): String = metrics.densityDpi.toString()
}
