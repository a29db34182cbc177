/*
 * Declares three constants for whom a question is posted: CHILD, MYSELF and EXPECTING.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$PostQuestionForEnum {
    CHILD, MYSELF, EXPECTING
}
