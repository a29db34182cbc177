/*
 * Tracks either an event or a user attribute; getEntries returns the EnumEntries created from
 * values() during class initialization.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum TrackedEventType {
    EVENT, USER_ATTRIBUTE;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
