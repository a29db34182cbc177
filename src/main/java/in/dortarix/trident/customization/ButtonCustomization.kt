package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** A button's colours, text and shape. */
@Keep
data class ButtonCustomization(
    val backgroundColor: String = "#1E6FD9",
    val textColor: String = "#FFFFFF",
    val fontSize: Int = 16,
    val fontStyle: FontStyle = FontStyle.SEMI_BOLD,
    val cornerRadius: Double = 6.0,
    val showCapitalizedText: Boolean = true,
    /** Space above the button, in dp. */
    val marginTop: Int = 8,
)
