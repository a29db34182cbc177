/*
 * An immutable ListType that wraps one object, possibly null, fixed when the holder is
 * constructed.
 */
package app.privacy.model;

public final class ObjectHolder implements ListType {

    private final Object value;

    public final Object getValue() {
        return this.value;
    }

    public ObjectHolder(Object obj) {
        this.value = obj;
    }
}
