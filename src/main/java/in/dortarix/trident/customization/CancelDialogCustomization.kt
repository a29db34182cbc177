package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The sheet that asks before a challenge is cancelled. */
@Keep
data class CancelDialogCustomization(
    val headerText: String = "Cancel payment?",
    val headerTextCustomization: TextCustomization = TextCustomization(18, FontStyle.BOLD),
    val contentText: String = "The payment will not be completed.",
    val contentTextCustomization: TextCustomization = TextCustomization(),
    val continueButtonText: String = "Continue",
    val continueButtonCustomization: ButtonCustomization = ButtonCustomization(),
    val exitButtonText: String = "Exit",
    val exitButtonCustomization: ButtonCustomization = ButtonCustomization("#FFFFFF", "#1E6FD9"),
    val dimAmount: Float = 0.6f,
)
