/*
 * Lists where an in-app message may appear, with its constants exposed in order through a shared
 * EnumEntries list.
 */
package app.inapp;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum MessagePosition {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
