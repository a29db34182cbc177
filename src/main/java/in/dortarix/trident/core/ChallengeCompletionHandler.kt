/*
 * Only a response with challengeCompletionInd "Y" cancels the status receiver and then completes
 * the session; a null response is ignored.
 */
package `in`.dortarix.trident.core

class ChallengeCompletionHandler(private val owner: ChallengeSession) : (AcsChallengeResponse?) -> Unit {

    override fun invoke(value: AcsChallengeResponse?) {
        if (value?.challengeCompletionInd == "Y") {
            owner.statusReceiver.cancelled()
            owner.onChallengeCompleted()
        }
    }
}
