/*
 * Sets the status text from a string, but only while the fragment is visible.
 */
package `in`.dortarix.trident.ui

class BindingTextUpdateLambda(private val fragment: AutoReadOtpFragment) : (String?) -> Unit {
    override fun invoke(it: String?) {
        if (fragment.isVisible) {
            fragment.binding.statusText.text = it
        }
    }
}
