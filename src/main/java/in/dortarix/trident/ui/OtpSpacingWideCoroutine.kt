package `in`.dortarix.trident.ui

/** Applies wide letter spacing to the OTP field. */
internal fun TextChallengeFragment.applyOtpSpacingWide() {
    // Letter spacing is in ems, so 0.4f adds 0.4 of the text size between digits.
    otpField.letterSpacing = 0.4f
}
