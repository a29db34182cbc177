package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the date texts the rules compare: ISO-8601 date-times (with or without milliseconds and zone) or plain dates.
 */
public final class DateParser {

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private DateParser() {
    }

    /**
     * The date the text names, a text without its own zone read in the zone given (the device's when null); null when
     * no pattern fits.
     */
    public static Date parse(String text, TimeZone zone) {
        if (text == null) return null;
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (zone != null) format.setTimeZone(zone);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
