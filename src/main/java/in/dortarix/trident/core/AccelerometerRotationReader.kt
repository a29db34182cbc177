/*
 * Reads the "accelerometer_rotation" secure setting through the collector and returns its raw
 * string unchanged.
 */
package `in`.dortarix.trident.core

internal class AccelerometerRotationReader(
    private val settings: DeviceInfoCollector,
) : () -> String? {
    override fun invoke(): String? = settings.getSecureSetting("accelerometer_rotation")
}
