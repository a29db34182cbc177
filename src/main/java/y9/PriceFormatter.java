package y9;

import java.text.NumberFormat;
import java.util.Locale;

/** A price as shown in listings: whole rupees with Indian digit grouping, e.g. 1,24,999. */
public class PriceFormatter {

    public static String format(float price) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
        format.setMaximumFractionDigits(0);
        return format.format(Math.round(price));
    }
}
