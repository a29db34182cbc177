/*
 * Turns one ErrorData into the matching status receiver callback after telling the session that
 * the challenge is done. The error kind picks one of protocolError, runtimeError or timedout.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.data.ErrorMessage
import `in`.dortarix.trident.data.ProtocolErrorEvent
import `in`.dortarix.trident.data.RuntimeErrorEvent

internal class ErrorHandlingAction constructor(
    private val challengeSession: ChallengeSession,
    private val errorData: ErrorData
) : Function0<Unit> {

    override fun invoke() {
        val callbackNotifier = challengeSession
        // This is called first for every kind, before any receiver callback.
        callbackNotifier.onChallengeCompleted()
        val errorKind = errorData
        when (errorKind.errorType) {
            ErrorKind.PROTOCOL_ERROR -> {
                // Builds the error message with component "C" and message type "CRes", and takes
                // the version from the session.
                val protocolError = ErrorMessage(
                    errorKind.errorCode,
                    "C",
                    errorKind.errorDesc,
                    errorKind.errorDetail,
                    "CRes",
                    challengeSession.messageVersion
                )
                val protocolErrorEvent = ProtocolErrorEvent(
                    challengeSession.sdkTransactionId,
                    protocolError
                )
                challengeSession.statusReceiver.protocolError(protocolErrorEvent)
            }

            ErrorKind.RUNTIME_ERROR -> {
                val callbackNotifier = challengeSession
                val statusReceiver = callbackNotifier.statusReceiver
                // Only the code and description are passed on, so runtime errors lose the detail
                // text.
                val runtimeErrorEvent = RuntimeErrorEvent(
                    errorKind.errorCode,
                    errorKind.errorDesc
                )
                statusReceiver.runtimeError(runtimeErrorEvent)
            }

            ErrorKind.TIMEOUT -> {
                // Timeouts pass no error data to the receiver.
                challengeSession.statusReceiver.timedout()
            }
        }
    }
}
