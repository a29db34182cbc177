/*
 * Updates the auto-read screen's resend row and fallback sub text from a challenge response.
 */
package `in`.dortarix.trident.ui

import android.view.View
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.AcsChallengeResponse

/**
 * Shows or hides the resend row and picks the matching sub text.
 */
internal class SubtextUpdater(
    private val timerFragment: AutoReadOtpFragment
) : (AcsChallengeResponse?) -> Unit {
    override fun invoke(response: AcsChallengeResponse?) {
        // With a resend label, the row is shown and the try-resend text is chosen. Without one,
        // the row is made INVISIBLE, which keeps its layout space, resend is disabled in the
        // shared view model, and the try-later text is chosen.
        timerFragment.subtextTryResend =
            if (response?.resendInformationLabel != null) {
                timerFragment.binding.resendRow.visibility = View.VISIBLE
                timerFragment.getString(R.string.subtext_try_resend)
            } else {
                timerFragment.binding.resendRow.visibility = View.INVISIBLE
                timerFragment.otpStateViewModel.resendEnabled = false
                timerFragment.getString(R.string.subtext_try_later)
            }
        // The chosen text is always stored in subtextTryResend, but it is written to the sub text
        // view only when that view is already visible.
        if (timerFragment.binding.subText.visibility == View.VISIBLE)
            timerFragment.binding.subText.text = timerFragment.subtextTryResend
    }
}
