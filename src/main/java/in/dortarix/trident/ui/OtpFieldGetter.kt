/*
 * Returns the owner's current OTP UI customization at each call, which may be null.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.UiCustomization

internal class OtpFieldGetter(
    private val owner: TextChallengeFragment
) : Function0<UiCustomization?> {

    override fun invoke(): UiCustomization? {
        return owner.otpViewModel.uiCustomization
    }
}
