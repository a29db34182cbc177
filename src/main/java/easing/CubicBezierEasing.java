/*
 * Keeps the two inner control points of a cubic Bezier easing curve, rejecting NaN in any of them,
 * and precomputes two floats from Bezier.computeCubicBounds over the y values. Equality, hashing
 * and text use only the four control values, not the computed pair.
 */
package easing;

import graphics.Bezier;

/**
 * An {@link Easing} given by the control points (x1, y1) and (x2, y2) of a cubic Bezier curve.
 */
public final class CubicBezierEasing implements Easing {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;
    private final float computedX;
    private final float computedY;

    public CubicBezierEasing(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        boolean b = true;
        // If any of the four values is NaN, construction throws. For example, (0.4, NaN, 0.2, 1)
        // fails and lists all four values in the message.
        if (!(!Float.isNaN(x1)) || !(!Float.isNaN(y1)) || !(!Float.isNaN(x2)) || !(!Float.isNaN(y2))) {
            b = false;
        }
        if (!b) {
            Preconditions.throwIllegalArgument("Parameters to CubicBezierEasing cannot be NaN. Actual parameters are: " + x1 + ", " + y1 + ", " + x2 + ", " + y2 + '.');
        }

        // the result holds two floats packed into one long
        long l = Bezier.computeCubicBounds(0.0F, y1, y2, 1.0F, new float[5], 0);
        // The upper 32 bits of l are read back as computedX and the lower 32 bits as computedY.
        // Both depend only on y1 and y2, with the ends fixed at 0 and 1.
        computedX = Float.intBitsToFloat((int) (l >> 32));
        computedY = Float.intBitsToFloat((int) (l & 0xFFFFFFFFL));
    }

    @Override
    public boolean equals(Object other) {
        CubicBezierEasing cubicBezierEasing;
        if (other instanceof CubicBezierEasing) {
            cubicBezierEasing = (CubicBezierEasing) other;
            return (x1 == cubicBezierEasing.x1) && (y1 == cubicBezierEasing.y1) && (x2 == cubicBezierEasing.x2) && (y2 == cubicBezierEasing.y2);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with multiplier 31, in the order x1,
        // y1, x2, y2.
        return ((Float.hashCode(x1) * 31 + Float.hashCode(y1)) * 31 + Float.hashCode(x2)) * 31 + Float.hashCode(y2);
    }

    @Override
    public String toString() {
        // The labels a, b, c and d stand for x1, y1, x2 and y2.
        return "CubicBezierEasing(a=" + x1 + ", b=" + y1 + ", c=" + x2 + ", d=" + y2 + ')';
    }
}
