/*
 * Lists the kinds of in-app message, with its constants exposed in order through a shared
 * EnumEntries list.
 */
package app.inapp;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum MessageType {
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
