/*
 * Passes the time zone to DateRuleEvaluator and adds no behaviour.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateRuleVariantE extends DateRuleEvaluator {

    public DateRuleVariantE(TimeZone timeZone) {
        super(timeZone);
    }
}
