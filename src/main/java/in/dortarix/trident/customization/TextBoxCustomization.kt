package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The OTP field: text, colours and its border. */
@Keep
data class TextBoxCustomization(
    val textFontSize: Int = 18,
    val textFontStyle: FontStyle = FontStyle.REGULAR,
    val textColor: String = "#212121",
    val hintTextColor: String = "#8A8A8A",
    val focusedColor: String = "#1E6FD9",
    val cornerRadius: Double = 4.0,
    val useBoxedLayout: Boolean = true,
    val borderWidth: Double = 1.0,
    val borderColor: String = "#8A8A8A",
    val useNumericInputField: Boolean = true,
)
