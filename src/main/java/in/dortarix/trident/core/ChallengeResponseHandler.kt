/*
 * Posts a challenge request to the ACS and decrypts and parses the reply. It checks the reply
 * against the session's transaction IDs, counter and message version, then fills in or rejects
 * missing UI texts. A valid response goes to onResult. ChallengeResponseHandler is the suspend
 * function object that runs handleChallengeResponse, and the network call itself runs on
 * Dispatchers.IO. Each stage yields either a result or ErrorData, and every failure first calls
 * reportChallengeFailure with a stage label. A non-null ErrorData at the end goes out through
 * session.sendErrorRequest; a parsed ACS error message instead completes the session and reaches
 * statusReceiver.protocolError.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.data.ErrorMessage
import `in`.dortarix.trident.data.ProtocolErrorEvent
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.networking.postChallengeRequest
import `in`.dortarix.trident.security.JweCodec
import `in`.dortarix.trident.ui.UpdateAcsHTML
import `in`.dortarix.trident.ui.UpdateAcsHTMLRefresh
import `in`.dortarix.trident.ui.UpdateCRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/** Runs handleChallengeResponse as the coroutine ChallengeSession.sendRequest launches. */
internal class ChallengeResponseHandler(
    private val acsUrl: String,
    private val requestBody: String,
    private val session: ChallengeSession,
    private val onResult: (AcsChallengeResponse) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launching scope is not used; all work, including the dispatcher switch, happens inside
     * handleChallengeResponse.
     */
    override suspend fun invoke(scope: CoroutineScope) = handleChallengeResponse(session, acsUrl, requestBody, onResult)
}

