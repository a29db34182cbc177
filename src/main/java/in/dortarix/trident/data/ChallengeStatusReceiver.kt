package `in`.dortarix.trident.data

import androidx.annotation.Keep

/** The host's callbacks for the end of a challenge. */
@Keep
interface ChallengeStatusReceiver {
    fun completed(completionEvent: CompletionEvent)
    fun cancelled()
    fun timedout()
    fun protocolError(protocolErrorEvent: ProtocolErrorEvent)
    fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)
}
