/*
 * Returns the OTP sheet customization from the owner's autoReadViewModel UI customization, read
 * afresh on each call.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.OtpSheetCustomization

class OtpSheetCustomizationProvider(
    val owner: AutoReadOtpFragment
) : () -> OtpSheetCustomization by {
    owner.autoReadViewModel.uiCustomization.otpSheetCustomization
}
