package `in`.dortarix.trident.core

/** Returns the user_rotation setting mapped through [IntToStringFunction]. */
internal class UserRotationProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * IntToStringFunction converts the int value to text. The trailing 2 goes through unchanged as
     * the mapped reader's extra argument.
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSettingMapped(settings, "user_rotation", IntToStringFunction, 2)
}
