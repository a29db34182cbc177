/*
 * Returns getRampingRingerEnabled for the owning collector each time it is invoked.
 */
package `in`.dortarix.trident.core

internal class DeviceIdLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        return getRampingRingerEnabled(owner)
    }
}
