package app.privacy.model;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

/**
 * The kinds of value a stored entry may have, from scalars to JSON and arrays; getEntries lists
 * them as EnumEntries built once from values().
 */
public enum ValueType {

    STRING,
    DOUBLE,
    INTEGER,
    LONG,
    BOOLEAN,
    FLOAT,
    JSON_ARRAY,
    JSON_OBJECT,
    ARRAY,
    ISO_STRING;

    @NotNull
    public static EnumEntries<ValueType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
