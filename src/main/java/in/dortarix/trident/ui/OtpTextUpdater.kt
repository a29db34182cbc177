package `in`.dortarix.trident.ui

/**
 * Writes the given text into the OTP field when it differs from the current content.
 */
internal class OtpTextUpdater(
    private val otpFragment: TextChallengeFragment
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        val editable = otpFragment.otpField.text.toString()
        // A null text never equals the current string, so null clears the field; equal text is
        // left as is.
        if (text != editable) otpFragment.otpField.setText(text)
    }
}
