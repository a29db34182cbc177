/*
 * Builds a month header title by looking up the month's label in a caller-supplied array and
 * appending the year after one space. The constructor checks the array once, so format can index
 * into it without further checks.
 */
package app.calendar.format;

import android.text.SpannableStringBuilder;

import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;

/**
 * A {@link TitleFormatter} that shows a month label from the given array followed by the year
 */
public class LabelWithDayFormatter implements TitleFormatter {

    /**
     * Read by month minus one, so only indices 0 to 11 are ever used even if the array is longer.
     */
    private final CharSequence[] labels;

    public LabelWithDayFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }

        // Twelve entries are the minimum because format reads indices 0 through 11.
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }

        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // getMonth is used as 1-based here: for month 3 of 2020 with labels starting {"Jan",
        // "Feb", "Mar", ...}, this reads labels[2] and the result is "Mar 2020".
        sb.append(labels[day.getMonth() - 1]);
        sb.append(" ");
        sb.append(String.valueOf(day.getYear()));
        return sb;
    }
}
