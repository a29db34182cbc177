package `in`.dortarix.trident.core

/**
 * Maps a number to "true" when its integer value is 1 and to "false" otherwise; a null or
 * non-numeric input makes the cast throw.
 */
internal object IntToBooleanStringFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return ((value as Number).toInt() == 1).toString()
    }
}
