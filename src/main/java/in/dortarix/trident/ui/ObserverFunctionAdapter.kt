/*
 * Wraps a function as a LiveData Observer that forwards each value to it. Equality and hashing
 * follow the wrapped function, so adapters around the same function match, for example in
 * removeObserver.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(function: FragmentObserverLambda) : Observer<Any?>, FunctionAdapter {

    private val function: (Any?) -> Unit = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) = function(value)

}
