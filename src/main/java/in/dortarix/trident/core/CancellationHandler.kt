package `in`.dortarix.trident.core

/** Reports cancellation and completes the challenge when the response's challengeCompletionInd is "Y". */
internal class CancellationHandler(
    private val owner: ChallengeSession
) : Function1<Any?, Unit> {
    /**
     * Any other indicator, or a null response, leaves the session unchanged.
     */
    override fun invoke(response: Any?) {
        response as AcsChallengeResponse?
        if (response?.challengeCompletionInd == "Y") {
            // Cancellation is reported before the challenge is completed.
            owner.statusReceiver.cancelled()
            owner.onChallengeCompleted()
        }
    }
}
