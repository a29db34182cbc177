/*
 * Uses the same three names as EnumUtils$MEMO_POST_TYPE, but is a separate type whose constants
 * cannot be used in its place.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$MemoriesPostType {
    MEMORY,
    COMMENT,
    REPLY
}
