package eltalia.commonlibrary.app.utils;

/**
 * Enum of four constants, with no fields or methods attached.
 */
public enum EnumUtils$DatePreselected {
        START_DATE,
        CURRENT_DATE,
        END_DATE,
        PRE_SELECTED_DATE}
