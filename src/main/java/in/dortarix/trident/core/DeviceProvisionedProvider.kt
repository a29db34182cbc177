/*
 * Returns the system setting device_provisioned from the collector, possibly null.
 */
package `in`.dortarix.trident.core

internal class DeviceProvisionedProvider(private val deviceSettings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? = deviceSettings.getSystemSetting("device_provisioned")
}
