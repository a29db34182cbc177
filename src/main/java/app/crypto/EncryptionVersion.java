/*
 * Lists three encryption versions, from NON_ENCRYPTED through ENCRYPTED_V2, with one entries list
 * built from values() when the class loads.
 */
package app.crypto;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum EncryptionVersion {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
