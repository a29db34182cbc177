/*
 * A concrete DateRuleEvaluator with no overrides, built from a time zone.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateRuleVariantD extends DateRuleEvaluator {

    public DateRuleVariantD(TimeZone timeZone) {
        super(timeZone);
    }
}
