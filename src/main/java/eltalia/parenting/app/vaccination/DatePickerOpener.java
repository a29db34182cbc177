/*
 * Opens the date picker for the given-date icon. It passes the child's birth date, today's date
 * and the current given date to DialogUtils.showDatePicker, and DatePickedListener receives the
 * pick through the shared calendar.
 */
package eltalia.parenting.app.vaccination;

import android.view.View;

import app.config4.CommonUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DatePickerOpener implements View.OnClickListener {

    final ActivityMarkVaccinationStatus activity;
    final Calendar calendar;

    DatePickerOpener(ActivityMarkVaccinationStatus activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        Calendar mcurrentDate = Calendar.getInstance();
        SimpleDateFormat dateformate = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String currentDateSTr = dateformate.format(mcurrentDate.getTime());
        String maxDate = null;
        // The birth date from the cached profile comes as dd-MMM-yyyy and is reformatted to dd MMM
        // yyyy. With no profile it stays an empty string, whose parse fails and leaves it
        // unchanged.
        if (activity.getChildDetails() != null) {
            maxDate = CommonUtils.getChildDob(activity.getChildId(), activity.getChildDetails().getChildDetailsList());
        } else {
            maxDate = "";

        }
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US);

        try {
            Date date = simpleDateFormat1.parse(maxDate);
            maxDate = dateformate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // predate stays null when no given date is set or when it is not yyyy-MM-dd; otherwise it
        // becomes dd MMM yyyy for preselection.
        String predate=null;
        if(activity.getFormattedDate()!=null){
            simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);

            try {
                Date date = simpleDateFormat1.parse(activity.getFormattedDate());
                predate = dateformate.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        DialogUtils.showDatePicker(activity, maxDate, currentDateSTr, DateSelectionType.PRE_SELECTED_DATE, new DatePickedListener(this), predate);
    }
}
