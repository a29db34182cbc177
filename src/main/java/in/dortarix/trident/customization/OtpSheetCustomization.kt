package `in`.dortarix.trident.customization

import androidx.annotation.Keep

/** The sheet that shows an OTP read from an SMS before it is submitted. */
@Keep
data class OtpSheetCustomization(
    val headerText: TextCustomization = TextCustomization(18, FontStyle.BOLD),
    val subText: TextCustomization = TextCustomization(),
    val otpHint: TextCustomization = TextCustomization(14, FontStyle.REGULAR, "#8A8A8A"),
    val otpText: TextCustomization = TextCustomization(22, FontStyle.BOLD),
    val resendTimerText: TextCustomization = TextCustomization(12),
    val stopSubmitText: TextCustomization = TextCustomization(14, FontStyle.SEMI_BOLD, "#1E6FD9"),
    val resendActiveText: TextCustomization = TextCustomization(14, FontStyle.SEMI_BOLD, "#1E6FD9"),
    val snackBarText: TextCustomization = TextCustomization(14, FontStyle.REGULAR, "#FFFFFF"),
    val submitButton: ButtonCustomization = ButtonCustomization(),
    val dimAmount: Float = 0.6f,
)
