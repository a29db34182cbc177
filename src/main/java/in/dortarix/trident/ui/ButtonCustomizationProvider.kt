/*
 * Returns the submit button customization from the fragment's view model UI customization, read
 * each time it is invoked.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.ButtonCustomization

internal class ButtonCustomizationProvider(
    private val fragment: SingleSelectChallengeFragment
) : Function0<ButtonCustomization> {

    override fun invoke(): ButtonCustomization {
        return fragment.viewModel.uiCustomization.submitButtonCustomization
    }
}
