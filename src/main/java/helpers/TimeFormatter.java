package helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Ages for the analytics page tags, and the time left of an offer.
 */
public class TimeFormatter {

    public static String formatAgeInMonths(String dateOfBirth) {
        return formatMonths(dateOfBirth);
    }

    /** Milliseconds as "2d 03h 15m" (or "03h 15m 20s" under a day). */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400, hours = seconds / 3600 % 24, minutes = seconds / 60 % 60;
        return days > 0 ? String.format("%dd %02dh %02dm", days, hours, minutes)
                : String.format("%02dh %02dm %02ds", hours, minutes, seconds % 60);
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
