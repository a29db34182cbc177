/*
 * Sends a serialized challenge error to the ACS URL, then ends the challenge's loading state.
 * Calling the object as a suspend function only runs send.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.networking.AcsRequestCoroutine
import `in`.dortarix.trident.ui.UpdateLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ChallengeErrorSender(
    private val acsUrl: String,
    private val challengeError: ProtocolErrorDetails,
    private val challengeSession: ChallengeSession,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = send()

    suspend fun send() {
        val challengeError = challengeError.toString()
        val tracker = challengeSession.analyticsTracker
        // The request runs on the IO dispatcher. If execute throws, the loading update, the
        // logging and onComplete are all skipped.
        val response = withContext(Dispatchers.IO) {
            AcsRequestCoroutine(
                tracker,
                acsUrl,
                challengeError
            ).execute()
        }
        // This runs back on the caller's context, once the response is in hand.
        challengeSession.dispatchEvent(UpdateLoadingState(false))
        challengeSession.analyticsTracker.trackEvent(
            "trident",
            "info",
            "challenge_error_response",
            JSONObject().apply {
                put("response", response)
            }
        )
        onComplete.invoke()
    }
}
