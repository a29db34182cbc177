/*
 * Sets resend visibility from the flag, treating null as false, but skips this while otpState is
 * POPULATING.
 */
package `in`.dortarix.trident.ui

class PopulatingStateLambda(private val fragment: AutoReadOtpFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (fragment.otpState != OtpState.POPULATING) {
            fragment.updateResendVisibility(it ?: false)
        }
    }
}
