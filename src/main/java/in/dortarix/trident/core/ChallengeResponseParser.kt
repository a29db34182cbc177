/*
 * Turns an ACS challenge response JSON object into an AcsChallengeResponse in a single constructor
 * call. The seven required string fields are read with getString, and the rest go through
 * readOptionalString or optJSONObject/optJSONArray lookups. Required values are checked through
 * ChallengeInputs. Many optional text fields have length caps that apply only while
 * SdkGlobals.isActive is false. Nested message-extension data is turned into plain Kotlin maps and
 * lists by the recursive jsonToMap, and failures surface as JSONException or as
 * InvalidInputException with codes such as "101", "201" or "203".
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.exception.InvalidInputException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses a raw ACS challenge response JSON ([JSONObject]) into an [AcsChallengeResponse].
 */
internal class ChallengeResponseParser {

    /**
     * Reads a string that may be absent. For a missing key, optString returns the given fallback.
     * takeIf keeps the value only if validator accepts it; otherwise the result is null.
     */
    private fun JSONObject.readOptionalString(
        key: String,
        errorCode: String = "201",
        validator: (String?) -> Boolean = StringValidator
    ): String? {
        val value = optString(key, "def").takeIf(validator)
        // A value that passes the validator but is empty is rejected with errorCode, so callers
        // get either null or a non-empty string.
        if (value?.isEmpty() == true) throw InvalidInputException(errorCode)
        return value
    }

