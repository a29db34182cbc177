package `in`.dortarix.trident.core

/** Returns the http_proxy global setting, or null. */
internal class HttpProxyProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * Read from global settings, unlike the secure keys used elsewhere.
     */
    override fun invoke(): Any? = DeviceInfoCollector.getGlobalSetting(settings, "http_proxy")
}
