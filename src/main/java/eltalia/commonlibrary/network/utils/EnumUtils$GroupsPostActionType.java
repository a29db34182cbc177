/*
 * Declares eight group post action constants, from ITEM_CLICK to POST_PRIVACY_POLICY.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$GroupsPostActionType {
    ITEM_CLICK,
    USER_VIEWS,
    POST_USER_COMMENTS,
    POST_USER_LIKES,POST_DETAIL,
    POST_USER_PROFILE,POST_EDIT_PUBLISH,
    POST_PRIVACY_POLICY
}
