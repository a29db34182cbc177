package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.AcsChallengeResponse

/** A new challenge response for the screen to show. */
data class UpdateCResEvent(val response: AcsChallengeResponse) : UpdateState
