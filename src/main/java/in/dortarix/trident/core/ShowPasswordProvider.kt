/*
 * Reads the show_password system setting through the device collector, which may yield null.
 */
package `in`.dortarix.trident.core

class ShowPasswordProvider(private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? =
        deviceDetails.getSystemSetting("show_password")
}
