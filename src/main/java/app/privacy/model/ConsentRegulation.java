/*
 * Two consent regulation kinds, GDPR and OTHER; getEntries returns them as an EnumEntries list
 * built once from values().
 */
package app.privacy.model;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum ConsentRegulation {
    GDPR,
    OTHER;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
