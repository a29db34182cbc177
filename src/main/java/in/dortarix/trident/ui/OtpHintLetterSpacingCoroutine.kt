package `in`.dortarix.trident.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Resets the OTP field's letter spacing and shows the OTP hint.
 */
internal class OtpHintLetterSpacingCoroutine(
    private val viewModel: AutoReadOtpFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs for an empty field. Zero spacing shows the hint at its normal width.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.binding.otpField.letterSpacing = 0f
        ViewStyler.applyTextStyle(
            viewModel.binding.otpField,
            viewModel.sheetCustomization.otpHint
        )
    }
}
