package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** Size (sp), style and colour of a text. */
@Keep
data class TextCustomization(
    val fontSize: Int = 14,
    val fontStyle: FontStyle = FontStyle.REGULAR,
    val color: String = "#212121",
)
