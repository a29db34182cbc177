/*
 * Gives a fixed set of calendar days a colored circle background. The constructor copies the days
 * into a hash set, isDecorated tests membership, and decorate adds a CircleBackgroundSpan built
 * from 5.0F and the stored color.
 */
package calendar.decor;

import app.textspan.CircleBackgroundSpan;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.DayDecorator;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.DayFormatter;

import java.util.Collection;
import java.util.HashSet;

public class HighlightedDays implements DayDecorator {


    private int color;
    private HashSet<CalendarDay> days;


    public HighlightedDays(int color, Collection<CalendarDay> list) {
        this.color = color;
        // Duplicate days collapse here, and later lookups depend on CalendarDay's equals and
        // hashCode.
        days = new HashSet<>(list);
    }

    @Override
    public boolean isDecorated(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayFormatter view) {
        view.addSpan(new CircleBackgroundSpan(5.0F, color));
    }
}
