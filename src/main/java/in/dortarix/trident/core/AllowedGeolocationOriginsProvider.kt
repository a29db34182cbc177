/*
 * Supplies the allowed_geolocation_origins secure setting as a zero-argument function for device
 * data collection.
 */
package `in`.dortarix.trident.core

/** Returns the allowed_geolocation_origins setting value. */
internal class AllowedGeolocationOriginsProvider(
    private val settings: DeviceInfoCollector
) : Function0<Any?> {
    /**
     * Passes the lookup to DeviceInfoCollector.getSecureSetting with no mapping.
     */
    override fun invoke(): Any? =
        DeviceInfoCollector.getSecureSetting(settings, "allowed_geolocation_origins")
}
