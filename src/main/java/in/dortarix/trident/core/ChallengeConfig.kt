package `in`.dortarix.trident.core

import `in`.dortarix.trident.ui.EventHandlerReference
import `in`.dortarix.trident.ui.UpdateState

/** The running challenge as the challenge screen sees it: it sends its state updates there. */
interface ChallengeConfig {
    fun setEventListener(onEvent: EventHandlerReference)

    fun dispatchEvent(event: UpdateState)

    /** The cardholder leaves the challenge (the cancel sheet's exit). */
    fun onCancelRequest()
}
