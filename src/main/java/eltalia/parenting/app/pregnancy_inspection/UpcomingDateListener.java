/*
 * Forwards a date picked for an upcoming test to the adapter's onDateSet, passing along the
 * time-set listener held by the DateFieldClickListener that opened the picker.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.widget.DatePicker;

import eltalia.commonlibrary.app.utils.DialogUtils;

class UpcomingDateListener implements DialogUtils.DateSelectListener {
    final DateFieldClickListener dateFieldClickListener;

    UpcomingDateListener(DateFieldClickListener onClickListener) {
        this.dateFieldClickListener = onClickListener;
    }

    @Override
    public void onDateSelected(DatePicker datePickerView, int year, int month, int day) {
        dateFieldClickListener.adapter.onDateSet(datePickerView, year, month, day, dateFieldClickListener.listener);
    }
}
