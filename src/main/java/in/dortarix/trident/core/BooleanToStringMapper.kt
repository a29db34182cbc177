/*
 * Turns a number into "true" when it truncates to 1, otherwise "false".
 */
package `in`.dortarix.trident.core

object BooleanToStringMapper : Function1<Number, String> {
    override fun invoke(p1: Number): String {
        val isEnabled = p1.toInt() == 1
        return isEnabled.toString()
    }
}
