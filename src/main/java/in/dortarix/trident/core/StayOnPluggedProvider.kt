package `in`.dortarix.trident.core

/** Which chargers keep the screen on (global stay_on_while_plugged_in), as its number. */
internal class StayOnPluggedProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getGlobalSettingMapped("stay_on_while_plugged_in", IntStringMapper)
}
