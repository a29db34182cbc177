/*
 * Throws IllegalArgumentException with the given message and never returns normally.
 */
package easing;

public abstract class Preconditions {
    public static final void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
