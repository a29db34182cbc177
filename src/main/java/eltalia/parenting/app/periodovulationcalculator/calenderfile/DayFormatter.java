package eltalia.parenting.app.periodovulationcalculator.calenderfile;

/**
 * The styling of one day cell that decorators add to: each span is applied over the day's label.
 */
public interface DayFormatter {
    void addSpan(Object span);
}
