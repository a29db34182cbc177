/*
 * Validates challenge inputs by throwing InvalidInputException codes, and decodes CRes HTML data
 * into a result value rather than throwing. In both require functions an empty value always yields
 * "201"; other rejections yield "203" unless the caller passes another code.
 */
package `in`.dortarix.trident.core

import android.util.Base64
import `in`.dortarix.trident.exception.InvalidInputException
import java.util.UUID

object ChallengeInputs {

    fun requireAccepted(
        value: String,
        vararg acceptedValues: String,
        errorCode: String = "203",
        sendEReq: Boolean = true
    ): String = with(value) {
        // Emptiness is checked first, so an empty value gets "201" even when errorCode was
        // overridden.
        if (isEmpty()) {
            throw InvalidInputException("201")
        }
        if (!acceptedValues.contains(this)) {
            throw InvalidInputException(errorCode, sendEReq)
        }
        return this
    }

    fun requireUuid(value: String): String = with(value) {
        if (isEmpty()) {
            throw InvalidInputException("201")
        }
        try {
            val uuid = UUID.fromString(this)
            val accepted = listOf(1, 2, 3, 4)
            // Only UUID versions 1 to 4 pass, so a well-formed version 5 value is still rejected.
            return if (accepted.contains(uuid.version())) this else {
                throw InvalidInputException("203")
            }
        } catch (exception: Exception) {
            throw InvalidInputException("203")
        }
    }

    // Only unpadded URL-safe Base64 is accepted as CRes HTML data
    fun parseCres(value: String) = with(value) { try {
        var decodedJson = ""
        val containsUnformedString =
            this.endsWith("=") || this.contains("+") || this.contains("/") ||
            this.contains(" ") || this.contains("\n")
        if (containsUnformedString) {
            throw InvalidInputException()
        }
        try {
            decodedJson = String(Base64.decode(this, Base64.URL_SAFE), Charsets.UTF_8)
        } catch (e: Exception) {
            throw InvalidInputException()
        }
        CresResult(decodedJson)
    } catch (exception: Exception) {
        ErrorResult(
            ErrorData("203", "Invalid CRes", "Invalid HTML Data", true, ErrorKind.PROTOCOL_ERROR)
        )
    } }
}
