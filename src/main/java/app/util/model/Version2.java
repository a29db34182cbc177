package app.util.model;

import kotlin.KotlinVersion;

import org.jetbrains.annotations.NotNull;

final class Version2 {
    @NotNull
    public static final Version2 INSTANCE = new Version2();

    private Version2() {
    }

    /**
     * Each call returns a new KotlinVersion built from 2, 0 and 21.
     */
    public static final KotlinVersion createVersion() {
        return new KotlinVersion(2, 0, 21);
    }
}
