/*
 * Returns the raw "auto_replace" secure setting, read through the collector, unchanged.
 */
package `in`.dortarix.trident.core

internal class AutoReplaceReader(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? = settings.getSecureSetting("auto_replace")
}
