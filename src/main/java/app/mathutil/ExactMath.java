/*
 * Thin wrappers over Math.addExact and Math.multiplyExact, which throw ArithmeticException on
 * overflow instead of wrapping, as multiplyInt(65536, 65536) does.
 */
package app.mathutil;

public abstract class ExactMath {

    public static final long addLong(long x, long y) {
        return Math.addExact(x, y);
    }

    public static final int multiplyInt(int x, int y) {
        return Math.multiplyExact(x, y);
    }

    public static final long multiplyLong(long x, long y) {
        return Math.multiplyExact(x, y);
    }
}
