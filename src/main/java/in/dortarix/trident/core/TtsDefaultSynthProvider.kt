/*
 * Returns the global setting tts_default_synth, passing IntStringMapper as the mapper.
 */
package `in`.dortarix.trident.core

internal class TtsDefaultSynthProvider(private val deviceSettings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? = deviceSettings.getGlobalSettingMapped("tts_default_synth", IntStringMapper)
}
