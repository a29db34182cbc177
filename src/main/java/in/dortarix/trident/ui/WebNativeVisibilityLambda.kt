/*
 * True shows the native challenge wrapper and hides the web one; false does the reverse.
 */
package `in`.dortarix.trident.ui

class WebNativeVisibilityLambda(private val activity: ChallengeActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(activity.binding) {
            webChallengeWrapper.setVisible(!it)
            nativeChallengeWrapper.setVisible(it)
        }
    }
}
