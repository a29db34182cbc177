/*
 * Categories of collected data (general, timestamp, location, device), with getEntries returning
 * an EnumEntries list built once from values().
 */
package app.privacy.model;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum DataCategory {

    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE;

    @NotNull
    public static EnumEntries<DataCategory> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
