/*
 * Returns the system setting development_settings_enabled from the collector, possibly null.
 */
package `in`.dortarix.trident.core

internal class DevelopmentSettingsProvider(private val deviceSettings: DeviceInfoCollector) :
    () -> Any? {
    override fun invoke(): Any? =
        deviceSettings.getSystemSetting("development_settings_enabled")
}
