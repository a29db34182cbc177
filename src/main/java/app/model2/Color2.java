/*
 * Immutable colour made of three integer channels and a float alpha, compared and hashed by value.
 */
package app.model2;

public final class Color2 {
    private final int red;
    private final int green;
    private final int blue;
    private final float alpha;

    public Color2(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * This is the only accessor for alpha; there is no getAlpha.
     */
    public final float component4() {
        return this.alpha;
    }

    public final int getBlue() {
        return this.blue;
    }

    public final int getGreen() {
        return this.green;
    }

    public final int getRed() {
        return this.red;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Color2)) {
            return false;
        }
        Color2 color = (Color2) other;
        if (this.red != color.red) {
            return false;
        }
        if (this.green != color.green) {
            return false;
        }
        if (this.blue != color.blue) {
            return false;
        }
        // Float.compare is used instead of == so that NaN alphas count as equal and 0.0f differs
        // from -0.0f. This keeps equals consistent with Float.hashCode.
        if (Float.compare(this.alpha, color.alpha) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Fields are folded in the same order as equals, each step multiplying by 31, so equal
        // colours always give equal hashes.
        return (((((Integer.hashCode(this.red) * 31) + Integer.hashCode(this.green)) * 31) + Integer.hashCode(this.blue)) * 31) + Float.hashCode(this.alpha);
    }

    public String toString() {
        return "Color(red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ", alpha=" + this.alpha + ")";
    }
}
