/*
 * Receives the date picked for an Overdue vaccine's reminder and forwards it, with the parent
 * click listener's time listener, to the adapter's onDateSet.
 */
package eltalia.parenting.app.vaccination;

import android.widget.DatePicker;

import eltalia.commonlibrary.app.utils.DialogUtils;

class OverdueDatePickedListener implements DialogUtils.DateSelectListener {

    final DateFieldClickListener parent;

    OverdueDatePickedListener(DateFieldClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSelected(DatePicker view, int year, int month, int day) {
        parent.adapter.onDateSet(view, year, month, day, parent.listener);
    }
}
