package `in`.dortarix.trident.ui

import Jg.Y_2
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class EventHandlerReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ChallengeViewModel::class.java,
    "onEvent",
    "onEvent(Lin/dortarix/trident/ui/UiEvent;)V",
    0
), Function1<UiEvent, Unit> {
    override fun invoke(p0: UiEvent) {
        // The receiver must be a ChallengeViewModel; any other receiver makes this cast throw
        // ClassCastException.
        val viewModel = this.receiver as ChallengeViewModel
        // Each event runs in its own coroutine on viewModelScope, so it is cancelled once the view
        // model is cleared.
        viewModel.viewModelScope.launch(Y_2.c(), block = UiEventHandler(p0, viewModel))
    }
}
