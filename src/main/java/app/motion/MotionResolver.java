/*
 * Chooses standard or reduced motion for a given Android context.
 */
package app.motion;

import android.content.Context;

public interface MotionResolver {
    MotionMode resolve(Context context);
}
