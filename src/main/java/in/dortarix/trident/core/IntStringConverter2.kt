/*
 * Converts an Int to its decimal string, for example 42 to "42".
 */
package `in`.dortarix.trident.core

internal object IntStringConverter2 : (Int) -> String {
    override fun invoke(int: Int): String = int.toString()
}
