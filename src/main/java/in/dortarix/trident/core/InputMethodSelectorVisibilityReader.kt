/*
 * Returns the input_method_selector_visibility secure setting exactly as the collector reads it,
 * with no conversion.
 */
package `in`.dortarix.trident.core

class InputMethodSelectorVisibilityReader(private val settings: DeviceInfoCollector) : () -> Any? {

    override fun invoke(): Any? {
        val value = settings.getSecureSetting("input_method_selector_visibility")
        return value
    }
}
