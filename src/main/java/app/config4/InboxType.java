/*
 * A single inbox kind; the enum has only this one constant.
 */
package app.config4;

public enum InboxType {
    COMMUNITY_NOTIFICATIONS_INBOX
}
