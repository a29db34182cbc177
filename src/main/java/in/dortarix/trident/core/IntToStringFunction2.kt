package `in`.dortarix.trident.core

/**
 * Converts a number to the text of its integer value, so 2.7 becomes "2"; a non-number makes the
 * cast throw.
 */
internal object IntToStringFunction2 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return (value as Number).toInt().toString()
    }
}
