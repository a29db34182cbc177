package `in`.dortarix.trident.core

import org.json.JSONArray

/** Returns enabled_accessibility_services split on ":" as a JSONArray, or null. */
internal class EnabledAccessibilityServicesProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * Colon-separated entries; for example, "a/.S:b/.T" becomes ["a/.S","b/.T"]. An empty setting
     * gives [""].
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSetting(settings, "enabled_accessibility_services")
            ?.split(":")
            ?.let { JSONArray(it) }
}
