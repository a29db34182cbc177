/*
 * Static helper that wraps any two objects in a new Kotlin Pair.
 */
package app.util.model;

import kotlin.Pair;

public abstract class Pairs {
    public static final Pair pair(Object first, Object second) {
        return new Pair(first, second);
    }
}
