/*
 * Defines two tracking event kinds, exposed through getEntries as one EnumEntries list built once
 * from values() at class load.
 */
package app.analytics;

import app.enums.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum TrackingEvent {

    EVENT_TRACKED,
    USER_ATTRIBUTE_TRACKED;

    private static final EnumEntries<TrackingEvent> $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries<TrackingEvent> getEntries() {
        return $ENTRIES;
    }

}
