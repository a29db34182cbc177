/*
 * Fills the OTP field with a code read from SMS and decides whether it is submitted automatically.
 * A non-empty code is shown in the field, copied into the challenge view model, logged and marks
 * the owner as auto-read and submitted. An empty code does nothing, and any exception is caught
 * and dropped.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.SdkGlobals
import org.json.JSONObject

internal class OtpPopulateAction(
    private val owner: TextChallengeFragment
) : Function1<String, Unit> {

    override fun invoke(otp: String) {
        try {
            if (otp.isNotEmpty()) {
                owner.otpField.setText(otp)
                owner.challengeViewModel.mutableMessage.value = otp
                owner.otpViewModel.analyticsLogger.log(
                    category = "system",
                    level = "info",
                    label = "otp_field",
                    data = JSONObject().apply {
                        put("sms_populated", "true")
                    }
                )
                owner.autoReadPending = true
                owner.autoReadStarted  = true
                owner.challengeViewModel.isSubmitted = true
                // Any queued submit is removed before posting, so at most one runnable stays
                // pending; 3 seconds gives a 3000 ms delay.
                if (SdkGlobals.otpConfigs.enableAutoSubmit) {
                    owner.otpState = OtpState.POPULATING
                    owner.mainHandler.removeCallbacks(owner.autoSubmitRunnable)
                    owner.mainHandler.postDelayed(
                        owner.autoSubmitRunnable,
                        SdkGlobals.otpConfigs.autoSubmitTimeInSeconds * 1000L,
                    )
                } else {
                    // With auto-submit off, the state blocks it and a queued submit is withdrawn.
                    owner.otpState = OtpState.STOP_AUTO_SUBMIT
                    owner.mainHandler.removeCallbacks(owner.autoSubmitRunnable)
                }
            }
        } catch (e: Exception) {
        }
    }
}
