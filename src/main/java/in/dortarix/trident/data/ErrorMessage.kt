package `in`.dortarix.trident.data

import androidx.annotation.Keep
import org.json.JSONObject

/** A 3-D Secure error message (Erro), sent or received. */
@Keep
data class ErrorMessage(
    val errorCode: String,
    val errorComponent: String,
    val errorDescription: String,
    val errorDetails: String,
    val errorMessageType: String?,
    val messageVersion: String
) {
    companion object {
        /** Reads an error message the ACS sent in place of a CRes; anything else throws. */
        fun parse(raw: String, messageVersion: String): ErrorMessage {
            val json = JSONObject(raw)
            require(json.getString("messageType") == "Erro") { "Not an error message" }
            return ErrorMessage(
                json.getString("errorCode"),
                json.optString("errorComponent", "A"),
                json.optString("errorDescription"),
                json.optString("errorDetail"),
                json.optString("errorMessageType", "CRes"),
                json.optString("messageVersion", messageVersion)
            )
        }
    }
}
