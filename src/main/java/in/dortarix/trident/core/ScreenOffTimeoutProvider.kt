package `in`.dortarix.trident.core

import android.provider.Settings

/** The screen-off timeout in milliseconds (system screen_off_timeout), or null. */
internal class ScreenOffTimeoutProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = Settings.System.getString(settings.context.contentResolver, "screen_off_timeout")
}
