/*
 * Left or right side; getEntries returns the single EnumEntries made from values() during class
 * initialization.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum HorizontalSide {
    LEFT, RIGHT;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
