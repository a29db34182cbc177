package `in`.dortarix.trident.core

/** Returns the default_input_method setting, or null. */
internal class DefaultInputMethodProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * The raw string is passed on without any mapping.
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSetting(settings, "default_input_method")
}
