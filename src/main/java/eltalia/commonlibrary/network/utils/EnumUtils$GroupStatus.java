/*
 * Declares two group status constants: LEAVE at ordinal zero and JOINED at one.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$GroupStatus {
    LEAVE, JOINED
}