    /**
     * Named arguments are evaluated top to bottom, so the first failing field decides which
     * exception escapes. A missing or non-string required key throws JSONException from getString
     * before any later field is read.
     */
    @Throws(JSONException::class)
    fun parseChallengeResponse(json: JSONObject) = AcsChallengeResponse(
        acsCounterAtoS = json.getString("acsCounterAtoS").also { if (it.isEmpty()) throw InvalidInputException("201") },
        acsTransID = json.getString("acsTransID").let { ChallengeInputs.requireUuid(it) },
        challengeCompletionInd = json.getString("challengeCompletionInd").let {
            // challengeCompletionInd is passed with "Y" and "N" as its accepted values.
            ChallengeInputs.requireAccepted(
                it,
                "Y",
                "N"
            )
        },
        messageType = json.getString("messageType").let { ChallengeInputs.requireAccepted(it, "CRes", errorCode = "101") },
        messageVersion = json.getString("messageVersion").also { if (it.isEmpty()) throw InvalidInputException("201") },
        sdkTransID = json.getString("sdkTransID").let { ChallengeInputs.requireUuid(it) },
        threeDSServerTransID = json.getString("threeDSServerTransID").let { ChallengeInputs.requireUuid(it) },
        acsHTML = json.readOptionalString("acsHTML"),
        acsHTMLRefresh = json.readOptionalString("acsHTMLRefresh"),
        acsUiType = json.readOptionalString("acsUiType")?.let { typeNumber ->
            when (typeNumber) {
                "01" -> AcsUiType.TEXT
                "02" -> AcsUiType.SINGLE_SELECT
                "03" -> AcsUiType.MULTI_SELECT
                "04" -> AcsUiType.OOB
                "05" -> AcsUiType.HTML
                else -> throw InvalidInputException("203")
            }
        },
        challengeAddInfo = json.readOptionalString("challengeAddInfo"),
        challengeInfoHeader = json.readOptionalString("challengeInfoHeader")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        challengeInfoLabel = json.readOptionalString("challengeInfoLabel")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        challengeInfoText = json.readOptionalString("challengeInfoText")?.apply { if (!SdkGlobals.isActive && length > 350) throw InvalidInputException() },
        challengeInfoTextIndicator = json.readOptionalString("challengeInfoTextIndicator", errorCode = "203")?.let {
            // Only "Y" and "N" are passed as accepted values. An empty indicator is already
            // rejected with code "203" by readOptionalString.
            ChallengeInputs.requireAccepted(
                it,
                "Y",
                "N"
            )
        },
        challengeSelectInfo = run {
            // optJSONArray gives null when the key is absent or is not an array, which leaves
            // challengeSelectInfo null rather than an empty list.
            json.optJSONArray("challengeSelectInfo")?.run {
                List(length()) {
                    val jsonObj = getJSONObject(it)
                    // Only the first key of each element is used, and an element with no keys
                    // makes first() throw NoSuchElementException. For example, {"sms":"Text me"}
                    // becomes the pair ("sms", "Text me").
                    val transKey = jsonObj.keys().asSequence().first()
                    // The key and the value are each capped at 45 characters while
                    // SdkGlobals.isActive is false, so a 46-character key throws here.
                    if (!SdkGlobals.isActive && transKey.length > 45) {
                        throw InvalidInputException()
                    } else {
                        val transVal = jsonObj.getString(transKey)
                        if (!SdkGlobals.isActive && transVal.length > 45) throw InvalidInputException()
                        Pair(transKey, transVal)
                    }
                }
            }
        },
        expandInfoLabel = json.readOptionalString("expandInfoLabel", errorCode = "203")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        expandInfoText = json.readOptionalString("expandInfoText", errorCode = "203")?.apply { if (!SdkGlobals.isActive && length > 256) throw InvalidInputException() },
        issuerImage = json.optJSONObject("issuerImage")?.run {
            // The image fields are read from the nested object, so readOptionalString's validator
            // and empty check also apply to medium, high and extraHigh.
            ImageData(
                medium = readOptionalString("medium"),
                high = readOptionalString("high"),
                extraHigh = readOptionalString("extraHigh")
            )
        },
        messageExtension = json.optJSONArray("messageExtension")?.run {
            // Every extension is fully parsed before the count check below, so an array of 11
            // otherwise valid entries is parsed completely and then rejected.
            List(length()) getJsonArray@{
                val jsonObj = getJSONObject(it)
                MessageExtension(
                    name = jsonObj.getString("name").apply { if (!SdkGlobals.isActive && length > 64) throw InvalidInputException() },
                    id = jsonObj.getString("id").apply { if (!SdkGlobals.isActive && length > 64) throw InvalidInputException() },
                    criticalityIndicator = jsonObj.getBoolean("criticalityIndicator"),
                    data = jsonObj.getJSONObject("data").let { dataJson ->
                        if (!SdkGlobals.isActive && dataJson.toString().length > 8059) throw InvalidInputException()
                        // The 8059-character limit is checked on the serialized data text before
                        // conversion, not on the resulting map.
                        dataJson.jsonToMap()
                    }
                )
            }.also { if (it.size > 10) throw InvalidInputException() }
        },
        oobAppLabel = json.readOptionalString("oobAppLabel")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        oobAppURL = json.readOptionalString("oobAppURL")?.apply { if (!SdkGlobals.isActive && length > 256) throw InvalidInputException() },
        oobContinueLabel = json.readOptionalString("oobContinueLabel")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        psImage = json.optJSONObject("psImage")?.run {
            // psImage follows the same rules as issuerImage: a missing or non-object value leaves
            // the field null.
            ImageData(
                medium = readOptionalString("medium"),
                high = readOptionalString("high"),
                extraHigh = readOptionalString("extraHigh")
            )
        },
        resendInformationLabel = json.readOptionalString("resendInformationLabel", errorCode = "203")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        submitAuthenticationLabel = json.readOptionalString("submitAuthenticationLabel")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        whitelistingInfoText = json.readOptionalString("whitelistingInfoText", errorCode = "203")?.apply { if (!SdkGlobals.isActive && length > 64) throw InvalidInputException() },
        whyInfoLabel = json.readOptionalString("whyInfoLabel", errorCode = "203")?.apply { if (!SdkGlobals.isActive && length > 45) throw InvalidInputException() },
        whyInfoText = json.readOptionalString("whyInfoText", errorCode = "203")?.apply { if (!SdkGlobals.isActive && length > 256) throw InvalidInputException() },
        transStatus = json.readOptionalString("transStatus")?.let {
            // transStatus is passed with seven accepted codes. A value that is absent or rejected
            // by the validator stays null and skips this check.
            ChallengeInputs.requireAccepted(
                it,
                "Y",
                "N",
                "U",
                "A",
                "C",
                "D",
                "R",
            )
        },
    )

    @Throws(JSONException::class)
    private fun JSONObject.jsonToMap(): Map<String, Any?> {
        // Each key maps to its converted value: nested objects become maps, arrays become lists,
        // JSONObject.NULL becomes null, and other values are kept as returned by get.
        return keys().asSequence().associateWith { key ->
            get(key).run {
                when (this) {
                    // Arrays are mapped via an index-keyed object so nested values are converted the same way
                    is JSONArray -> JSONObject((0 until this.length()).associate { it.toString() to this.get(it) }).jsonToMap().values.toList()
                    is JSONObject -> jsonToMap()
                    // JSONObject.NULL is matched by equality, which turns a JSON null into a
                    // Kotlin null in the map.
                    JSONObject.NULL -> null
                    else -> this
                }
            }
        }
    }

}
