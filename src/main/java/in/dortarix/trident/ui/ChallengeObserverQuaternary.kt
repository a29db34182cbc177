package `in`.dortarix.trident.ui

/**
 * Finishes the challenge activity once the observed flag becomes true.
 */
internal class ChallengeObserverQuaternary(
    private val activity: ChallengeActivity
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // False does nothing, so only a true emission ends the activity.
        if (value) {
            activity.finish()
        }
    }
}
