/*
 * Applies a challenge response to the OTP screen's buttons. The submit label is always applied,
 * even when it is null, and the resend button is shown with its label only when the response
 * carries one.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.AcsChallengeResponse

/**
 * Updates the submit button text and shows the resend button only when a resend text is present.
 */
internal class ResendButtonUpdater(
    private val otpFragment: TextChallengeFragment
) : (AcsChallengeResponse?) -> Unit {
    override fun invoke(response: AcsChallengeResponse?) {
        otpFragment.submitButton.applyButtonText(
            response?.submitAuthenticationLabel,
            otpFragment.getUiCustomization().submitButtonCustomization
        )
        // The also block returns the non-null label, so the elvis branch hides the resend button
        // only when the response or its resend label is null.
        response
            ?.resendInformationLabel
            ?.also { label ->
                ViewStyler.setVisibleIf(otpFragment.resendButton, true)
                otpFragment.resendButton.applyButtonText(
                    label,
                    otpFragment.getUiCustomization().resendButtonCustomization
                )
            }
            ?: ViewStyler.setVisibleIf(otpFragment.resendButton, false)
    }
}
