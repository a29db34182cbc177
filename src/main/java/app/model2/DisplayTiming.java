/*
 * The two moments a display can be tied to, app open or immediate. getEntries returns one list
 * built once from values().
 */
package app.model2;

import app.enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum DisplayTiming {
    APP_OPEN,
    IMMEDIATE;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
