/*
 * A single shared instance that ignores every call, for callers needing a no-argument callback.
 */
package `in`.dortarix.trident.ui

internal object NoOpHandler : (() -> Unit) {
    override fun invoke() {
    }
}
