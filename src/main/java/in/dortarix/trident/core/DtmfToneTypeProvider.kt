/*
 * Reads the dtmf_tone_type secure setting through the collector's mapped lookup on each call.
 */
package `in`.dortarix.trident.core

class DtmfToneTypeProvider(private val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.getSecureSettingMapped("dtmf_tone_type")
    }
}
