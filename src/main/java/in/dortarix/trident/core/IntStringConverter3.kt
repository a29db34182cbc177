/*
 * Converts an Int to its decimal string, for example 7 to "7", through one shared instance.
 */
package `in`.dortarix.trident.core

internal class IntStringConverter3 : (Int) -> String {
    override fun invoke(axis: Int): String = axis.toString()

    companion object {
        val instance = IntStringConverter3()
    }
}
