package `in`.dortarix.trident.core

/** Reads the `screen_brightness` setting. */
internal class ScreenBrightnessSetting(private val store: DeviceInfoCollector) :
    () -> String? by { store.secureSetting(SCREEN_BRIGHTNESS, IntStringMapper) }

/** Key for the `screen_brightness` setting. */
internal const val SCREEN_BRIGHTNESS: String = "screen_brightness"
