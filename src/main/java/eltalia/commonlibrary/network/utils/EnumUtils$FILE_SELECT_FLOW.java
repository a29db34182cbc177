/*
 * Declares three file selection flow constants, with CAPTURE_IMAGE_ONLY first.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$FILE_SELECT_FLOW {
    CAPTURE_IMAGE_ONLY,
    CAPTURE_IMAGE_WITH_VIDEO,
    CAPTURE_VIDEO_ONLY
}
