/*
 * SHOWN or DISMISS view actions; getEntries returns the EnumEntries created once from values().
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum ViewAction {
    SHOWN, DISMISS;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
