/*
 * Reacts to OTP state changes on the text challenge fragment. The new state is recorded first, and
 * then pending runnables on the fragment's main handler are removed according to that state. Any
 * other state is only recorded.
 */
package `in`.dortarix.trident.ui

/**
 * Stores the new OTP state and cancels pending auto-read and auto-submit callbacks as needed.
 */
internal class OtpStateHandler(
    private val otpFragment: TextChallengeFragment
) : (OtpState) -> Unit {
    override fun invoke(state: OtpState) {
        // The state is assigned before the when, so states that reach the empty branch are stored
        // too.
        otpFragment.otpState = state
        when (state) {
            // Only auto-submit is cancelled here, and the auto-read timeout keeps running.
            OtpState.STOP_AUTO_SUBMIT ->
                otpFragment
                    .mainHandler
                    .removeCallbacks(
                        otpFragment.autoSubmitRunnable
                    )
            OtpState.SUBMITTING -> {
                otpFragment
                    .mainHandler.run {
                        removeCallbacks(otpFragment.autoReadTimeoutRunnable)
                        removeCallbacks(otpFragment.autoSubmitRunnable)
                    }
                val bottomSheet = otpFragment.otpBottomSheet
                // While submitting, the user can no longer dismiss the bottom sheet, and a null
                // sheet is skipped.
                bottomSheet?.isCancelable = false
            }
            OtpState.ENTER_OTP_MANUAL -> {
                otpFragment
                    .mainHandler.run {
                        removeCallbacks(otpFragment.autoReadTimeoutRunnable)
                        removeCallbacks(otpFragment.autoSubmitRunnable)
                    }
            }
            else -> {}
        }
    }
}
