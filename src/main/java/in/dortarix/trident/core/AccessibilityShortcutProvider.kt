package `in`.dortarix.trident.core

/** The accessibility shortcut's target services (secure accessibility_shortcut_target_service), or null. */
internal class AccessibilityShortcutProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSecureSetting("accessibility_shortcut_target_service")
}
