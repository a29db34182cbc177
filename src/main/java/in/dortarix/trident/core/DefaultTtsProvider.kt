package `in`.dortarix.trident.core

/** The default text-to-speech rate (secure tts_default_rate), or null. */
internal class DefaultTtsProvider(
    private val settings: DeviceInfoCollector
) : () -> Any? {
    override fun invoke(): Any? = settings.getSecureSetting("tts_default_rate")
}
