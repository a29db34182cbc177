package app.motion;

/**
 * The motion a MotionResolver chooses: the standard animations, or reduced motion when the system's animations are off.
 */
public enum MotionMode {
    STANDARD_MOTION,
    REDUCED_MOTION
}
