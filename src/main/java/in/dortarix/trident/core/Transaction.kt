/*
 * Declares what a host does with one transaction: read its id and request parameters for the
 * authentication request, show a progress view, run the challenge with a receiver for its outcome
 * and a timeout, then close it.
 */
package `in`.dortarix.trident.core

import android.app.Activity
import android.app.ProgressDialog
import androidx.annotation.Keep
import `in`.dortarix.trident.data.AuthenticationRequestParameters
import `in`.dortarix.trident.data.ChallengeParameters
import `in`.dortarix.trident.data.ChallengeStatusReceiver

/** One 3-D Secure authentication, created by ThreeDS2Service.createTransaction. */
@Keep
interface Transaction {
    val sdkTransactionId: String

    fun getAuthenticationRequestParameters(): AuthenticationRequestParameters

    fun getProgressView(activity: Activity): ProgressDialog?

    fun doChallenge(
        activity: Activity,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeoutInterval: Int,
        defaultJson: String?
    )

    fun close()

    fun registerForLoaderEvents(handler: (Boolean) -> Unit)
}
