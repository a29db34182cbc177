/*
 * Compares rule values as strings, lowercased unless case sensitive.
 */
package app.rules;

public class StringValue implements Comparable, EvaluatorValue {
    private Object value;
    private boolean caseSensitive;

    public StringValue(Object object, boolean caseSensitive) {
        this.value = object;
        this.caseSensitive = caseSensitive;
    }

    @Override
    public String getComputedValue() {
        if (this.value == null) return null;
        String newValue = this.value.toString();
        if (!this.caseSensitive) newValue = newValue.toLowerCase();
        return newValue;
    }

    /**
     * Compares lexicographically against o's getValue, which is lowercased too when o is not case
     * sensitive. A null own value returns -1, while a null target throws NullPointerException;
     * e.g. "Apple" (not case sensitive) against "apple" gives 0.
     */
    public int compareStrings(StringValue o) {
        int result;
        String currentValue = this.getComputedValue();
        String targetValue = o.getValue();

        if (currentValue == null) return -1;
        result = currentValue.compareTo(targetValue);
        return result;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareStrings((StringValue) o);
    }

    @Override
    public String getValue() {
        return this.getComputedValue();
    }
}
