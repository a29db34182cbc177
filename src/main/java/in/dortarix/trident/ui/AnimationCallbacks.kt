/*
 * Adapts two no-argument lambdas to Android's animation listener: start runs when an animation
 * begins and end when it finishes, while repeats are ignored.
 */
package `in`.dortarix.trident.ui

import android.view.animation.Animation

internal class AnimationCallbacks(
    private val owner: AutoReadOtpFragment,
    private val start: () -> Unit,
    private val end: () -> Unit,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        start()
    }

    override fun onAnimationEnd(animation: Animation?) {
        end()
        // While the owner is populating an OTP, each animation end pushes the three moving views
        // 100 pixels lower, so repeated ends keep adding to it.
        if (owner.otpState == OtpState.POPULATING) {
            owner.binding.firstMovingView.y = owner.binding.firstMovingView.y + 100
            owner.binding.secondMovingView.y = owner.binding.secondMovingView.y + 100
            owner.binding.thirdMovingView.y = owner.binding.thirdMovingView.y + 100
        }
    }

    override fun onAnimationRepeat(animation: Animation?) { }
}
