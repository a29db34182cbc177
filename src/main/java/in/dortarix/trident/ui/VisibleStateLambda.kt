package `in`.dortarix.trident.ui

/**
 * Follows the view model's visible flag: the screen's loader shows until a challenge fragment is in place (each
 * sets the flag to false when it resumes), as ChallengeObserverQuinary shows it while a request is out.
 */
internal class VisibleStateLambda(private val activity: ChallengeActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        ChallengeObserverQuinary(activity)(visible)
    }
}
