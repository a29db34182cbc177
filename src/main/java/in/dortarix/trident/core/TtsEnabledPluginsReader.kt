/*
 * Reads the "tts_enabled_plugins" global setting through the collector, mapping its value with
 * IntStringConverter2.
 */
package `in`.dortarix.trident.core

internal class TtsEnabledPluginsReader(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? = settings.getGlobalSettingMapped("tts_enabled_plugins", IntStringConverter2)
}
