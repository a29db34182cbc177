/*
 * Eight tracking event names, as plain constants.
 */
package app.config4;

public enum TrackingEvent {
    ITEM_CLICK,
    USER_VIEWS,
    BLOG_USER_COMMENTS,
    BLOG_USER_LIKES,
    BLOG_DETAIL,
    BLOG_USER_PROFILE,
    BLOG_EDIT_PUBLISH,
    BLOG_PRIVACY_POLICY
}
