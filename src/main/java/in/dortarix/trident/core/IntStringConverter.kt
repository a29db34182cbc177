/*
 * Truncates a Number to Int and returns its decimal string, so 2.9 gives "2"; null or non-Number
 * input fails the cast.
 */
package `in`.dortarix.trident.core

object IntStringConverter : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return (value as Number).toInt().toString()
    }
}
