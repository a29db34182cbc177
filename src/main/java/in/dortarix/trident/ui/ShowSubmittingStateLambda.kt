/*
 * Switches the auto-read OTP fragment to its submitting state. It shows the OTP field, the
 * stop-auto-submit control and a spinning micro loader, and it hides the progress loader, the
 * resend control and the success icon. It then animates the header and stop control in, and fills
 * the header and OTP field from the fragment's text and the view model's message. Last, it
 * replaces the fragment's animatedViews list with this state's four views, so later code that
 * hides animatedViews hides these.
 */
package `in`.dortarix.trident.ui

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R_2 as ResourceIds

/** Switches the auto-read OTP screen to its submitting state. */
class ShowSubmittingStateLambda(private val fragment: AutoReadOtpFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            binding.progressLoader.visibility = View.INVISIBLE
            binding.otpField.visibility = View.VISIBLE
            binding.resendOtp.visibility = View.GONE
            binding.stopAutoSubmit.visibility = View.VISIBLE
            binding.successIcon.visibility = View.GONE
            binding.microLoader.visibility = View.VISIBLE
            
            try {
                val rotate = AnimationUtils.loadAnimation(requireContext(), ResourceIds.anim.rotate_icon).apply {
                    interpolator = LinearInterpolator()
                }
                binding.microLoader.startAnimation(rotate)
            } catch (e: Exception) {
                // Ignore animation failures
            }

            
            val viewsToShow = arrayOf<View>(
                binding.headerText, 
                binding.stopAutoSubmit
            )

            // The offsets are added on every call, so two calls with top content move the header
            // 400 pixels down in total.
            if (fragment.topContent != null) {
                // Move views down before they animate in
                binding.headerText.y += 200f
                binding.stopAutoSubmit.y += 100f

            }
            fragment.animateViewsIn(viewsToShow, 300L)

            fragment.animatedViews.clear()
            
            // Update UI
            binding.headerText.text = fragment.submittingOtpText
            binding.otpField.setText(otpStateViewModel.message.value)
            
            // Remember the views shown in this state
           val allProcessingViews = arrayOf<View>(binding.headerText, binding.microLoader, binding.otpField, binding.stopAutoSubmit)
            
            
            for (view in allProcessingViews) {
                fragment.animatedViews.add(view)
            }
        }
    }
}
