/*
 * Inherits all evaluation unchanged and only forwards the time zone.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateRuleVariantC extends DateRuleEvaluator {

    public DateRuleVariantC(TimeZone timeZone) {
        super(timeZone);
    }
}
