/*
 * Declares two switch target constants, SWITCH_TO_COMMUNITY first.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$Switch {
    SWITCH_TO_COMMUNITY,
    SWITCH_TO_ELTALIA
}
