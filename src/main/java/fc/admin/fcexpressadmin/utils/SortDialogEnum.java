/*
 * Two plain constants, RATING_REVIEW and OTHER, with no fields or methods.
 */
package fc.admin.fcexpressadmin.utils;

public enum SortDialogEnum {
    RATING_REVIEW,
    OTHER;
}
