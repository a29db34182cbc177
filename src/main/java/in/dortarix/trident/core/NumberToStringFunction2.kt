/*
 * Converts any number with its own toString, so fractions stay and 2.5 gives "2.5"; a non-number
 * makes the cast throw.
 */
package `in`.dortarix.trident.core

internal object NumberToStringFunction2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return (value as Number).toString()
    }
}
