/*
 * Immutable record pairing an SDK transaction ID with its ErrorMessage.
 */
package `in`.dortarix.trident.data

import androidx.annotation.Keep

@Keep
data class ProtocolErrorEvent(
    val sdkTransactionID: String,
    val errorMessage: ErrorMessage
)
