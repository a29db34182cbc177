/*
 * Returns "true" when the "secure_frp_mode" secure setting starts with "1", and "false" otherwise.
 */
package `in`.dortarix.trident.core

internal class SecureFrpModeReader(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? = settings.getSecureSetting("secure_frp_mode").startsWith("1").toString()
}
