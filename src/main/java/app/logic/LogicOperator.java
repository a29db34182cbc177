/*
 * Two-valued enum of boolean combiners, each carrying a lowercase string value. The entries list
 * is built once from values() when the enum is initialised, and getEntries returns that same list.
 */
package app.logic;

import app.enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum LogicOperator {
    OR("or"),
    AND("and");

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());
    @NotNull
    private final String value;

    LogicOperator(@NotNull String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
