/*
 * Toggles the challenge activity's loading overlay in response to a boolean, logging a show_loader
 * or hide_loader tracker event that carries the loader customization. The loader customization
 * picks one of two indicators: the progress bar, or the left layout with a continuously rotating
 * loader icon. Show and hide mirror each other, so both branches must pick the same indicator for
 * the overlay to be fully cleared.
 */
package `in`.dortarix.trident.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R
import org.json.JSONObject

/**
 * Shows or hides the challenge screen loader depending on the observed flag.
 */
internal class ChallengeObserverQuinary(
    private val activity: ChallengeActivity
) : (Boolean) -> Unit {

    override fun invoke(shouldShowLoader: Boolean) {

        if (shouldShowLoader) {
            activity.binding.overlayLayout.visibility = View.VISIBLE

            activity.viewModel.tracker.logTridentEvent(
                "trident",
                "info",
                "show_loader",
                JSONObject().put(
                    "loader_customization",
                    activity.uiCustomization.loaderCustomization
                )
            )

            // The same flag is read again when hiding, so changing it between calls would leave
            // the first indicator visible.
            if (activity.uiCustomization.loaderCustomization.useProgressDialogInChallengeScreen) {
                activity.binding.progressBar.visibility = View.VISIBLE
            } else {
                activity.binding.leftLayout.visibility = View.VISIBLE

                val icon = activity.binding.loaderImageView

                val animation = AnimationUtils.loadAnimation(
                    activity.applicationContext,
                    R.anim.rotate_icon
                )

                // A linear interpolator keeps the rotation speed constant.
                animation.interpolator = LinearInterpolator()
                icon.startAnimation(animation)
            }

        } else {
            activity.viewModel.tracker.logTridentEvent(
                "trident",
                "info",
                "hide_loader",
                JSONObject().put(
                    "loader_customization",
                    activity.uiCustomization.loaderCustomization
                )
            )

            activity.binding.overlayLayout.visibility = View.GONE

            if (activity.uiCustomization.loaderCustomization.useProgressDialogInChallengeScreen) {
                activity.binding.progressBar.visibility = View.GONE
            } else {
                activity.binding.leftLayout.visibility = View.GONE

                val icon = activity.binding.loaderImageView
                // Clears the rotation started when the loader was shown.
                icon.clearAnimation()
            }
        }
    }
}
