package app.calendar.format;

import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;

/**
 * Allows the format of the month label to be changed
 */
public interface TitleFormatter {

    /**
     * Shared instance using the month-year pattern, with the locale fixed when it is first
     * created.
     */
    TitleFormatter DEFAULT = new MonthYearFormatter();

    /**
     * Get the text used in the month header for a given month
     *
     * @return text to add to the header
     */
    CharSequence format(CalendarDay day);

}
