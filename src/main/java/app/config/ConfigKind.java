/*
 * Lists two configuration kinds; getEntries returns a Kotlin EnumEntries view built once from
 * values().
 */
package app.config;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ConfigKind {
    REMOTE_CONFIG,
    SDK_DEBUGGER;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
