package `in`.dortarix.trident.core

import java.util.Locale

/**
 * Reads Locale properties of the default locale, not the system locale
 */
internal class LocaleProvider(private val deviceSettings: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        val locale = Locale.getDefault()
        // Formats as language-country from the default locale, e.g. "en-US".
        return "${locale.language}-${locale.country}"
    }
}
