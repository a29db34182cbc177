package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.AcsChallengeResponse

/**
 * Update state carrying a challenge response (CRes).
 */
data class UpdateCRes(val cRes: AcsChallengeResponse) : UpdateState
