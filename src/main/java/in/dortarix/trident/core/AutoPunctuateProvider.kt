/*
 * Returns the secure setting auto_punctuate from the collector, possibly null.
 */
package `in`.dortarix.trident.core

internal class AutoPunctuateProvider(private val deviceSettings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? = deviceSettings.getSecureSetting("auto_punctuate")
}
