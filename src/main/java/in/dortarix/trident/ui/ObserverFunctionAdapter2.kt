/*
 * Forwards each observed value to a plain function. Equality and hash come from that function, so
 * two adapters that wrap it are interchangeable when adding and removing observers.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter2(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) = function(value)

}
