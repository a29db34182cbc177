package `in`.dortarix.trident.ui

/**
 * Follows the view model's submitEnabled: the challenge's action zone (where the challenge fragments take input)
 * is enabled or not with it.
 */
internal class SubmitEnabledLambda(private val activity: ChallengeActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.binding.challengeActionZone.isEnabled = enabled
    }
}
