/*
 * Each time it is invoked, reads scaledDensity from the DisplayMetrics given at construction and
 * formats it through formatFloat with the owning collector.
 */
package `in`.dortarix.trident.core

import android.util.DisplayMetrics

internal class ScaledDensityLookup(
    private val owner: DeviceInfoCollector,
    private val displayMetrics: DisplayMetrics
) : () -> Any? {
    override fun invoke(): Any? {
        return formatFloat(owner, displayMetrics.scaledDensity)
    }
}
