package `in`.dortarix.trident.data

import androidx.annotation.Keep

/** What the authentication response (ARes) hands to the challenge. */
@Keep
data class ChallengeParameters(
    var threeDSServerTransactionID: String,
    var acsTransactionID: String,
    var acsRefNumber: String?,
    var acsSignedContent: String,
    var threeDSRequestorAppURL: String? = null
)
