package app.calendar.format;

import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * A simple {@link DayFormatter} that shows the day of the month as a number.
 */
public class DayOfMonthFormatter implements DayFormatter {

    private final DateTimeFormatter formatter;

    public DayOfMonthFormatter() {
        // Pattern "d" prints the day without a leading zero, e.g. 5 rather than 05. The locale is
        // fixed when this formatter is built.
        this(DateTimeFormatter.ofPattern("d", Locale.getDefault()));
    }

    public DayOfMonthFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
