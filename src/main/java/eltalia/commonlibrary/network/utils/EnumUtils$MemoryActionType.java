/*
 * Declares two memory action constants, one for comment details and one for reply details.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$MemoryActionType {
    MEMORIES_COMMENTS_DETAILS, MEMORIES_REPLIES_DETAILS
}
