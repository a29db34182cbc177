/*
 * Turns a number into its own toString text, so 3.9 stays "3.9".
 */
package `in`.dortarix.trident.core

object NumberToStringFunction : (Number) -> String {
    override fun invoke(value: Number) = value.toString()
}
