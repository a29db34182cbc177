/*
 * Declares three video action constants, VIDEO_LIKE first and VIDEO_VIEW last.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$VideosActionType {
    VIDEO_LIKE,
    VIDEO_DISLIKE,
    VIDEO_VIEW,


}
