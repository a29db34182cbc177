/*
 * Handles an ACS challenge response; only a non-null response whose transStatus is "Y" reports
 * completion to the host and closes the session.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.data.CompletionEvent

internal class ChallengeCompletionListener(
    private val session: ChallengeSession,
    private val request: ChallengeRequest
) : (AcsChallengeResponse?) -> Unit {
    override fun invoke(response: AcsChallengeResponse?) {
        if (response != null && response.transStatus == "Y") {
            val reason = response.transStatusReason ?: "Y"
            // The host hears completion before onChallengeCompleted dispatches the idle state.
            session.statusReceiver.completed(CompletionEvent(request.sdkTransID, reason))
            session.onChallengeCompleted()
        }
    }
}
