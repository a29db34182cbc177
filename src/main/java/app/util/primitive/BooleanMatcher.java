package app.util.primitive;

/**
 * Holds one boolean and reports whether a given boolean equals it.
 */
public final class BooleanMatcher {
    private final boolean value;

    public BooleanMatcher(boolean value) {
        this.value = value;
    }

    public boolean matches(boolean boolean1) {
        return this.value == boolean1;
    }
}
