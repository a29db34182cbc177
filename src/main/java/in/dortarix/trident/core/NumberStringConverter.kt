/*
 * Returns the Number's own string form, so 1.5 stays "1.5"; non-Numbers fail the cast.
 */
package `in`.dortarix.trident.core

object NumberStringConverter : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return (value as Number).toString()
    }
}
