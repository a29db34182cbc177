/*
 * Receives each UpdateState and launches UiEventHandler for it on the main dispatcher within the
 * receiver ChallengeViewModel's scope.
 */
package `in`.dortarix.trident.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventHandlerReference(
    private val receiver: Any?
) : Function1<UpdateState, Unit> {
    override fun invoke(p0: UpdateState) {
        val viewModel = this.receiver as ChallengeViewModel
        viewModel.viewModelScope.launch(Dispatchers.Main, block = UiEventHandler(p0, viewModel))
    }
}
