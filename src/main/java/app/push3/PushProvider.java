/*
 * Enum of the two push messaging providers, with a list of its constants built once and returned
 * by getEntries.
 */
package app.push3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum PushProvider {
    FCM,
    PUSH_KIT;

    /**
     * A static final field set when the class loads, so getEntries returns the same object on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
