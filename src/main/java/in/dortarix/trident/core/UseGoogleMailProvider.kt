/*
 * Reads the use_google_mail global setting through the collector on every call.
 */
package `in`.dortarix.trident.core

class UseGoogleMailProvider(private val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.getGlobalSetting("use_google_mail")
    }
}
