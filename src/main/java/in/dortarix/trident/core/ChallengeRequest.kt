/*
 * Holds one challenge request's fields and builds its JSON: toJson always sets messageType to CReq
 * and copies each field under its own name, and toString returns that JSON as text.
 */
package `in`.dortarix.trident.core

import org.json.JSONObject

/** A challenge request (CReq) to the ACS; toString is its JSON, which is encrypted and posted. */
data class ChallengeRequest(
    val threeDSServerTransID: String,
    val acsTransID: String,
    val messageVersion: String,
    val sdkCounterStoA: String,
    val sdkTransID: String,
    val challengeDataEntry: String? = null,
    val oobContinue: Boolean? = null,
    val challengeNoEntry: String? = null,
    val challengeCancel: String? = null,
    val whitelistingDataEntry: String? = null,
    val previousDataEntry: String? = null,
    val challengeHTMLDataEntry: String? = null,
    val threeDSRequestorAppURL: String? = null,
    val resendChallenge: String? = null,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("messageType", "CReq")
        put("threeDSServerTransID", threeDSServerTransID)
        put("acsTransID", acsTransID)
        put("messageVersion", messageVersion)
        put("sdkCounterStoA", sdkCounterStoA)
        put("sdkTransID", sdkTransID)
        // A null optional field is dropped from the JSON, because JSONObject.put with null removes
        // the key, so only the entries this request carries are sent.
        put("challengeDataEntry", challengeDataEntry)
        // oobContinue goes in as a JSON boolean, and the other fields go in as strings.
        put("oobContinue", oobContinue)
        put("challengeNoEntry", challengeNoEntry)
        put("challengeCancel", challengeCancel)
        put("whitelistingDataEntry", whitelistingDataEntry)
        put("previousDataEntry", previousDataEntry)
        put("challengeHTMLDataEntry", challengeHTMLDataEntry)
        put("threeDSRequestorAppURL", threeDSRequestorAppURL)
        put("resendChallenge", resendChallenge)
    }

    override fun toString(): String = toJson().toString()
}
