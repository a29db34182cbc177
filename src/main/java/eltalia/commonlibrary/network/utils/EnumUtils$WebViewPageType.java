/*
 * Declares a single web view page type constant.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$WebViewPageType {
    COMMUNITY_NOTIFICATIONS_INBOX,
}
