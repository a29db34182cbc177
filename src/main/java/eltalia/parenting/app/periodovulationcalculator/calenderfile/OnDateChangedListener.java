package eltalia.parenting.app.periodovulationcalculator.calenderfile;

/** Told when a day of the calendar is tapped; the day is the selected instance when one is selected. */
public interface OnDateChangedListener {
    void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
