package `in`.dortarix.trident.core

/** The package verifier's user consent (global package_verifier_user_consent), or null. */
internal class PlayProtectProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getGlobalSetting("package_verifier_user_consent")
}
