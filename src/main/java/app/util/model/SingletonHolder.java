/*
 * Holds no state, and its private constructor leaves INSTANCE as the only instance.
 */
package app.util.model;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
