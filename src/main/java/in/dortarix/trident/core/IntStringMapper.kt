/*
 * Converts an Int to its decimal string. TtsDefaultSynthProvider passes it as a mapper.
 */
package `in`.dortarix.trident.core

internal object IntStringMapper : (Int) -> String {
    override fun invoke(int: Int): String = int.toString()
}
