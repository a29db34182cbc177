/*
 * Full-screen or minimised display; getEntries returns a shared EnumEntries built once from
 * values().
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum DisplayMode {
    FULLSCREEN, MINIMISED;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
