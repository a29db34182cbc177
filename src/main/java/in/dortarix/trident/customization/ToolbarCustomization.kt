package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The challenge screen's top bar. */
@Keep
data class ToolbarCustomization(
    val backgroundColor: String = "#1E6FD9",
    val statusBarColor: String? = null,
    val textColor: String = "#FFFFFF",
    val textFontSize: Int = 18,
    val textFontStyle: FontStyle = FontStyle.SEMI_BOLD,
    val headerText: String = "Secure checkout",
    val buttonText: String = "Cancel",
    val useCloseIcon: Boolean = false,
    val iconBackgroundColor: String = "#FFFFFF",
)
