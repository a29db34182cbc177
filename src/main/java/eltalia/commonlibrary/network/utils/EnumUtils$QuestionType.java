/*
 * Declares two question type constants, PARENTING at ordinal zero and SHOPPING at one.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$QuestionType {
    PARENTING, SHOPPING
}
