/*
 * Nudge events, currently just SHOWN; getEntries returns the EnumEntries created once from
 * values() during class initialization.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

/**
 * Contains nudge events
 */
public enum NudgeEvent {
    SHOWN;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
