/*
 * Returns "true" when the "rtt_calling_mode" secure setting starts with "1", and "false"
 * otherwise.
 */
package `in`.dortarix.trident.core

internal class RttCallingModeReader(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? = settings.getSecureSetting("rtt_calling_mode").startsWith("1").toString()
}
