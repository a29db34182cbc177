/*
 * Immutable set of four double inner offsets (left, right, top, bottom) with value equality. It is
 * built like Margin, but the instanceof check keeps the two types from ever comparing equal.
 */
package app.model2;

public final class Padding {
    private final double left;
    private final double right;
    private final double top;
    private final double bottom;

    public Padding(double left, double right, double top, double bottom) {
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
        if (!(other instanceof Padding)) {
            return false;
        }
        Padding padding = (Padding) other;
        // Comparing through Double.compare treats NaN as equal to itself and separates 0.0 from
        // -0.0, consistent with the hash below.
        if (Double.compare(this.left, padding.left) != 0) {
            return false;
        }
        if (Double.compare(this.right, padding.right) != 0) {
            return false;
        }
        if (Double.compare(this.top, padding.top) != 0) {
            return false;
        }
        if (Double.compare(this.bottom, padding.bottom) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A 31-based fold over the four edges, in the order equals uses, so equal paddings hash
        // alike.
        return (((((Double.hashCode(this.left) * 31) + Double.hashCode(this.right)) * 31) + Double.hashCode(this.top)) * 31) + Double.hashCode(this.bottom);
    }

    public String toString() {
        return "Padding(left=" + this.left + ", right=" + this.right + ", top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
