package helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Ages for the analytics page tags.
 */
public class TimeFormatter {

    public static String formatAgeInMonths(String dateOfBirth) {
        return formatMonths(dateOfBirth);
    }

    /** Whole months from a date of birth ("dd-MMM-yyyy") to today, e.g. "14"; "" when there is no date. */
    public static String formatMonths(String dateOfBirth) {
        if (dateOfBirth == null || dateOfBirth.trim().isEmpty()) {
            return "";
        }
        try {
            Date dob = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(dateOfBirth.trim());
            Calendar from = Calendar.getInstance();
            from.setTime(dob);
            Calendar now = Calendar.getInstance();
            int months = (now.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - from.get(Calendar.MONTH);
            if (now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
                months--;
            }
            return String.valueOf(Math.max(months, 0));
        } catch (Exception e) {
            return "";
        }
    }
}
