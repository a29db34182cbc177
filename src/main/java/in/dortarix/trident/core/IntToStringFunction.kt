/*
 * Converts a number to text after truncating it to Int, so 3.9 becomes "3".
 */
package `in`.dortarix.trident.core

object IntToStringFunction : (Number) -> String {
    override fun invoke(value: Number) = value.toInt().toString()
}
