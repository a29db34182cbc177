/*
 * Makes DateRuleEvaluator instantiable unchanged, given only a time zone.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateRuleVariantF extends DateRuleEvaluator {

    public DateRuleVariantF(TimeZone timeZone) {
        super(timeZone);
    }
}
