/*
 * Alignment choices; getEntries returns one EnumEntries built from values() during class
 * initialization, so every call yields the same object.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

/**
 * Defines constants for alignment.
 */
public enum Alignment {
    NONE, RIGHT, LEFT, CENTER, TOP, BOTTOM;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
