/*
 * No-op implementation of every Animator.AnimatorListener callback, including both isReverse
 * overloads. A subclass overrides only the callbacks it needs. The class is abstract and
 * package-private, so only this package can extend it.
 */
package eltalia.parenting.app.view;

import android.animation.Animator;

abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // do nothing
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }
}
