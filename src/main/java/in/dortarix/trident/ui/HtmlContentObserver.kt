/*
 * Wraps an HtmlContentLoader as a lifecycle Observer that forwards each HTML string to it, and
 * compares and hashes by the wrapped loader.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HtmlContentObserver(
    val function: HtmlContentLoader
) : Observer<String?>,
    FunctionAdapter {
    override fun onChanged(value: String?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
