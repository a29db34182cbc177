package eltalia.commonlibrary.app.utils;

/**
 * Enum of two constants, with no fields or methods attached.
 */
public enum EnumUtils$RecentListType {
        SHORT_LIST,
        RECENTYL_VIEWED_LIST
    }
