/*
 * Computes how many whole months lie between a date written as dd-MMM-yyyy and the current moment,
 * by stepping a calendar one month at a time rather than dividing milliseconds. monthsSinceText
 * wraps that count as a string and maps empty input to an empty result. A past date gives a
 * positive count and a future one a negative count. Any count of zero, including after a parse
 * failure, comes back as 1.
 */
package eltalia.commonlibrary.app.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {

    /**
     * An empty string returns "" without parsing; a null argument throws NullPointerException at
     * length().
     */
    public static String monthsSinceText(String selectedDateStr) {
        if(selectedDateStr.length()!=0) {
            int months = monthsSince(selectedDateStr);
            return String.valueOf(months);
        }else  {
            return "";
        }
    }

    //Selected Date in string format 'dd-MMM-yyyy'
    public static int monthsSince(String selectedDateStr) {
        // Stays 0 if parsing fails, which the final return turns into 1.
        int diffMonths = 0;
        Date selectedDate = null;
        // Locale.US makes the month part match English abbreviations, so "10-Jan-2024" parses
        // whatever the device language is.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        try {

            selectedDate = dateFormat.parse(selectedDateStr);

            Date todaysDate = new Date();

            // Despite its name, this calendar holds the selected date and is the one stepped month
            // by month toward the current time.
            Calendar today = Calendar.getInstance();
            today.setTime(selectedDate);

            Calendar newDate = Calendar.getInstance();
            newDate.setTime(todaysDate);

            // Counts only months that end strictly before now. Selected 10 Jan with now 25 Mar
            // steps to 10 Feb (1), then 10 Mar (2), then 10 Apr, which stops the loop, giving 2.
            if (newDate.after(today)) {
                while (newDate.after(today)) {
                    today.add(Calendar.MONTH, 1);
                    if (newDate.after(today)) {
                        diffMonths++;
                    }
                }
            } else if (newDate.before(today)) {
                // Mirror case for future dates. Selected 25 May with now 10 Mar steps to 25 Apr
                // (-1), then 25 Mar (-2), then 25 Feb, which stops the loop, giving -2.
                while (newDate.before(today)) {
                    today.add(Calendar.MONTH, -1);
                    if (newDate.before(today)) {
                        diffMonths--;
                    }
                }
            }

        } catch (ParseException e) {
            // Parse errors are reported to analytics and swallowed, so callers never see an
            // exception from this method.
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }

        // Zero is never returned: dates less than a month away on either side, and unparseable
        // input, all yield 1.
        return diffMonths == 0 ? 1 : diffMonths;
    }

}
