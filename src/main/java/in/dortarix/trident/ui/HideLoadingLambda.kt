/*
 * Callable that hides the given AutoReadOtpFragment's loading state when invoked.
 */
package `in`.dortarix.trident.ui

class HideLoadingLambda(private val fragment: AutoReadOtpFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
    }
}
