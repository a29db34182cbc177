/*
 * Returns the text box customization from the owner's auto-read view model at every call.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.TextBoxCustomization

internal class TextBoxCustomizationGetter(
    private val owner: AutoReadOtpFragment
) : Function0<TextBoxCustomization> {

    override fun invoke(): TextBoxCustomization {
        return owner.autoReadViewModel.uiCustomization.textBoxCustomization
    }
}
