/*
 * Opens a date picker when a reminder's date field is clicked and routes the chosen date back to
 * the adapter. The picker always starts from today's date. For an upcoming test, the test's due-on
 * date is also passed to it. An overdue test passes null in that place. Either way, the picked
 * date reaches the adapter's onDateSet through UpcomingDateListener or OverdueDateListener,
 * together with the time-set listener stored here. Any other test status opens no picker.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.app.TimePickerDialog;
import android.view.View;

import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateFieldClickListener implements View.OnClickListener {
    final PregnancyInspectionReminderAdapter adapter;
    final TimePickerDialog.OnTimeSetListener listener;

    DateFieldClickListener(PregnancyInspectionReminderAdapter adapter, TimePickerDialog.OnTimeSetListener timeSetListener) {
        this.adapter = adapter;
        listener = timeSetListener;
    }

    @Override
    public void onClick(View v) {
        Calendar mCalendar = Calendar.getInstance();
        // The pattern matches the "dd MMM yyyy" US-locale text the adapter writes into the date
        // view, so both picker bounds use the same format.
        DateFormat dateFormatMySql = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        String dueOnDate = PregnancyInspectionReminderAdapter.getTestModel(adapter).getDueOn();
        String strToday = dateFormatMySql.format(mCalendar.getTime());
        // The two status checks are independent ifs; a status that is neither UPCOMING nor OVERDUE
        // makes the click do nothing.
        if (PregnancyInspectionReminderAdapter.getTestModel(adapter).getStatus() == TestModel.Status.UPCOMING)
            DialogUtils.showDatePicker(adapter.context, strToday, dueOnDate, DateSelectionType.START_DATE, new UpcomingDateListener(this), null);
        if (PregnancyInspectionReminderAdapter.getTestModel(adapter).getStatus() == TestModel.Status.OVERDUE)
            DialogUtils.showDatePicker(adapter.context, strToday, null, DateSelectionType.START_DATE, new OverdueDateListener(this), null);
    }
}
