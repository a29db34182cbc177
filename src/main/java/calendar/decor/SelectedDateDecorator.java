/*
 * Emphasizes one chosen day by giving its label a bold style span and a 1.4 relative size span.
 * The chosen day is today until setSelectedDate replaces it, and isDecorated matches days by
 * equals against it.
 */
package calendar.decor;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.DayDecorator;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.DayFormatter;

import org.threeten.bp.LocalDate;

public class SelectedDateDecorator implements DayDecorator {


    private CalendarDay selectedDay;

    public SelectedDateDecorator() {
        selectedDay = CalendarDay.today();
    }

    @Override
    public boolean isDecorated(CalendarDay day) {
        // The null test makes the result false while no day is stored, without calling equals; day
        // itself must be non-null because equals is called on it.
        return null != selectedDay && day.equals(selectedDay);
    }

    @Override
    public void decorate(DayFormatter view) {

        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.4F));

    }

    public void setSelectedDate(LocalDate date) {
        selectedDay = CalendarDay.from(date);
    }
}
