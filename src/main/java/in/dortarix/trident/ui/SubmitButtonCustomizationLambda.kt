package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.ButtonCustomization

/** Returns the submit button customization from the view model, if any. */
class SubmitButtonCustomizationLambda(private val fragment: OobChallengeFragment) : () -> Any? {
    /**
     * The customization is read again on every call, so later changes on the view model are picked
     * up.
     */
    override fun invoke(): ButtonCustomization? =
        fragment.viewModel.uiCustomization.getSubmitButtonCustomization()
}
