/*
 * Kinds of value a preference can hold, from plain strings and numbers to string collections,
 * drawables and colors; getEntries returns the constants as an EnumEntries built once from
 * values().
 */
package app.common.types;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PreferenceValueType {
    STRING,
    INTEGER,
    LONG,
    BOOLEAN,
    STRING_LIST,
    STRING_SET,
    DRAWABLE,
    COLOR;

    @NotNull
    public static EnumEntries<PreferenceValueType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = app.enums.EnumEntriesFactory.enumEntries(values());
}
