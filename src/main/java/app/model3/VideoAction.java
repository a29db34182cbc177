/*
 * Six playback and size controls for video; getEntries returns one EnumEntries built from values()
 * in declaration order.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum VideoAction {
    MUTE, UNMUTE, PLAY, PAUSE, MINIMIZE, MAXIMIZE;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
