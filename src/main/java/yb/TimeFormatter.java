package yb;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date checks of the boutique listing. */
public class TimeFormatter {

    /**
     * True when end (read with endPattern) is not after start (read with startPattern), that is
     * the boutique has ended by the time it started being shown; false when either can't be read.
     */
    public static boolean isDateExpired(String endPattern, String startPattern, String end, String start) {
        try {
            long endTime = new SimpleDateFormat(endPattern, Locale.US).parse(end).getTime();
            long startTime = new SimpleDateFormat(startPattern, Locale.US).parse(start).getTime();
            return endTime <= startTime;
        } catch (Exception e) {
            return false;
        }
    }
}
