/*
 * Extracts the "otp" field from a JSON result string and passes it on; only a null result is
 * logged as a parse error.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.JsonBuilder
import org.json.JSONObject

internal class OtpResponseParser(
    private val owner: TextChallengeFragment,
    private val onOtpParsed: (String) -> Unit
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        (if (result != null) {
            try {
                JSONObject(result)
            } catch (e: Exception) {
                // Malformed JSON becomes an empty object, so optString yields "" and onOtpParsed
                // still runs with an empty string.
                JSONObject()
            }
        } else {
            null
        }?.optString("otp"))?.apply(onOtpParsed)
            ?: owner.otpViewModel.tracker.logEvent("otp_parse_error", JsonBuilder.create("error", "Unable to parse OTP"))
    }
}