internal suspend fun handleChallengeResponse(
    session: ChallengeSession,
    acsUrl: String,
    requestBody: String,
    onResult: (AcsChallengeResponse) -> Unit
) {
    // Holds the outcome of the whole pipeline: null means the response was handled (delivered to
    // onResult or reported as a protocol error), non-null means an error still has to be sent.
    val error: ErrorData? =
        when (val response = withContext(Dispatchers.IO) { postChallengeRequest(session.analyticsTracker, acsUrl, requestBody) }) {
            is ErrorResult -> {
                // A transport failure already carries its ErrorData, so that value is passed
                // straight on to the final sendErrorRequest.
                session.reportChallengeFailure("network_failure")
                response.value
            }
            is CresResult -> {
                val encryptedCresOrParseError = response.value
                // Decryption uses the encoded form of session.pair.second; the ciphertext is kept
                // in encryptedCresOrParseError because the error branch below parses it again.
                val decryptedResponse = JweCodec.decryptCres(session.pair.second.encoded, encryptedCresOrParseError)
                // Logs the decryption outcome, success or error, before any parsing or validation.
                session.analyticsTracker.log("trident", "info", "challenge_response", JSONObject().put("response", decryptedResponse))
                when (decryptedResponse) {
                    is ErrorResult -> {
                        // The decryption error is kept in rawCres so it can be returned if the
                        // body is not an ACS error message either.
                        session.reportChallengeFailure("decryption")
                        val rawCres = decryptedResponse.value
                        // An ACS error message ends the challenge; anything else is reported as the decryption error
                        try {
                            val errorMessage = ErrorMessage.parse(encryptedCresOrParseError, session.messageVersion)
                            // The session is completed before the protocol error is published, and
                            // null is returned so no error request follows.
                            session.onChallengeCompleted()
                            session.statusReceiver.protocolError(ProtocolErrorEvent(session.sdkTransactionId, errorMessage))
                            null
                        } catch (e: Exception) {
                            rawCres
                        }
                    }
                    is CresResult -> {
                        // Parse failures are turned into ErrorResult values here so that one when
                        // can handle parse errors and successful parses alike.
                        val acsChallengeResponseOrParseError = try {
                            CresResult(AcsChallengeResponse.parseChallengeResponse(decryptedResponse.value))
                        } catch (e: JSONException) {
                            ErrorResult(ErrorData("201", "Invalid CRes", "Could not parse challenge response", true, ErrorKind.PROTOCOL_ERROR))
                        } catch (e: InvalidInputException) {
                            // The error code comes from the exception message, falling back to
                            // "203", and the exception decides whether it is sent to the ACS.
                            ErrorResult(ErrorData(e.message ?: "203", "Invalid CRes", "InvalidInputException while parsing CRes", e.sendErrorToACS, ErrorKind.PROTOCOL_ERROR))
                        }
                        when (acsChallengeResponseOrParseError) {
                            is ErrorResult -> {
                                session.reportChallengeFailure("parse to type")
                                acsChallengeResponseOrParseError.value
                            }
                            is CresResult -> {
                                val cRes = acsChallengeResponseOrParseError.value
                                val aRes = session.challengeParameters
                                val messageVersion = session.messageVersion
                                val sdkTransactionId = session.sdkTransactionId
                                // The session's resend count, passed through
                                // ChallengeSession.formatThreeDigits, must equal the CRes
                                // sdkCounterStoA string exactly.
                                val sdkCounter = ChallengeSession.formatThreeDigits(session.resendCount.get())
                                // Checks run in a fixed order and the first failure returns
                                // through return@run, so the reported code belongs to the earliest
                                // failing check, e.g. a wrong ACS transaction ID gives 301 even if
                                // the counter is also wrong.
                                val acsChallengeResponseOrValidationError = run {
                                    if (aRes.acsTransactionID != cRes.acsTransactionId) {
                                        return@run ErrorResult(ErrorData("301", "Invalid acs Transaction ID", "ACS Transaction Id not recognized", true, ErrorKind.PROTOCOL_ERROR))
                                    }
                                    if (aRes.threeDSServerTransactionID != cRes.threeDSServerTransactionId) {
                                        return@run ErrorResult(ErrorData("301", "Invalid 3DS Server Transaction ID", "3ds Server Transaction Id not recognised", true, ErrorKind.PROTOCOL_ERROR))
                                    }
                                    if (sdkTransactionId != cRes.sdkTransactionId) {
                                        return@run ErrorResult(ErrorData("301", "Invalid SDK Transaction ID", "SDK Transaction Id not recognized", true, ErrorKind.PROTOCOL_ERROR))
                                    }
                                    // A counter mismatch is reported with code 302.
                                    if (sdkCounter != cRes.sdkCounterStoA) {
                                        return@run ErrorResult(ErrorData("302", "Invalid message version", "Inconsistent message version", true, ErrorKind.PROTOCOL_ERROR))
                                    }
                                    // A completed challenge must carry a non-blank
                                    // transactionStatus; UI fields are not checked for it.
                                    if (cRes.challengeCompletionInd == "Y" && cRes.transactionStatus.isNullOrBlank()) {
                                        return@run ErrorResult(ErrorData("201", "Parameter missing", "Transaction status missing with challengeCompletionInd Y", true, ErrorKind.PROTOCOL_ERROR))
                                    }
                                    // Only challengeCompletionInd "N" triggers the UI checks
                                    // below; any other value, "Y" included, keeps the CRes
                                    // unchanged.
                                    val parsedCres = if (cRes.challengeCompletionInd == "N") {
                                        when (cRes.acsUiType) {
                                            // A missing acsUiType is rejected before any fallback
                                            // text is applied.
                                            null -> return@run ErrorResult(ErrorData("201", "Parameter missing", "acsUiType is missing", true, ErrorKind.PROTOCOL_ERROR))
                                            // HTML challenges only need non-blank acsHtml; none of
                                            // the text fallbacks apply.
                                            AcsUiType.HTML -> {
                                                if (cRes.acsHtml.isNullOrBlank()) {
                                                    return@run ErrorResult(ErrorData("201", "Parameter missing", "acsHtml missing with acsUiType HTML", true, ErrorKind.PROTOCOL_ERROR))
                                                }
                                                cRes
                                            }
                                            else -> {
                                                // Missing display texts fall back to defaults only while SdkGlobals.isActive is set
                                                var normalizedCRes = if (!cRes.challengeInfoHeader.isNullOrBlank()) cRes
                                                else if (SdkGlobals.isActive) cRes.copy(challengeInfoHeader = "Payment Authentication")
                                                else return@run ErrorResult(ErrorData("201", "Parameter missing", "challengeInfoHeader missing", true, ErrorKind.PROTOCOL_ERROR))
                                                // When SdkGlobals.isActive is set, a blank info text
                                                // gets a default SMS OTP text; otherwise the
                                                // response is rejected with 201.
                                                if (cRes.challengeInfoText.isNullOrBlank()) {
                                                    if (!SdkGlobals.isActive) {
                                                        return@run ErrorResult(ErrorData("201", "Parameter missing", "challengeInfoText missing", true, ErrorKind.PROTOCOL_ERROR))
                                                    }
                                                    normalizedCRes = normalizedCRes.copy(challengeInfoText = "An OTP has been sent via SMS to your registered phone number")
                                                }
                                                // An OOB response is shown as TEXT when it has no
                                                // oobContinueLabel, has a submitAuthenticationLabel
                                                // and no challengeSelectInfo, and
                                                // SdkGlobals.isEnabled is set. For example, OOB with
                                                // submitAuthenticationLabel "Verify" and no continue
                                                // label becomes TEXT, and then passes the TEXT label
                                                // checks instead of failing the oobContinueLabel
                                                // check.
                                                var adjustedTextCres =
                                                    if (normalizedCRes.acsUiType == AcsUiType.OOB && normalizedCRes.oobContinueLabel == null && normalizedCRes.submitAuthenticationLabel != null && normalizedCRes.challengeSelectInfo == null && SdkGlobals.isEnabled) normalizedCRes.copy(acsUiType = AcsUiType.TEXT)
                                                    else normalizedCRes
                                                // OOB only needs oobContinueLabel; there is no
                                                // default for it, even when SdkGlobals.isActive is
                                                // set.
                                                if (adjustedTextCres.acsUiType == AcsUiType.OOB) {
                                                    if (adjustedTextCres.oobContinueLabel.isNullOrBlank()) {
                                                        return@run ErrorResult(ErrorData("201", "Parameter missing", "oobContinueLabel missing", true, ErrorKind.PROTOCOL_ERROR))
                                                    }
                                                } else {
                                                    // Both the input label and the submit label get
                                                    // defaults only while SdkGlobals.isActive is set;
                                                    // otherwise each blank label is rejected with 201.
                                                    if (adjustedTextCres.challengeInfoLabel.isNullOrBlank()) {
                                                        if (!SdkGlobals.isActive) {
                                                            return@run ErrorResult(ErrorData("201", "Parameter missing", "challengeInfoLabel missing", true, ErrorKind.PROTOCOL_ERROR))
                                                        }
                                                        adjustedTextCres = adjustedTextCres.copy(challengeInfoLabel = "Enter OTP:")
                                                    }
                                                    if (adjustedTextCres.submitAuthenticationLabel.isNullOrBlank()) {
                                                        if (!SdkGlobals.isActive) {
                                                            return@run ErrorResult(ErrorData("201", "Parameter missing", "submitAuthenticationLabel missing", true, ErrorKind.PROTOCOL_ERROR))
                                                        }
                                                        adjustedTextCres = adjustedTextCres.copy(submitAuthenticationLabel = "Submit")
                                                    }
                                                    // Any non-HTML, non-OOB type other than TEXT needs a
                                                    // non-empty challengeSelectInfo list from the
                                                    // received CRes, and it has no fallback.
                                                    if (adjustedTextCres.acsUiType != AcsUiType.TEXT && cRes.challengeSelectInfo.isNullOrEmpty()) {
                                                        return@run ErrorResult(ErrorData("201", "Parameter missing", "challengeSelectInfo missing", true, ErrorKind.PROTOCOL_ERROR))
                                                    }
                                                }
                                                adjustedTextCres
                                            }
                                        }
                                    } else cRes
                                    // The version and extension checks run after the UI checks, so
                                    // a UI error takes precedence. They compare the received cRes,
                                    // while the normalized copy is what is returned on success.
                                    if (messageVersion != cRes.messageVersion) {
                                        ErrorResult(ErrorData("203", "Invalid CRes", "Inconsistent message version", true, ErrorKind.PROTOCOL_ERROR))
                                    } else if (cRes.messageExtensions.orEmpty().any { ext -> ext.criticalityIndicator }) {
                                        // Any message extension flagged critical is rejected with
                                        // 202, whatever its content.
                                        ErrorResult(ErrorData("202", "CRes critical", "Critical messageExtension not recognised", true, ErrorKind.PROTOCOL_ERROR))
                                    } else {
                                        CresResult(parsedCres)
                                    }
                                }
                                // Validation failures are reported under the "validation" label; a
                                // valid response moves on to the HTML checks.
                                when (acsChallengeResponseOrValidationError) {
                                    is ErrorResult -> {
                                        session.reportChallengeFailure("validation")
                                        acsChallengeResponseOrValidationError.value
                                    }
                                    is CresResult -> {
                                        val normalizedCres = acsChallengeResponseOrValidationError.value
                                        // acsHtml is parsed only when present; a null acsHtml
                                        // skips both the check and the UpdateAcsHTML event.
                                        val decryptionResult = normalizedCres.acsHtml?.let { ChallengeInputs.parseCres(it) }
                                        // A bad acsHtml stops processing before acsHtmlRefresh is
                                        // examined or any further event is dispatched.
                                        if (decryptionResult is ErrorResult) {
                                            session.reportChallengeFailure("acsHTML validation")
                                            decryptionResult.value
                                        } else {
                                            if (decryptionResult is CresResult) {
                                                session.dispatchEvent(UpdateAcsHTML(decryptionResult.value))
                                            }
                                            // acsHtmlRefresh goes through the same parse step and,
                                            // if present and valid, produces its own
                                            // UpdateAcsHTMLRefresh event.
                                            val refreshResult = normalizedCres.acsHtmlRefresh?.let { ChallengeInputs.parseCres(it) }
                                            if (refreshResult is ErrorResult) {
                                                session.reportChallengeFailure("acsHTMLRefresh validation")
                                                refreshResult.value
                                            } else {
                                                if (refreshResult is CresResult) {
                                                    session.dispatchEvent(UpdateAcsHTMLRefresh(refreshResult.value))
                                                }
                                                // The UI is updated with the new CRes only while the
                                                // challenge continues; a completed response skips
                                                // UpdateCRes but still reaches onResult.
                                                if (normalizedCres.challengeCompletionInd != "Y") {
                                                    session.dispatchEvent(UpdateCRes(normalizedCres))
                                                }
                                                // Logs the normalized response, including any
                                                // default texts or the OOB-to-TEXT change, under the
                                                // same event name as the earlier log.
                                                session.analyticsTracker.log("trident", "info", "challenge_response", JSONObject().put("response", normalizedCres))
                                                // onResult receives the normalized copy, not the
                                                // CRes as received, and returning null means no
                                                // error request is sent.
                                                onResult(normalizedCres)
                                                null
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    // This is the single exit for errors: every failure branch except the parsed ACS error message
    // ends in one sendErrorRequest call.
    if (error != null) {
        session.sendErrorRequest(error)
    }
}
