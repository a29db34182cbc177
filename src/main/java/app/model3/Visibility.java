package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

/**
 * For Identifying the visibility of view in container
 */
public enum Visibility {
    VISIBLE, HIDDEN;

    // 4 and 0 are Android's View.INVISIBLE and View.VISIBLE
    public final int toViewVisibility() {
        // Any value other than HIDDEN maps to 0, so a new constant would show as visible.
        return this == HIDDEN ? 4 : 0;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
