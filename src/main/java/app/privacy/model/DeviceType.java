/*
 * Device kinds MOBILE, TABLET and TV; getEntries returns them in declaration order as EnumEntries
 * built once from values().
 */
package app.privacy.model;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum DeviceType {

    MOBILE,
    TABLET,
    TV;

    @NotNull
    public static EnumEntries<DeviceType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
