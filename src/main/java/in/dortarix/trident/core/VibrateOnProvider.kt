package `in`.dortarix.trident.core

/** Returns the vibrate_on setting, or null. */
internal class VibrateOnProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * No converter is supplied, unlike user_rotation. The 6 goes through as the mapped reader's
     * extra argument.
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSettingMapped(settings, "vibrate_on", null, 6)
}
