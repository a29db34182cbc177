/*
 * Returns getWifiNetworksNotificationSetting for the owning collector each time it is invoked.
 */
package `in`.dortarix.trident.core

internal class ConfigLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        return getWifiNetworksNotificationSetting(owner)
    }
}
