/*
 * Two sources a notification can come from, as plain constants.
 */
package app.config4;

public enum NotificationSource {
    ELTALIA_NOTIFICATION,
    COMMUNITY_NOTIFICATION
}
