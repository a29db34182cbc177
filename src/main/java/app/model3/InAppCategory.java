/*
 * GENERAL and PUSH_OPT_IN categories; getEntries returns an EnumEntries built once from values().
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum InAppCategory {
    GENERAL, PUSH_OPT_IN;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
