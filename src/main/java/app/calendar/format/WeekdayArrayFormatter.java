/*
 * Maps each weekday to a caller-supplied label, taken from an array whose size is checked once in
 * the constructor.
 */
package app.calendar.format;

import org.threeten.bp.DayOfWeek;

/**
 * A simple {@link WeekdayFormatter} that takes an array
 */
public class WeekdayArrayFormatter implements WeekdayFormatter {

    private final CharSequence[] labels;

    public WeekdayArrayFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }

        if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }

        this.labels = labels;
    }

    @Override
    public CharSequence format(DayOfWeek weekday) {
        // getValue runs from 1 for Monday to 7 for Sunday, so the array must start with Monday:
        // Wednesday (3) reads labels[2].
        return labels[weekday.getValue() - 1];
    }

}
