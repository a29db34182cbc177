package `in`.dortarix.trident.core

/** Converts an int setting value to "true" when it is 1, else "false". */
internal object BooleanStringMapper : Function1<Any?, String> {
    /**
     * Throws ClassCastException on null or non-Number input. For example, 1 gives "true", while 0
     * or 2 give "false".
     */
    override fun invoke(value: Any?): String =
        ((value as Number).toInt() == 1).toString()
}
