/*
 * Rebuilds its whole child tree in render: one weekday row, then 42 day cells starting at the
 * Sunday on or before the first of the month, with blank cells for days of other months. Every
 * setter, selection change, month change and day tap calls render again, so the decorators are
 * asked again on each rebuild. month always holds the first day of the shown month. showMonth is
 * the only method that changes it, and it tells the month listener.
 */
package eltalia.parenting.app.periodovulationcalculator.calenderfile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.calendar.format.TitleFormatter;
import app.calendar.format.WeekdayFormatter;

/**
 * A month calendar: a row of weekday names and six week rows, Sunday first. The arrows given to
 * setView move a month back or on. Selected days get a circle in the selection colour, and each
 * decorator adds its spans to the labels of the days it picks.
 */
public class MaterialCalendarView extends LinearLayout {

    public interface SwipeListener {
        void onNavigateRight();

        void onNavigateLeft();
    }

    /**
     * Asked in the order they were added; a day that several decorators pick gets the spans of all
     * of them.
     */
    private final List<DayDecorator> decorators = new ArrayList<>();
    /**
     * Matched by CalendarDay equality. setDateSelected removes before it adds, so that call alone
     * never adds a second copy.
     */
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private TextView title;
    private TitleFormatter titleFormatter = TitleFormatter.DEFAULT;
    private WeekdayFormatter weekDayFormatter = WeekdayFormatter.DEFAULT;
    private OnDateChangedListener dateListener;
    private OnMonthChangedListener monthListener;
    /**
     * A text appearance of 0 leaves the cell with the default style.
     */
    private int selectionColor = Color.GRAY, dateTextAppearance, weekDayTextAppearance;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    /** The title shows the month; previous and next move it and tell the swipe listener. */
    public void setView(TextView title, View previous, View next, View header, final SwipeListener swipeListener) {
        this.title = title;
        // The swipe listener runs before the month moves, so at that point month still holds the
        // old value; the month listener fires afterwards from showMonth.
        previous.setOnClickListener(v -> {
            swipeListener.onNavigateLeft();
            showMonth(month.minusMonths(1));
        });
        next.setOnClickListener(v -> {
            swipeListener.onNavigateRight();
            showMonth(month.plusMonths(1));
        });
        // Rendered again so the title shows the current month at once.
        header.setVisibility(VISIBLE);
        render();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setWeekDayFormatter(WeekdayFormatter formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        render();
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        render();
    }

    public void setWeekDayTextAppearance(int resId) {
        weekDayTextAppearance = resId;
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void addDecorator(DayDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    /**
     * Only the month of day is used: it becomes the shown month, and the day itself is not
     * selected.
     */
    public void setCurrentDate(CalendarDay day, boolean animate) {
        showMonth(day.getDate().withDayOfMonth(1));
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        // Removing first means selecting a day twice keeps one entry, and deselecting a day that
        // is not selected does nothing.
        selectedDates.remove(day);
        if (selected) {
            selectedDates.add(day);
        }
        render();
    }

    public void setSelectedDates(Collection<CalendarDay> days) {
        selectedDates.clear();
        selectedDates.addAll(days);
        render();
    }

    private void showMonth(LocalDate first) {
        // The same month causes no rebuild and no month callback.
        if (first.equals(month)) {
            return;
        }
        month = first;
        render();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(first));
        }
    }

    private void render() {
        removeAllViews();
        if (title != null) {
            title.setText(titleFormatter.format(CalendarDay.from(month)));
        }
        LinearLayout row = addRow();
        for (int i = 0; i < 7; i++) {
            row.addView(cell(weekDayFormatter.format(DayOfWeek.SUNDAY.plus(i)), weekDayTextAppearance));
        }
        // getValue runs from Monday = 1 to Sunday = 7, so % 7 counts the days back to Sunday. A
        // month that starts on a Wednesday (3) begins its grid 3 days earlier, and one that starts
        // on a Sunday (7 % 7 = 0) begins on its first.
        LocalDate first = month.minusDays(month.getDayOfWeek().getValue() % 7);
        // Always six weeks of 42 cells, which covers the longest case: a 31-day month starting on
        // a Saturday needs 6 leading blanks plus 31 days, 37 cells.
        for (int week = 0; week < 6; week++) {
            row = addRow();
            for (int i = 0; i < 7; i++) {
                LocalDate date = first.plusDays(week * 7 + i);
                // Days of the neighbouring months get empty cells with no click listener.
                row.addView(date.getMonth() == month.getMonth() ? dayCell(CalendarDay.from(date)) : cell("", 0));
            }
        }
    }

    private View dayCell(final CalendarDay day) {
        final SpannableString label = new SpannableString(String.valueOf(day.getDay()));
        for (DayDecorator decorator : decorators) {
            if (decorator.isDecorated(day)) {
                // Each span covers the whole day number.
                decorator.decorate(span -> label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            }
        }
        TextView cell = cell(label, dateTextAppearance);
        if (selectedDates.contains(day)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            cell.setBackground(circle);
        }
        cell.setOnClickListener(v -> {
            // The listener gets the stored instance when the tapped day is selected and the tapped
            // day otherwise. The flag is true either way, and the tap changes no selection itself.
            int index = selectedDates.indexOf(day);
            if (dateListener != null) {
                dateListener.onDateChanged(this, index >= 0 ? selectedDates.get(index) : day, true);
            }
            // Rendered after the listener, so any selection the listener changed shows at once.
            render();
        });
        return cell;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(CharSequence text, int textAppearance) {
        TextView cell = new TextView(getContext());
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(cell, textAppearance);
        }
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        // Zero width with weight 1 splits a row into seven equal columns; the height is 40 dp in
        // pixels, for example 120 px at density 3.
        cell.setLayoutParams(new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1f));
        return cell;
    }
}
