/*
 * Returns the network_preference global setting as the collector reads it.
 */
package `in`.dortarix.trident.core

class NetworkPreferenceLookup(private val settings: DeviceInfoCollector) : () -> Any? {

    override fun invoke(): Any? {
        return settings.getGlobalSetting("network_preference")
    }
}
