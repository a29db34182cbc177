package app.privacy.model;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

/**
 * Push token kinds FCM and OEM_TOKEN; getEntries returns them in declaration order as EnumEntries
 * built once from values().
 */
public enum PushTokenType {

    FCM,
    OEM_TOKEN;

    @NotNull
    public static EnumEntries<PushTokenType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
