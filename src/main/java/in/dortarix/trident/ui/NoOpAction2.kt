/*
 * Singleton callback that does nothing when invoked, for places that need a no-argument action.
 */
package `in`.dortarix.trident.ui

internal object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
