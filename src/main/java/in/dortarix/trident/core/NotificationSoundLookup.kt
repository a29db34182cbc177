/*
 * Reads the "notification_sound" system setting as a string through the owner's content resolver;
 * the result is null when the setting is absent.
 */
package `in`.dortarix.trident.core

import android.provider.Settings

internal class NotificationSoundLookup(
    private val owner: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? {
        val contentResolver = owner.context.contentResolver
        return Settings.System.getString(contentResolver, "notification_sound")
    }
}
