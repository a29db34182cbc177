/*
 * Immutable set of four double edge offsets (left, right, top, bottom) with value equality. It has
 * the same shape as Padding but is a separate type, so a Margin never equals a Padding that holds
 * the same numbers.
 */
package app.model2;

public final class Margin {
    private final double left;
    private final double right;
    private final double top;
    private final double bottom;

    public Margin(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public final double getBottom() {
        return this.bottom;
    }

    public final double getLeft() {
        return this.left;
    }

    public final double getRight() {
        return this.right;
    }

    public final double getTop() {
        return this.top;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Margin)) {
            return false;
        }
        Margin margin = (Margin) other;
        // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, matching
        // Double.hashCode.
        if (Double.compare(this.left, margin.left) != 0) {
            return false;
        }
        if (Double.compare(this.right, margin.right) != 0) {
            return false;
        }
        if (Double.compare(this.top, margin.top) != 0) {
            return false;
        }
        if (Double.compare(this.bottom, margin.bottom) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The edges are combined left, right, top, bottom with a factor of 31 at each step, the
        // same order equals checks them.
        return (((((Double.hashCode(this.left) * 31) + Double.hashCode(this.right)) * 31) + Double.hashCode(this.top)) * 31) + Double.hashCode(this.bottom);
    }

    public String toString() {
        return "Margin(left=" + this.left + ", right=" + this.right + ", top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
