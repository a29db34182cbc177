/*
 * Handles every back press, since the callback is enabled from construction. It logs a
 * back_pressed analytics event, then shows the cancel bottom sheet instead of letting the default
 * back action run.
 */
package `in`.dortarix.trident.ui

import androidx.activity.OnBackPressedCallback
import `in`.dortarix.trident.core.JsonBuilder

class ChallengeBackPressedCallback(private val activity : ChallengeActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.viewModel.analyticsLogger.trackEvent(
            "user",
            "info",
            "back_pressed",
            JsonBuilder.of("event", "onBackPressed")
        )

        val bottomSheetFragment = CancelBottomSheetFragment()
        bottomSheetFragment.show(activity.supportFragmentManager, "CancelBottomSheetDialog")
    }
}
