package app.util.primitive;

/**
 * Wraps a double and compares it against arguments. isWithinOrEqual is true when the value lies
 * strictly between v1 and v2 or equals v1, so a value of 5 gives true for (5, 10) but false for
 * (0, 5).
 */
public final class DoubleComparator {
    private final double value;

    public DoubleComparator(double value) {
        this.value = value;
    }

    public Double getValue() {
        return value;
    }

    public boolean isEqualTo(double v1) {
        return getValue().doubleValue() == v1;
    }

    public final boolean isGreaterThan(double v1) {
        return getValue() > v1;
    }

    public final boolean isWithinOrEqual(double v1, double v2) {
        return isGreaterThan(v1) && isLessThan(v2) || isEqualTo(v1);
    }

    public final boolean isLessThan(double v1) {
        return getValue() < v1;
    }
}
