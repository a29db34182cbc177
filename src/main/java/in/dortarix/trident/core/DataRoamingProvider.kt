/*
 * Returns the system setting data_roaming from the collector, possibly null.
 */
package `in`.dortarix.trident.core

internal class DataRoamingProvider(private val deviceSettings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? = deviceSettings.getSystemSetting("data_roaming")
}
