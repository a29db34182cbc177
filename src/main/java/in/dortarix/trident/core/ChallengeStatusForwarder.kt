/*
 * Wraps the host's ChallengeStatusReceiver: each of the five outcomes goes through forward.
 * forward logs a challenge_status event with the status and any detail, then posts to the main
 * looper a step that hides the loader and calls the same method on the wrapped receiver. The
 * logging happens on the calling thread, before the host hears of the outcome.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.data.ChallengeStatusReceiver
import `in`.dortarix.trident.data.CompletionEvent
import `in`.dortarix.trident.data.ProtocolErrorEvent
import `in`.dortarix.trident.data.RuntimeErrorEvent
import org.json.JSONObject

/**
 * Hands the end of a challenge to the host's receiver, on the main thread, after logging it and
 * hiding the loader that doChallenge showed.
 */
class ChallengeStatusForwarder internal constructor(
    private val completionEvent: ChallengeStatusReceiver,
    private val tracker: AnalyticsLogger,
    private val hideLoaderAction: () -> Unit,
) : ChallengeStatusReceiver {

    private fun forward(status: String, data: JSONObject, call: () -> Unit) {
        // put adds the status to the object passed in, so completed logs, for example,
        // {transStatus: Y, status: completed}.
        tracker.trackEvent("trident", "info", "challenge_status", data.put("status", status))
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            hideLoaderAction()
            call()
        }
    }

    override fun completed(completionEvent: CompletionEvent) =
        forward("completed", JSONObject().put("transStatus", completionEvent.transactionStatus)) {
            // this. is needed because the parameter of the same name hides the wrapped receiver.
            this.completionEvent.completed(completionEvent)
        }

    override fun cancelled() = forward("cancelled", JSONObject()) { completionEvent.cancelled() }

    override fun timedout() = forward("timedout", JSONObject()) { completionEvent.timedout() }

    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) =
        forward("protocol_error", JSONObject().put("errorCode", protocolErrorEvent.errorMessage.errorCode)) {
            completionEvent.protocolError(protocolErrorEvent)
        }

    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) =
        forward("runtime_error", JSONObject().put("errorCode", runtimeErrorEvent.errorCode)) {
            completionEvent.runtimeError(runtimeErrorEvent)
        }
}
