package `in`.dortarix.trident.core

/** Returns the android_id setting, or null. */
internal class AndroidIdProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * The raw string is passed on without any mapping.
     */
    override fun invoke(): Any? = DeviceInfoCollector.getSecureSetting(settings, "android_id")
}
