/*
 * Wraps a ChallengeOptionsUpdater as a lifecycle Observer that passes each challenge response
 * straight to it. Equality and hash code follow the wrapped updater, so two observers around the
 * same updater compare equal.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import `in`.dortarix.trident.core.AcsChallengeResponse
import kotlin.jvm.internal.FunctionAdapter

internal class ChallengeOptionsObserver(
    val function: ChallengeOptionsUpdater
) : Observer<AcsChallengeResponse?>,
    FunctionAdapter {
    override fun onChanged(value: AcsChallengeResponse?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
