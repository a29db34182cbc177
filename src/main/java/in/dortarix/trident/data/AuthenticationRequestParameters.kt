package `in`.dortarix.trident.data

import androidx.annotation.Keep

/**
 * What the 3DS server puts into its authentication request: the device data encrypted for the
 * directory server, the SDK's ephemeral public key (JWK) and its ids.
 */
@Keep
data class AuthenticationRequestParameters(
    val sdkTransactionId: String,
    val deviceData: String,
    val sdkEphemeralPublicKey: String,
    val sdkAppId: String,
    val sdkReferenceNumber: String,
    val messageVersion: String
)
