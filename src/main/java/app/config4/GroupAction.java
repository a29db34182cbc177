/*
 * Four group actions: leave, delete, share the about text, join.
 */
package app.config4;

public enum GroupAction {
    LEAVE_GROUP, DELETE_GROUP, SHARE_ABOUT_TXT, JOIN_GROUP
}
