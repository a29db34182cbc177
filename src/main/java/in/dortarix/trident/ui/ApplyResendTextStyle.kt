/*
 * Styles the OTP sheet's resend text view from the active-resend customization, applying font
 * style, then size, then color, as a coroutine block.
 */
package `in`.dortarix.trident.ui

import android.graphics.Color
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope

internal class ApplyResendTextStyle(private val viewModel: AutoReadOtpFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized color string, so a bad
     * configured value fails after style and size are already applied.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val textView = viewModel.binding.resendText

        // Apply font style
        ViewStyler.applyFontStyle(
            textView,
            viewModel.autoReadViewModel.uiCustomization.otpSheetCustomization
                .resendActiveText.fontStyle
        )

        // Apply font size
        val fontSize = viewModel.autoReadViewModel.uiCustomization.otpSheetCustomization
            .resendActiveText.fontSize
        // Size is set in scaled pixels, so the configured number follows the user's system font
        // scale.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            fontSize.toFloat()
        )

        // Apply text color
        textView.setTextColor(
            Color.parseColor(
                viewModel.autoReadViewModel.uiCustomization.otpSheetCustomization
                    .resendActiveText.color
            )
        )
    }
}
