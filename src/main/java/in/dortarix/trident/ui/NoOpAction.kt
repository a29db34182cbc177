/*
 * A shared function object that does nothing, passed where a no-argument callback is required.
 */
package `in`.dortarix.trident.ui

internal object NoOpAction : (() -> Unit) {
    override fun invoke() { }
}
