/*
 * Declares three notification source platform constants, with ELTALIA at ordinal zero.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$NotificationFromPlatformEnum {
    ELTALIA, MOENGAGE, WEBENGAGE
}
