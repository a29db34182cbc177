/*
 * Models the two app lifecycle states, foreground and background, and builds their EnumEntries
 * list once in the static initializer, after both constants exist.
 */
package app.lifecycle;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum AppLifecycleState {
    ON_FOREGROUND,
    ON_BACKGROUND;

    private static final EnumEntries<AppLifecycleState> ENTRIES;

    @NotNull
    public static EnumEntries<AppLifecycleState> getEntries() {
        return ENTRIES;
    }

    static {
        AppLifecycleState[] states = values();
        ENTRIES = EnumEntriesFactory.entriesOf(states);
    }

}
