/*
 * Records the same unavailable-reason code under two keys in the collector's map, and returns
 * whatever the second put returns.
 */
package `in`.dortarix.trident.core

internal class ErrorCodeRegistrar(
    private val settings: DeviceInfoCollector,
) : () -> Any? {
    override fun invoke(): Any? {
        settings.unavailableReasons.put("A040", "RE04")
        return settings.unavailableReasons.put("A149", "RE04")
    }
}
