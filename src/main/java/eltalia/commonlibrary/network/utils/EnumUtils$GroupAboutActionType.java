/*
 * Declares four group about action constants, with LEAVE_GROUP at ordinal zero.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$GroupAboutActionType {
    LEAVE_GROUP,
    DELETE_GROUP,
    SHARE_ABOUT_TXT,
    JOIN_GROUP
}
