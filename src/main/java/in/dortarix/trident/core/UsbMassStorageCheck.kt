/*
 * Reads the usb_mass_storage_enabled system setting through the collector on every call.
 */
package `in`.dortarix.trident.core

class UsbMassStorageCheck(private val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.getSystemSetting("usb_mass_storage_enabled")
    }
}
