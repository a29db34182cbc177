/*
 * Reads the speak_password secure setting through the device collector on each call.
 */
package `in`.dortarix.trident.core

class SpeakPasswordProvider(private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? =
        deviceDetails.getSecureSetting("speak_password")
}
