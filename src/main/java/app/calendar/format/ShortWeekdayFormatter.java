package app.calendar.format;

import java.util.Locale;

import org.threeten.bp.format.TextStyle;

import org.threeten.bp.DayOfWeek;

/**
 * Default weekday formatter that uses the short display name of each day in the default locale
 */
public final class ShortWeekdayFormatter implements WeekdayFormatter {

    @Override
    public CharSequence format(DayOfWeek weekday) {
        // The locale is read on every call, so a locale change shows without creating a new
        // formatter.
        return weekday.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

}
