/*
 * Returns reduced motion only when the animator scale is zero; a null context gets standard
 * motion.
 */
package app.motion;

import android.content.Context;

import app.animation.ScaleUtils;

public class SystemMotionResolver implements MotionResolver {

    @Override
    public MotionMode resolve(Context context) {
        if (context != null) {
            float scale = ScaleUtils.getAnimatorScale(context);
            if (scale == 0.0f) return MotionMode.REDUCED_MOTION;
        }
        return MotionMode.STANDARD_MOTION;
    }
}
