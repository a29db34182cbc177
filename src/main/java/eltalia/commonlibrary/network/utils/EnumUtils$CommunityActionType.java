/*
 * Declares eighteen community action constants, mostly grouped in pairs on one line.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$CommunityActionType {
    ITEM_CLICK,
    ANSWER_LIKE,
    ANSWER_DISLIKE,
    ANSWER_AS_ABUSE, ANSWER_AS_NOT_ABUSE,
    QUESTION_FOLLOW, QUESTION_UN_FOLLOW,
    QUESTION_AS_ABUSE, QUESTION_AS_NOT_ABUSE,
    EDIT_DRAFT, DELETE_DRAFT,
    USER_FOLLOW, USER_UN_FOLLOW,

    POST_LIKE, POST_DISLIKE,
    POST_AS_ABUSE, POST_AS_NOT_ABUSE,

    /**
     * Adding new constants after ADD_ANSWER keeps the ordinals of the existing constants
     * unchanged.
     */
    ADD_ANSWER
}
