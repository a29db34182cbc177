/*
 * Lists the four states a button can be in, with getEntries returning a Kotlin EnumEntries built
 * once from values().
 */
package app.status;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum ButtonState {
    LOADING,
    ENABLED,
    DISABLED,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
