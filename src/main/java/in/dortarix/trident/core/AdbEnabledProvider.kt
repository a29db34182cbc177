package `in`.dortarix.trident.core

/** Whether USB debugging is on (global adb_enabled), as true/false. */
internal class AdbEnabledProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getGlobalSettingMapped("adb_enabled", null)
}
