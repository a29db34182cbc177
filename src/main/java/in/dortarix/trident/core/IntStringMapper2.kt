/*
 * Converts an Int to its decimal string, for example -3 to "-3", through one shared instance.
 */
package `in`.dortarix.trident.core

internal class IntStringMapper2 : (Int) -> String {
    override fun invoke(int: Int): String = int.toString()

    companion object {
        val instance = IntStringMapper2()
    }
}
