/*
 * Runs one challenge session. On construction it arms the SDK timeout, verifies the ACS signed
 * content to obtain the ACS URL and content key, and sends the first encrypted challenge request.
 * Requests, cancellations and error messages go out on IO coroutines through handler objects that
 * call back into the session. UI updates pass through dispatchEvent, which queues them until a
 * listener is set. onChallengeCompleted marks the session finished and cancels the timer, and
 * every send reads pair, which init must assign first.
 */
package `in`.dortarix.trident.core

import android.os.Handler
import android.os.Looper
import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.data.ChallengeParameters
import `in`.dortarix.trident.data.RuntimeErrorEvent
import `in`.dortarix.trident.security.AcsKeyExchange
import `in`.dortarix.trident.security.CardNetworkKeyStore
import `in`.dortarix.trident.security.EphemeralKeyPair
import `in`.dortarix.trident.security.JweCodec
import `in`.dortarix.trident.ui.EventHandlerReference
import `in`.dortarix.trident.ui.UpdateIdle
import `in`.dortarix.trident.ui.UpdateLoadingState
import `in`.dortarix.trident.ui.UpdateState
import java.security.interfaces.ECPrivateKey
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChallengeSession(
    internal val sdkTransactionId: String,
    internal val messageVersion: String,
    ephemeralKeyPair: EphemeralKeyPair,
    cardNetwork: CardNetwork,
    internal val challengeParameters: ChallengeParameters,
    internal val statusReceiver: ChallengeStatusForwarder,
    timeoutMinutes: Int,
    internal val analyticsTracker: AnalyticsLogger,
    internal val onFirstCRes: ChallengeScreenLauncher,
) : ChallengeConfig {

    /**
     * Null until the UI registers; while it is null, events collect in pendingEvents.
     */
    private var eventListener: EventHandlerReference? = null
    /**
     * Counter shared by requests: the first request reads 0, and each cancel increments before
     * formatting.
     */
    internal val resendCount = AtomicInteger(0)
    private val pendingEvents = LinkedList<UpdateState>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set when the challenge ends; onTimeout reads it so that a timeout racing completion does
     * nothing.
     */
    private val completed = AtomicBoolean(false)
    /**
     * Holds the JSON carrying acsURL and the content key from verifyAndDeriveKey; reading it
     * before init assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var pair: Pair<JSONObject, SecretKey>

    private val timeoutRunnable = Runnable { this.onTimeout() }

    init {
        // The SDK timeout fires unless the challenge completes first
        val clientTimeout = timeoutMinutes.toLong() * 60 * 1000
        // Posted before the try, so even a failed setup has a timer, which the catch cancels
        // through onChallengeCompleted.
        mainHandler.postDelayed(timeoutRunnable, clientTimeout)
        try {
            analyticsTracker.trackEvent("trident", "info", "challenge_info",
                JSONObject().apply {
                    put("sdkTransactionId", sdkTransactionId)
                    put("timeOut", clientTimeout)
                    put("messageVersion", messageVersion)
                })
            val cardNetworkCertificate = CardNetworkKeyStore.getCertificate(cardNetwork)
            pair = AcsKeyExchange.verifyAndDeriveKey(
                cardNetworkCertificate,
                challengeParameters.acsSignedContent,
                ephemeralKeyPair.keyPair.getPrivate() as ECPrivateKey,
                analyticsTracker
            )
            val challengeRequest = ChallengeRequest(
                challengeParameters.threeDSServerTransactionID,
                challengeParameters.acsTransactionID,
                messageVersion,
                formatThreeDigits(resendCount.get()),
                sdkTransactionId,
                null,
                null,
                "Y",
                null,
                null,
                null,
                null,
                threeDSRequestorAppURL = challengeParameters.threeDSRequestorAppURL,
            )
            analyticsTracker.trackEvent("trident", "info", "challenge_request", challengeRequest.toJson())
            SdkGlobals.timeout = System.currentTimeMillis()
            this.sendRequest(challengeRequest, onResult = CallbackInvoker(this))
        } catch (exception: Exception) {
            analyticsTracker.trackException("lifecycle", "trident", "challenge_started", "Exception while trying to verify ACS signed content", exception)
            onChallengeCompleted()
            this.statusReceiver.runtimeError(RuntimeErrorEvent("301", "Invalid ARes"))
        }
    }

    internal fun sendRequest(request: ChallengeRequest, showLoading: Boolean = true, onResult: (AcsChallengeResponse?) -> Unit) {
        // Shows the loading state before the request is encrypted and sent.
        dispatchEvent(UpdateLoadingState(showLoading))
        val encryptionKey = pair.second
        // Direct encryption with the derived key, so no key is wrapped; the ACS transaction id
        // serves as the key id.
        val header = JSONObject().apply {
            put("alg", "dir")
            put("enc", "A128CBC-HS256")
            put("kid", request.acsTransID)
        }
        val encJson = JweCodec.buildJweCompact(encryptionKey, header, request.toString())
        // A new scope per call; the handler gets the ACS URL, the compact JWE and onResult.
        CoroutineScope(Dispatchers.IO).launch(block = ChallengeResponseHandler(pair.first.getString("acsURL"), encJson, this, onResult))
    }

    internal fun onChallengeCompleted() {
        completed.set(true)
        mainHandler.removeCallbacks(timeoutRunnable)
        analyticsTracker.trackEvent("trident", "info", "challenge_completed", JsonBuilder.of("value", "challenge completed"))
        dispatchEvent(UpdateIdle.INSTANCE)
    }

    private fun onTimeout() {
        // Completion already cancelled the session, so a late timer run stops here.
        if (completed.get()) return
        val errorData = ErrorData("402", "Timeout", "SDK Timeout", true, ErrorKind.TIMEOUT)
        analyticsTracker.trackEvent("trident", "error", "sdk_challenge_timeout",
            JSONObject().apply { put("error", errorData) })
        sendErrorRequest(errorData)
    }

    internal fun sendErrorRequest(errorData: ErrorData) {
        val terminate = ErrorHandlingAction(this, errorData)
        // When no error message is to be sent, the termination action runs at once on the calling
        // thread and nothing reaches the ACS.
        if (!errorData.sendEReq) {
            terminate()
            return
        }

        val errorRequest = ProtocolErrorDetails(
            null,
            challengeParameters.acsTransactionID,
            errorData.errorCode,
            errorData.errorDesc,
            errorData.errorDetail,
            "C",
            "CRes",
            "Erro",
            messageVersion,
            sdkTransactionId
        )
        analyticsTracker.trackEvent("trident", "info", "challenge_error_request",
            JSONObject().apply { put("request", errorRequest) })
        dispatchEvent(UpdateLoadingState(true))
        // terminate is handed to the sender rather than run here.
        CoroutineScope(Dispatchers.IO).launch(
            block = ChallengeErrorSender(pair.first.getString("acsURL"), errorRequest, this, terminate))
    }

    override fun setEventListener(onEvent: EventHandlerReference) {
        // Queued events are delivered in arrival order before the listener is stored. An event
        // dispatched during this drain is queued again and is still picked up, because the loop
        // re-checks the queue.
        while (pendingEvents.isNotEmpty()) {
            pendingEvents.poll()?.let { onEvent.invoke(it) }
        }
        eventListener = onEvent
    }

    override fun dispatchEvent(event: UpdateState) {
        val handler = eventListener
        // With a listener present, delivery is synchronous on the caller's thread.
        if (handler == null) pendingEvents.offer(event)
        else handler.invoke(event)
    }

    /**
     * Tells the ACS the cardholder cancelled (challengeCancel 01); the host hears cancelled once
     * the ACS has ended the challenge.
     */
    override fun onCancelRequest() {
        val request = ChallengeRequest(
            challengeParameters.threeDSServerTransactionID,
            challengeParameters.acsTransactionID,
            messageVersion,
            formatThreeDigits(resendCount.incrementAndGet()),
            sdkTransactionId,
            challengeCancel = "01",
            threeDSRequestorAppURL = challengeParameters.threeDSRequestorAppURL,
        )
        analyticsTracker.trackEvent("trident", "info", "cancel_challenge_request", request.toJson())
        sendRequest(request, true, ChallengeCompletionHandler(this))
    }

    internal fun reportChallengeFailure(failureStage: String) {
        analyticsTracker.trackEvent("trident", "error", "challenge_response", JsonBuilder.of("failure_stage", failureStage))
    }

    companion object {
        internal fun formatThreeDigits(value: Int): String {
            // Pads to at least three digits: 7 becomes "007", while 1000 stays "1000".
            val formatted = String.format("%03d", value)
            return formatted
        }
    }
}
