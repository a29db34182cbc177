/*
 * Pairs a string key with an array of string values in an immutable holder. The array reference is
 * stored and returned as given, so its elements can still be changed through that reference.
 */
package app.model;

public final class KeyValues {
    private final String key;
    private final String[] values;

    public KeyValues(String key, String[] values) {
        this.key = key;
        this.values = values;
    }

    public final String getKey() {
        return key;
    }

    public final String[] getValues() {
        return values;
    }
}
