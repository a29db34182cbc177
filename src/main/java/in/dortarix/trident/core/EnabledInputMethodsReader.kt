/*
 * Splits the enabled_input_methods secure setting on colons into a JSONArray; a null setting
 * yields null.
 */
package `in`.dortarix.trident.core

import org.json.JSONArray

class EnabledInputMethodsReader(private val settings: DeviceInfoCollector) : () -> Any? {

    override fun invoke(): Any? {
        return settings.getSecureSetting("enabled_input_methods")?.split(":")?.let { JSONArray(it) }
    }
}
