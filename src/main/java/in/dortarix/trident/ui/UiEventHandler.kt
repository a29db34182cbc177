/*
 * Maps one UpdateState to the matching LiveData on ChallengeViewModel; postValue lets this run on
 * any thread, and observers receive values on the main thread.
 */
package `in`.dortarix.trident.ui

import kotlinx.coroutines.CoroutineScope

internal class UiEventHandler(
    private val event: UpdateState,
    private val viewModel: ChallengeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            // UpdateIdle carries no data and only asks observers to close the challenge.
            UpdateIdle.INSTANCE -> viewModel.closeChallenge.postValue(true)
            is UpdateAcsHTML -> viewModel.acsHtml.postValue(event.acsHTML)
            is UpdateAcsHTMLRefresh -> viewModel.acsHtmlRefresh.postValue(event.acsHTMLRefresh)
            is UpdateLoadingState -> viewModel.isLoading.postValue(event.isLoading)
            is UpdateCRes -> {
                viewModel.challengeResponse.postValue(event.cRes)
                // Default the entry to "N" once the response carries whitelisting info
                if (event.cRes.whitelistingInfoText != null) {
                    // A value already set is kept, so later responses never overwrite an existing
                    // entry.
                    if (viewModel.whitelistingDataEntry == null) {
                        viewModel.whitelistingDataEntry = "N"
                    }
                }
            }
        }
    }
}
