/*
 * Formats the display's current pixel size as width x height. For example, a width of 1080 and a
 * height of 2400 give "1080x2400".
 */
package `in`.dortarix.trident.core

internal class ScreenResolutionProvider(private val deviceSettings: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        val displayMetrics = deviceSettings.context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return "${width}x$height"
    }
}
