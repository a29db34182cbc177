/*
 * Factory for CornerSize values: fixed sizes, or percentages of the smaller dimension. percent
 * widens its int to float, and PercentCornerSize rejects anything outside 0 to 100. ZERO returns 0
 * for any input.
 */
package ui.shape;

import ui.unit.Density;

public abstract class CornerSizes {
    private static final CornerSize ZERO = new CornerSize() {
        @Override
        public float computeCornerSize(long size, Density density) {
            return 0.0f;
        }

        @Override
        public String toString() {
            return "ZeroCornerSize";
        }
    };

    public static final CornerSize fixed(float size) {
        return new FixedCornerSize(size, null);
    }

    public static final CornerSize percent(int percent) {
        return new PercentCornerSize(percent);
    }
}
