/*
 * Returns the secure setting sound_effects_enabled from the collector, possibly null.
 */
package `in`.dortarix.trident.core

internal class SoundEffectsEnabledProvider(private val deviceSettings: DeviceInfoCollector) :
    () -> Any? {
    override fun invoke(): Any? = deviceSettings.getSecureSetting("sound_effects_enabled")
}
