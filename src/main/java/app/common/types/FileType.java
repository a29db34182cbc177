/*
 * Two kinds of file, SOURCE_CODE and FILE, with getEntries returning the constants as an
 * EnumEntries built once from values().
 */
package app.common.types;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum FileType {
    SOURCE_CODE,
    FILE;

    @NotNull
    public static EnumEntries<FileType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = app.enums.EnumEntriesFactory.enumEntries(values());
}
