/*
 * Opens a date picker when a reminder's date field is tapped, with a setup chosen from the
 * vaccine's status on the adapter. An Upcoming vaccine passes today's date as "dd MMM yyyy" text
 * along with the vaccine's due-on text. An Overdue vaccine passes only today's date. The picked
 * date comes back through a status-specific listener, which hands it to the adapter's onDateSet
 * together with the stored time listener.
 */
package eltalia.parenting.app.vaccination;

import android.app.TimePickerDialog;
import android.view.View;

import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateFieldClickListener implements View.OnClickListener {

    final VaccinationAddReminderAdapter adapter;
    final TimePickerDialog.OnTimeSetListener listener;

    DateFieldClickListener(VaccinationAddReminderAdapter adapter, TimePickerDialog.OnTimeSetListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String startdate = VaccinationAddReminderAdapter.getVaccineInfo(adapter).getVaccineDueOn();
        String enddate = dateFormatter.format(cal.getTime());
        // Any other status opens no picker at all. The status must be non-null, because
        // equalsIgnoreCase is called on it.
        if (VaccinationAddReminderAdapter.getVaccineInfo(adapter).getVaccineStatus().equalsIgnoreCase("Upcoming")) {
            DialogUtils.showDatePicker(adapter.context, enddate, startdate, DateSelectionType.START_DATE, new UpcomingDatePickedListener(this), null);
        }
        if (VaccinationAddReminderAdapter.getVaccineInfo(adapter).getVaccineStatus().equalsIgnoreCase("Overdue")) {
            DialogUtils.showDatePicker(adapter.context, enddate, null, DateSelectionType.START_DATE, new OverdueDatePickedListener(this), null);
        }
    }
}
