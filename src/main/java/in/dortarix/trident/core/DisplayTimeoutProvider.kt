package `in`.dortarix.trident.core

/** The time after the display goes off until the lock engages (secure lock_screen_lock_after_timeout), or null. */
internal class DisplayTimeoutProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSecureSetting("lock_screen_lock_after_timeout")
}
