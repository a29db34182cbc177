/*
 * Turns a Skill, built for a given duration, into an easing evaluator and sets it on a
 * ValueAnimator or PropertyValuesHolder, then returns that same object for chaining.
 */
package eltalia.parenting.app.community.animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

public class Glider {
    public static ValueAnimator glide(Skill skill, float duration, ValueAnimator animator) {
        // Passing null leaves the listeners array null, so no easing listeners are added.
        return glide(skill, duration, animator, null);
    }

    public static ValueAnimator glide(Skill skill, float duration, ValueAnimator animator, BaseEasingMethod.EasingListener... easingListeners) {
        BaseEasingMethod method = skill.getMethod(duration);
        if (easingListeners != null)
            method.addEasingListeners(easingListeners);
        animator.setEvaluator(method);
        return animator;
    }

    public static PropertyValuesHolder glide(Skill skill, float duration, PropertyValuesHolder holder) {
        holder.setEvaluator(skill.getMethod(duration));
        return holder;
    }
}
