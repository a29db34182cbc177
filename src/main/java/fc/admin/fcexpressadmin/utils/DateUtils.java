package fc.admin.fcexpressadmin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the shopping servers send them, e.g. a boutique's end time "2024-05-01T23:59:59".
 */
public class DateUtils {

    /** Milliseconds of a "yyyy-MM-dd'T'HH:mm:ss" date (anything after the seconds is ignored), 0 when unreadable. */
    public static long parseDateToMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date.substring(0, Math.min(19, date.length()))).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
