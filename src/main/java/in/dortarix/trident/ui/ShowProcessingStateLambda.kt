/*
 * Switches the auto-read OTP fragment into a processing state when invoked. It hides the
 * fragment's animated views and the extra views passed in, then shows the processing layout with
 * the processing text. It starts a linear rotation on the layout's loader image and animates the
 * layout in through animateViewsIn.
 */
package `in`.dortarix.trident.ui

import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import `in`.dortarix.trident.R_2 as ResourceIds
import android.view.View
import java.util.ArrayList

class ShowProcessingStateLambda(private val fragment: AutoReadOtpFragment,private val otherViews:ArrayList<View>) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            for (view in animatedViews) {
                // INVISIBLE keeps the hidden views' space, so the surrounding layout does not
                // shift.
                view.visibility = View.INVISIBLE
            }
            for (view in otherViews) {
                view.visibility = View.INVISIBLE
            }
            
            binding.processingText.text = processingPaymentText
            binding.processingLayout.visibility = View.VISIBLE

            if (topContent != null) {
                // With top content present the layout moves 100 pixels lower, and each invocation
                // adds another 100.
                binding.processingLayout.y += 100f

            }

            // Start rotation animation
            val loaderImage = binding.processingLayout.findViewById<ImageView>(ResourceIds.id_2.loader_image_view)
            // A failure to load or start the animation is swallowed so the state change still
            // completes.
            try {
                val rotate = AnimationUtils.loadAnimation(requireContext(), ResourceIds.anim.rotate_icon).apply {
                    interpolator = LinearInterpolator()
                }
                loaderImage?.startAnimation(rotate)
            } catch (e: Exception) {
                // Ignore animation failures
            }

            animateViewsIn(arrayOf<View>(binding.processingLayout), 100L)

            
        }
    }
}
