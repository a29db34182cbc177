/*
 * Portrait and landscape orientations, each tied to a fixed integer code that getOrientation
 * returns.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

/**
 * Defines ScreenOrientation constants
 */
public enum ScreenOrientation {
    PORTRAIT(1), LANDSCAPE(2);

    /**
     * The code is set per constant rather than derived from the ordinal, so PORTRAIT has ordinal 0
     * but code 1.
     */
    private final int orientation;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());

    ScreenOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final int getOrientation() {
        return this.orientation;
    }
}
