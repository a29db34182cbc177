package `in`.dortarix.trident.core

/**
 * A stored value such as 120.0 is reported as "120".
 */
class BluetoothDiscoverabilityTimeoutReader(private val settings: DeviceInfoCollector) : () -> Any? {

    override fun invoke(): Any? {
        // The stored value is reported through its integer form
        val value = settings.getSecureSettingMapped("bluetooth_discoverability_timeout", IntStringConverter)
        return value
    }
}
