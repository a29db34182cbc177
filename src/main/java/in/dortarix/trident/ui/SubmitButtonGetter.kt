package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.SubmitButtonCustomization

/**
 * Reads the submit button customization from the fragment's view model on every call.
 */
internal class SubmitButtonGetter(
    private val owner: MultiSelectChallengeFragment
) : Function0<SubmitButtonCustomization?> {

    override fun invoke(): SubmitButtonCustomization? {
        return owner.viewModel.uiCustomization.submitButtonCustomization
    }
}
