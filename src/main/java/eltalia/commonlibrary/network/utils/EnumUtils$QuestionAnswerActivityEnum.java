/*
 * Declares two activity constants, QUESTION_ACTIVITY first and ANSWER_ACTIVITY second.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$QuestionAnswerActivityEnum {
    QUESTION_ACTIVITY, ANSWER_ACTIVITY
}
