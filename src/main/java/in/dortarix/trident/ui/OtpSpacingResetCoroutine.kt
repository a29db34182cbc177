package `in`.dortarix.trident.ui

/** Resets OTP letter spacing to default. */
internal fun TextChallengeFragment.resetOtpSpacingDefault() {
    // Zero ems restores the default spacing that applyOtpSpacingWide sets to 0.4.
    otpField.letterSpacing = 0f
}
