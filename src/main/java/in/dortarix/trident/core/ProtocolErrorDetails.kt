/*
 * Holds the fields of a protocol error message and renders them as a JSON object string, which
 * ChallengeErrorSender sends to the ACS.
 */
package `in`.dortarix.trident.core

import org.json.JSONObject

internal data class ProtocolErrorDetails(
    val threeDSServerTransID: String?,
    val acsTransID: String,
    val errorCode: String,
    val errorDescription: String,
    val errorDetail: String,
    val errorComponent: String,
    val errorMessageType: String?,
    val messageType: String,
    val messageVersion: String,
    val sdkTransID: String,
) {
    override fun toString(): String {
        val json = JSONObject()
        json.apply {
            // JSONObject.put with a null value removes the key, so a null threeDSServerTransID or
            // errorMessageType is left out of the output.
            put("threeDSServerTransID", threeDSServerTransID)
            put("acsTransID", acsTransID)
            put("errorCode", errorCode)
            put("errorComponent", errorComponent)
            put("errorDescription", errorDescription)
            put("errorDetail", errorDetail)
            put("errorMessageType", errorMessageType)
            put("messageType", messageType)
            put("messageVersion", messageVersion)
            put("sdkTransID", sdkTransID)
        }
        return json.toString()
    }
}
