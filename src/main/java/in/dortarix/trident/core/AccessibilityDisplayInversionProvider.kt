/*
 * Returns the display inversion accessibility secure setting as text, or null, on each call.
 */
package `in`.dortarix.trident.core

class AccessibilityDisplayInversionProvider(private val deviceDetails: DeviceInfoCollector) : () -> String? {
    override fun invoke(): String? =
        deviceDetails.getSecureSetting("accessibility_display_inversion_enabled")
}
