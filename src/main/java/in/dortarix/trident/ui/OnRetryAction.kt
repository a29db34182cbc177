/*
 * When invoked, asks the owning AutoReadOtpFragment to animate its views up.
 */
package `in`.dortarix.trident.ui

internal class OnRetryAction(
    private val owner: AutoReadOtpFragment
) : () -> Unit {
    override fun invoke() {
        owner.animateViewsUp()
    }
}
