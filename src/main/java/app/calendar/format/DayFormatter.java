package app.calendar.format;

import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;

/**
 * Allows the format of the day label to be changed
 */
public interface DayFormatter {

    /**
     * Shared instance whose locale is fixed when it is first created.
     */
    DayFormatter DEFAULT = new DayOfMonthFormatter();

    /**
     * Get the label used in the month grid for a given day
     *
     * @return label to use in the grid
     */
    String format(CalendarDay day);

}
