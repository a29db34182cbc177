/*
 * Returns the fragment's text box customization, read from its customization each time it is
 * invoked.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.TextBoxCustomization

internal class TextBoxCustomizationGetter2(
    private val fragment: TextChallengeFragment
) : () -> TextBoxCustomization {

    override fun invoke(): TextBoxCustomization {
        return fragment.customization.textBoxCustomization
    }
}
