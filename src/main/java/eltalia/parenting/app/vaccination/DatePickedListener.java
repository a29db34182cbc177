/*
 * Applies a date picked in the dialog to ActivityMarkVaccinationStatus through the
 * DatePickerOpener that created it.
 */
package eltalia.parenting.app.vaccination;

import android.widget.DatePicker;

import eltalia.commonlibrary.app.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickedListener implements DialogUtils.DateSelectListener {
    final DatePickerOpener opener;

    DatePickedListener(DatePickerOpener opener) {
        this.opener = opener;
    }

    /**
     * Moves the shared calendar to the picked day, with the month zero-based as Calendar and
     * DatePicker use it. It then shows the day as dd MMM yyyy, stores yyyy-MM-dd as both markDate
     * and formattedMarkDate, and flags an unsaved change.
     */
    @Override
    public void onDateSelected(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        opener.calendar.set(Calendar.YEAR, selectedYear);
        opener.calendar.set(Calendar.MONTH, selectedMonth);
        opener.calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

        // update the text view with the selected date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", java.util.Locale.US);
        opener.activity.dateText.setText(simpleDateFormat.format(opener.calendar.getTime()));
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        opener.activity.setMarkDate(simpleDateFormat.format(opener.calendar.getTime()));
        opener.activity.setFormattedDate(opener.activity.getMarkDate());
        opener.activity.setDataChanged(true);
    }
}
