/*
 * Does nothing when invoked; usable wherever a no-argument function value is expected.
 */
package `in`.dortarix.trident.ui

internal object NoOpListener : (() -> Unit) {
    override fun invoke() {}
}
