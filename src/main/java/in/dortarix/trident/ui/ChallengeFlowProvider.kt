/*
 * Hands back the activity view model's current UiCustomization on each invocation, not a cached
 * copy.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.UiCustomization

internal class ChallengeFlowProvider(private val activity: ChallengeActivity) :
    () -> UiCustomization {
    override fun invoke(): UiCustomization =
        activity.viewModel.uiCustomization
}
