/*
 * Produces the month header text by running a day's date through a threetenbp DateTimeFormatter.
 * By default it shows the full month name followed by the four-digit year.
 */
package app.calendar.format;

import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * A simple {@link TitleFormatter} that shows the month and year
 */
public class MonthYearFormatter implements TitleFormatter {

    private final DateTimeFormatter formatter;

    public MonthYearFormatter() {
        // "LLLL" gives the full standalone month name and "yyyy" the year; no locale is passed, so
        // the default locale is used.
        this(DateTimeFormatter.ofPattern("LLLL yyyy"));
    }

    public MonthYearFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }

}
