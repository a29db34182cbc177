/*
 * Wraps a function as a LiveData observer whose equality and hash come from the wrapped function,
 * so two wrappers around the same function count as the same observer.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer].
 */
internal class LiveDataObserverWrapper(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Matches any observer that exposes a function delegate.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
