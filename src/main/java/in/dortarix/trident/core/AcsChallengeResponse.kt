/*
 * Holds a challenge response's fields: the seven required strings come first, and every field the
 * ACS may leave out defaults to null. The properties in the class body only return a constructor
 * field under another name. The companion's parseChallengeResponse makes a new
 * ChallengeResponseParser for each JSON object it reads.
 */
package `in`.dortarix.trident.core

import org.json.JSONObject

/**
 * A challenge response (CRes) from the ACS, read by ChallengeResponseParser. The challenge code
 * reads some fields under their longer names (acsTransactionId, acsHtml...), given below.
 */
data class AcsChallengeResponse(
    val acsCounterAtoS: String,
    val acsTransID: String,
    val challengeCompletionInd: String,
    val messageType: String,
    val messageVersion: String,
    val sdkTransID: String,
    val threeDSServerTransID: String,
    val acsHTML: String? = null,
    val acsHTMLRefresh: String? = null,
    val acsUiType: AcsUiType? = null,
    val challengeAddInfo: String? = null,
    val challengeInfoHeader: String? = null,
    val challengeInfoLabel: String? = null,
    val challengeInfoText: String? = null,
    val challengeInfoTextIndicator: String? = null,
    val challengeSelectInfo: List<Pair<String, String>>? = null,
    val expandInfoLabel: String? = null,
    val expandInfoText: String? = null,
    val issuerImage: ImageData? = null,
    val messageExtension: List<MessageExtension>? = null,
    val oobAppLabel: String? = null,
    val oobAppURL: String? = null,
    val oobContinueLabel: String? = null,
    val psImage: ImageData? = null,
    val resendInformationLabel: String? = null,
    val submitAuthenticationLabel: String? = null,
    val whitelistingInfoText: String? = null,
    val whyInfoLabel: String? = null,
    val whyInfoText: String? = null,
    val transStatus: String? = null,
    val transStatusReason: String? = null,
) {
    /**
     * These aliases read the field on each access; since they are declared in the class body, they
     * take no part in equals, hashCode, copy or toString.
     */
    val acsTransactionId: String get() = acsTransID
    val threeDSServerTransactionId: String get() = threeDSServerTransID
    val sdkTransactionId: String get() = sdkTransID
    /** The ACS echoes the counter of the request it answers. */
    val sdkCounterStoA: String get() = acsCounterAtoS
    val transactionStatus: String? get() = transStatus
    val acsHtml: String? get() = acsHTML
    val acsHtmlRefresh: String? get() = acsHTMLRefresh
    val messageExtensions: List<MessageExtension>? get() = messageExtension

    companion object {
        /**
         * Nothing is caught here, so anything the parser throws reaches the caller.
         */
        fun parseChallengeResponse(json: JSONObject): AcsChallengeResponse =
            ChallengeResponseParser().parseChallengeResponse(json)
    }
}
