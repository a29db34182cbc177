package `in`.dortarix.trident.data

import androidx.annotation.Keep

/** The end of a challenge: the transaction and the status the ACS gave it. */
@Keep
data class CompletionEvent(
    val sdkTransactionID: String,
    val transactionStatus: String
)
