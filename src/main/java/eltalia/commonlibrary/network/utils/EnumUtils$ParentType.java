/*
 * Declares five parent type constants, with MOMDAD_EXPECTING at ordinal zero.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$ParentType {
    MOMDAD_EXPECTING, MOMDAD_NOT_EXPECTING, GUARDIAN,EXPECTING,TRYING_TO_CONCEIVE
}
