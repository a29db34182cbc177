/*
 * Reads the "dtmf_tone" secure setting through getSecureSettingMapped, called without a mapping
 * function.
 */
package `in`.dortarix.trident.core

internal class DtmfToneLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        return getSecureSettingMapped(owner, "dtmf_tone")
    }
}
