/*
 * Lists the actions an in-app message can trigger and exposes them in declaration order through a
 * Kotlin EnumEntries list built once from values().
 */
package app.inapp;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum InAppAction {
    DISMISS,
    TRACK_DATA,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    USER_INPUT,
    REQUEST_NOTIFICATION_PERMISSION,
    NAVIGATE_SETTINGS_NOTIFICATIONS,
    RATING_CHANGE,
    SET_TEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
