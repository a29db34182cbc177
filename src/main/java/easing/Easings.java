/*
 * Creates shared easing instances once, when the class loads. Each getter returns the same object
 * on every call, so callers share these instances.
 */
package easing;

public abstract class Easings {
    private static final Easing FAST_OUT_SLOW_IN = new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
    private static final Easing LINEAR_OUT_SLOW_IN = new CubicBezierEasing(0.0F, 0.0F, 0.2F, 1.0F);
    private static final Easing FAST_OUT_LINEAR_IN = new CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F);
    private static final Easing LINEAR = new LinearEasing();

    public static final Easing getFastOutSlowIn() {
        return FAST_OUT_SLOW_IN;
    }

    public static final Easing getLinear() {
        return LINEAR;
    }
}
