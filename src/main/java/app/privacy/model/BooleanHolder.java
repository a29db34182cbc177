/*
 * An immutable holder for one boolean, set at construction and read through getValue.
 */
package app.privacy.model;

public final class BooleanHolder {

    private final boolean value;

    public final boolean getValue() {
        return this.value;
    }

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
