package `in`.dortarix.trident.core

/** Whether screen-lock sounds play (system lockscreen_sounds_enabled), as true/false. */
internal class LockSoundsProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSystemSetting("lockscreen_sounds_enabled")
}
