package app.animation;

import android.content.Context;
import android.provider.Settings;

/**
 * The system's animation scales, as the user set them in the developer settings.
 */
public final class ScaleUtils {

    private ScaleUtils() {
    }

    /**
     * The animator duration scale (1 by default, 0 when animations are turned off).
     */
    public static float getAnimatorScale(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
