/*
 * Session events for a timeout and a new session start; getEntries returns the EnumEntries built
 * once from values().
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

/**
 * Contains Session events
 */
public enum SessionEvent {
    SESSION_TIMEOUT, NEW_SESSION_STARTED;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
