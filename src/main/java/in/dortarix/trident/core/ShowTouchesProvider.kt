package `in`.dortarix.trident.core

/** Whether taps are shown on screen (system show_touches), as true/false. */
internal class ShowTouchesProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSystemSetting("show_touches")
}
