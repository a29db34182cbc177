/*
 * Corner size given as a percentage of the smaller dimension, with value equality on the
 * percentage.
 */
package ui.shape;

import ui.geometry.SizeUtils;
import ui.unit.Density;

final class PercentCornerSize implements CornerSize {
    private final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // The check runs after assignment but still throws, so an out-of-range instance is never
        // returned; 100.5 fails, while 0 and 100 pass.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float computeCornerSize(long size, Density density) {
        // Density is not used. If minDimension returns 200 and percent is 25, the result is 200 *
        // 0.25 = 50.
        return SizeUtils.minDimension(size) * (this.percent / 100);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize percentCornerSize = (PercentCornerSize) other;
        // Float.compare keeps equals consistent with Float.hashCode.
        return Float.compare(this.percent, percentCornerSize.percent) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
