/*
 * Declares five activity flow constants; ordinals follow declaration order, with DISCUSSION at
 * zero.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$ACTIVITY_FLOW {
    DISCUSSION,
    GROUPS,
    QUICK_READ,
    READ,
    MAGAZINE
}
