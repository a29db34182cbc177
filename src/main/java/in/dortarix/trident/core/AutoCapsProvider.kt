/*
 * Returns the secure setting auto_caps from the collector, possibly null.
 */
package `in`.dortarix.trident.core

internal class AutoCapsProvider(private val deviceSettings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? = deviceSettings.getSecureSetting("auto_caps")
}
