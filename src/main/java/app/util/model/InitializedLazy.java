/*
 * Kotlin Lazy that already holds its value: getValue returns the constructor argument,
 * isInitialized is always true, and toString prints the value.
 */
package app.util.model;

import java.io.Serializable;

import kotlin.Lazy;

public final class InitializedLazy implements Lazy<Object>, Serializable {
    private final Object value;

    public InitializedLazy(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
