/*
 * Makes a view seem to fly toward the viewer: it grows tenfold on both axes while fading out, and
 * all three animators use QuintEaseOut over the same duration and run together.
 */
package eltalia.parenting.app.community.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class TakingOffAnimator extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "scaleX", 1, 10)),
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "scaleY", 1, 10)),
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "alpha", 1, 0))
        );
    }
}
