/*
 * Declares three post type constants: MEMORY, COMMENT and REPLY, in that order.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$MEMO_POST_TYPE {
    MEMORY,
    COMMENT,
    REPLY
}
