/*
 * Declares eight blog action constants, from ITEM_CLICK to BLOG_PRIVACY_POLICY.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$MyBlogActionType {
    ITEM_CLICK,
    USER_VIEWS,
    BLOG_USER_COMMENTS,
    BLOG_USER_LIKES,BLOG_DETAIL,
    BLOG_USER_PROFILE,
    BLOG_EDIT_PUBLISH,
    BLOG_PRIVACY_POLICY
}
