/*
 * Declares three feedback options for a failed request, with DO_NOTHING last.
 */
package eltalia.commonlibrary.network.utils;

public enum EnumUtils$RequestFailureFeedbackEnum {
    SHOW_TOAST,
    SHOW_DIALOG,
    DO_NOTHING;
}
