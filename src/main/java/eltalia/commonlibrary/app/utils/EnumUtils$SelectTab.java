package eltalia.commonlibrary.app.utils;

/**
 * Enum of three constants, with no fields or methods attached.
 */
public enum EnumUtils$SelectTab {
        POSTED,
        ReviewType,
        PENDING
    }
