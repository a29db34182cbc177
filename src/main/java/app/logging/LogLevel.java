/*
 * Log severities ordered from ERROR down to VERBOSE, with an entries list built once from
 * values().
 */
package app.logging;

import app.enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum LogLevel{
    ERROR, WARN, INFO, DEBUG, VERBOSE;

    @NotNull
    public static EnumEntries<LogLevel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
