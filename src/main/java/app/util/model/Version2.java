package app.util.model;

import org.jetbrains.annotations.NotNull;

final class Version2 {
    @NotNull
    public static final Version2 INSTANCE = new Version2();

    private Version2() {
    }

    /**
     * Each call returns a new Version built from 2, 0 and 21.
     */
    public static final Version createVersion() {
        return new Version(2, 0, 21);
    }
}
