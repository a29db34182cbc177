/*
 * Adds nothing to DateRuleEvaluator and only passes the time zone up.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateRuleVariantB extends DateRuleEvaluator {

    public DateRuleVariantB(TimeZone timeZone) {
        super(timeZone);
    }
}
