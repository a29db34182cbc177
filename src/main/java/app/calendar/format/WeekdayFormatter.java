package app.calendar.format;

import org.threeten.bp.DayOfWeek;

/**
 * Allows for the format of the week day names to be changed
 */
public interface WeekdayFormatter {

    /**
     * The shared default uses short day names in the locale current at each call.
     */
    WeekdayFormatter DEFAULT = new ShortWeekdayFormatter();

    /**
     * Get the name of the week day
     */
    CharSequence format(DayOfWeek weekday);

}
