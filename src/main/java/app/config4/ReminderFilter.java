/*
 * Reminder list filters: overdue, upcoming, given, or all of them.
 */
package app.config4;

public enum ReminderFilter {
    OVERDUE, UPCOMING, GIVEN, SHOW_ALL
}
