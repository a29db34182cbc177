/*
 * Defines the two encryption states, ENCRYPTED and NON_ENCRYPTED, and a shared entries list built
 * once from values().
 */
package app.crypto;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum EncryptionState {
    ENCRYPTED,
    NON_ENCRYPTED;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
