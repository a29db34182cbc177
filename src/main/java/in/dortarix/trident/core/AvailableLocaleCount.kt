/*
 * Reports how many locales the runtime offers, as a decimal string.
 */
package `in`.dortarix.trident.core

import java.util.Locale

object AvailableLocaleCount : () -> Any? {

    override fun invoke(): Any? {
        return Locale.getAvailableLocales().size.toString()
    }
}
