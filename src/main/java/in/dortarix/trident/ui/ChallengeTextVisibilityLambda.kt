/*
 * True shows challengeAddInfo and hides challengeTextWrapper; false does the reverse.
 */
package `in`.dortarix.trident.ui

class ChallengeTextVisibilityLambda(private val activity: ChallengeActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(activity.binding) {
            challengeTextWrapper.setVisible(!it)
            challengeAddInfo.setVisible(it)
        }
    }
}
