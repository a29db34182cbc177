package `in`.dortarix.trident.core

/** Whether new alarms are announced (global announce_new_alarms), or null. */
internal class PreviousMonthAdapter(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getGlobalSetting("announce_new_alarms")
}
