package `in`.dortarix.trident.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Widens the OTP field's letter spacing and applies the OTP text style.
 */
internal class OtpTextLetterSpacingCoroutine(
    private val viewModel: AutoReadOtpFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs for non-empty input. A spacing of 0.4em separates digits, and the hint coroutine resets
     * it to 0.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.binding.otpField.letterSpacing = 0.4f
        ViewStyler.applyTextStyle(
            viewModel.binding.otpField,
            viewModel.sheetCustomization.otpText
        )
    }
}
