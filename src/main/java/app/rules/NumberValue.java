/*
 * Wraps a raw rule value and compares it as a double parsed from its text.
 */
package app.rules;

public class NumberValue implements Comparable, EvaluatorValue {
    public Object value;

    public NumberValue(Object object) {
        this.value = object;
    }

    @Override
    public Double getComputedValue() {
        if (this.value == null) return null;
        return Double.parseDouble(this.value.toString());
    }

    /**
     * Compares against o's getValue, so a DateTimeValue argument supplies its range edge. A null
     * own value, a null target or any parse failure returns -1 instead of throwing; e.g. "5"
     * against "7.5" gives -1, and "8" gives 1.
     */
    public int compareToValue(NumberValue o) {
        int result;
        try {
            Double currentValue = this.getComputedValue();
            Double targetValue = o.getValue();

            if (currentValue == null) return -1;
            result = currentValue.compareTo(targetValue);
        } catch (Exception ex) {
            result = -1;
        }
        return result;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a NumberValue throws ClassCastException here, outside
        // compareToValue's catch.
        return this.compareToValue((NumberValue) o);
    }

    @Override
    public Double getValue() {
        return this.getComputedValue();
    }
}
