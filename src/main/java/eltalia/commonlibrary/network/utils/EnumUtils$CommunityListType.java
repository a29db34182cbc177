/*
 * Declares fifteen community list type constants in a fixed declaration order.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$CommunityListType {
    PARENTING_QUERIES,
    SHOPPING_QUERIES,
    QUESTION_DETAIL,
    MY_DRAFTS,
    MY_GROUPS,
    MY_QUESTIONS,
    MY_ANSWERS,
    /**
     * valueOf matches names case-sensitively, so this constant resolves only from the exact string
     * "My_EARNING".
     */
    My_EARNING,
    FOLLOWED_QUESTIONS,
    VACCINATION_TRACKER,
    VACCINATION_DETAIL,
    VACCINATION_FAQ,
    SIMILAR_QUESTION,
    SEARCH_QUESTION,
    PREGNANCY_INSPECTION_TEST_REPORT
}
