/*
 * Reads the "mute_streams_affected" secure setting and converts the number to integer text with
 * IntToStringFunction3.
 */
package `in`.dortarix.trident.core

internal class MuteStreamsLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        return getSecureSettingMapped(owner, "mute_streams_affected", IntToStringFunction3)
    }
}
