package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The typefaces of the three font styles. */
@Keep
data class FontCustomization(
    val regular: IFont = IFont.SystemFont,
    val bold: IFont = IFont.SystemFont,
    val semiBold: IFont = IFont.SystemFont,
)
