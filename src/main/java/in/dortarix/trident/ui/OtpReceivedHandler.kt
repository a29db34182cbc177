/*
 * Handles an OTP delivered to the text challenge. It publishes the code and fills the field,
 * cancels pending timers and then decides whether to auto-submit. Empty codes are ignored.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.SdkGlobals
import android.util.Log
import org.json.JSONObject

internal class OtpReceivedHandler(
    private val owner: TextChallengeFragment
) : (String) -> Unit {
    override fun invoke(otp: String) {
        try {
            if (otp.isNotEmpty()) {
                owner.challengeViewModel.mutableMessage.value = otp
                owner.otpField.apply {
                    setText(otp)
                    setSelection(text.length)
                }
                owner.otpViewModel.tracker.logEvent(
                    "system", "info", "otp_field",
                    JSONObject().put("sms_populated", "true")
                )
                // Both callbacks are cleared first so an earlier auto-read timeout or auto-submit
                // cannot fire against the new code.
                owner.mainHandler.removeCallbacks(owner.autoReadTimeoutRunnable)
                owner.mainHandler.removeCallbacks(owner.autoSubmitRunnable)
                // A current error stops auto-submit, and null counts as no error. Otherwise the
                // global setting decides, and if it allows, submission is scheduled: 5 seconds
                // gives a 5000 ms delay.
                if (owner.challengeViewModel.mutableError.value ?: false) {
                    owner.otpState = OtpState.STOP_AUTO_SUBMIT
                    owner.updateOtpStateUi()
                } else if (!SdkGlobals.otpConfigs.enableAutoSubmit) {
                    owner.otpState = OtpState.STOP_AUTO_SUBMIT
                    owner.challengeViewModel.mutableTitle.value = OtpState.STOP_AUTO_SUBMIT
                } else {
                    owner.mainHandler.postDelayed(owner.autoSubmitRunnable, SdkGlobals.otpConfigs.autoSubmitTimeInSeconds * 1000L)
                    owner.otpState = OtpState.POPULATING
                    owner.challengeViewModel.mutableTitle.value = OtpState.POPULATING
                }
            }
        } catch (e: Exception) {
            // Any exception is logged here and not rethrown to the caller.
            Log.e("OtpReceivedHandler", "Failed to handle received OTP", e)
        }
    }
}
