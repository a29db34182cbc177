/*
 * Outcomes of a display check, SUCCESS plus the named cases that stop display; getEntries returns
 * one EnumEntries created from values() during class initialization.
 */
package app.model3;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import app.enums.EnumEntriesFactory;

public enum DisplayEligibility {
    GLOBAL_DELAY,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    PERSISTENT,
    MAX_COUNT,
    CAMPAIGN_DELAY,
    BLOCKED_ON_SCREEN,
    SUCCESS,
    ORIENTATION_NOT_SUPPORTED,
    CAMPAIGN_PURPOSE_SERVED,
    CANCELLED_BEFORE_DELAY,
    MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED,
    NUDGE_POSITION_UNAVAILABLE,
    TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
    TRIGGERED_CONDITION_USER_NOT_ON_APP,
    WEB_VIEW_NOT_AVAILABLE;


    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * This static field runs after the constants are initialized, so values() already holds all
     * seventeen of them here.
     */
    private static final EnumEntries entries = EnumEntriesFactory.create(values());
}
