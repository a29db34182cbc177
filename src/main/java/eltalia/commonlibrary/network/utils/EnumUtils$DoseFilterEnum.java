/*
 * Declares four dose filter constants: OVERDUE, UPCOMING, GIVEN and SHOW_ALL.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$DoseFilterEnum {
    OVERDUE, UPCOMING, GIVEN, SHOW_ALL
}
