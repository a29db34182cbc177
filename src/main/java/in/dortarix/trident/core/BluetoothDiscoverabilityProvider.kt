/*
 * Supplies the bluetooth_discoverability secure setting through DeviceInfoCollector's mapped
 * lookup.
 */
package `in`.dortarix.trident.core

/** Returns the bluetooth_discoverability setting mapped through [IntStringConverter3]. */
internal class BluetoothDiscoverabilityProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * getSecureSettingMapped receives the converter and the trailing 2, and decides how the raw
     * value becomes the result.
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSettingMapped(
            settings, "bluetooth_discoverability", IntStringConverter3.instance, 2
        )
}
