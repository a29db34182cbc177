package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The weight a text is drawn in; FontCustomization gives the typeface of each. */
@Keep
enum class FontStyle { REGULAR, BOLD, SEMI_BOLD }
