package `in`.dortarix.trident.core

/** The apps redirected to the optimised battery mode (global apps_redirected_to_optimized), or null. */
internal class PreferenceStore(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getGlobalSetting("apps_redirected_to_optimized")
}
