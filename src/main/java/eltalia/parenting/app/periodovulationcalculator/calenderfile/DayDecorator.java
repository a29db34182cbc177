package eltalia.parenting.app.periodovulationcalculator.calenderfile;

/**
 * Picks days of the month grid (isDecorated) and styles each picked day's cell (decorate).
 */
public interface DayDecorator {
    boolean isDecorated(CalendarDay day);

    void decorate(DayFormatter view);
}
