package `in`.dortarix.trident.core

/** Reports cancellation and completes the challenge when the response's transStatus is "Y". */
internal class CancellationHandler(
    private val owner: ChallengeSession
) : Function1<Any?, Unit> {
    /**
     * Any other status, or a null response, leaves the session unchanged.
     */
    override fun invoke(response: Any?) {
        response as AcsChallengeResponse?
        if (response?.transStatus == "Y") {
            // Cancellation is reported before the challenge is completed.
            owner.statusReceiver.cancelled()
            owner.onChallengeCompleted()
        }
    }
}
