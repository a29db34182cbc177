package `in`.dortarix.trident.core

/** Invokes the session's first challenge response callback. */
internal class CallbackInvoker(
    private val owner: ChallengeSession
) : Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        // Throws ClassCastException unless the argument is null or an AcsChallengeResponse; the
        // response is otherwise unused.
        response as AcsChallengeResponse?
        owner.onFirstCRes.invoke()
    }
}
