package fc.admin.fcexpressadmin.utils;

/** The screen a sort or filter dialog was opened from. */
public enum DialogSource {
    RATING_REVIEW,
    OTHER
}
