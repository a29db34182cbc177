/*
 * Supplies the vibrate_when_ringing secure setting through DeviceInfoCollector's mapped lookup.
 */
package `in`.dortarix.trident.core

/** Returns the vibrate_when_ringing setting, or null. */
internal class VibrateWhenRingingProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * The converter is null here, so only the trailing 6 goes along with the key.
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSettingMapped(settings, "vibrate_when_ringing", null, 6)
}
