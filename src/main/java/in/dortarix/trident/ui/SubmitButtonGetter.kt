/*
 * Returns the submit button customization from the owner's view model each time it is called.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.ButtonCustomization

internal class SubmitButtonGetter(
    private val owner: MultiSelectChallengeFragment
) : Function0<ButtonCustomization> {

    override fun invoke(): ButtonCustomization {
        return owner.viewModel.uiCustomization.submitButtonCustomization
    }
}
