package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.AcsChallengeResponse

/** Applies the response's submit label and the submit button customization
 *  to the submit button. */
internal class SubmitButtonBinder(private val fragment: OobChallengeFragment) : (AcsChallengeResponse?) -> Unit {
    /**
     * A null response passes a null label, which leaves the choice of button text to
     * ViewStyler.applyButtonText.
     */
    override fun invoke(response: AcsChallengeResponse?) {
        val b = fragment.binding

        ViewStyler.applyButtonText(
            b.submitButton,
            response?.oobContinueLabel,
            fragment.buttonCustomization
        )

    }
}
