/*
 * Reads the "end_button_behavior" secure setting and maps the number to its integer text through
 * IntToStringFunction2.
 */
package `in`.dortarix.trident.core

internal class EndButtonBehaviorLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        return getSecureSettingMapped(owner, "end_button_behavior", IntToStringFunction2)
    }
}
