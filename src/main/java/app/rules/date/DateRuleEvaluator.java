/*
 * Evaluates date rules by comparing a value from a checked DateTimeValue with the values held by a
 * rule DateTimeValue. evaluate picks the comparison from its comparator string, and an unknown
 * comparator yields false. The between, inTheNext and inTheLast comparators go through isInRange.
 * isInRange accepts a range whose start is above its end as wrapping around, so a span from 10 to
 * 2 includes 11 and 1.
 */
package app.rules.date;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import rules.DateRuleBase;
import app.rules.DateTimeValue;

public abstract class DateRuleEvaluator extends DateRuleBase {
    public DateRuleEvaluator(TimeZone timeZone) {
        super(timeZone);
    }

    /**
     * All three values are cast to Integer, so any other type throws ClassCastException. The check
     * is inclusive at both ends. For "relative_past" the bounds are swapped first, so a range
     * given as 5 then 2 is read as 2 to 5.
     */
    private boolean isInRange(Object o, Object o2, Object o3, String str) {
        int intValue = (Integer) o;
        int intValue2 = (Integer) o2;
        int intValue3 = (Integer) o3;
        if ("relative_past".equals(str)) {
            int temp = intValue3;
            intValue3 = intValue2;
            intValue2 = temp;
        }
        // Example: with bounds 10 and 2 this test fails, and the wrap branch below accepts 11 or 1
        // but rejects 5.
        if (intValue2 <= intValue3) {
            return intValue2 <= intValue && intValue <= intValue3;
        }
        // the range wraps around
        return intValue >= intValue2 || intValue <= intValue3;
    }

    /**
     * The comparator is matched exactly and case-sensitively. A null comparator throws
     * NullPointerException in the string switch.
     */
    public boolean evaluate(String comparator, DateTimeValue chkDTV, DateTimeValue rDTV1, DateTimeValue rDTV2) throws JSONException {
        switch (comparator) {
            case "today":
                return evaluateToday(chkDTV, rDTV1);
            case "is":
                return evaluateIs(chkDTV, rDTV1);
            case "between":
                return evaluateBetween(chkDTV, rDTV1, rDTV2);
            case "inTheNext":
                return evaluateInTheNext(chkDTV, rDTV1);
            case "inTheLast":
                return evaluateInTheLast(chkDTV, rDTV1);
            case "in":
                return evaluateIn(chkDTV, rDTV1);
            default:
                return false;
        }
    }

    public boolean evaluateBetween(DateTimeValue chkDTV, DateTimeValue rDTV1, DateTimeValue rDTV2) throws JSONException {
        // The rangeType is taken from the first rule value only, so "relative_past" on rDTV1 swaps
        // the two bounds.
        return isInRange(chkDTV.getDateTime(), rDTV1.getTimeDetails(), rDTV2.getTimeDetails(), rDTV1.rangeType);
    }

    public boolean evaluateIn(DateTimeValue chkDTV, DateTimeValue rDTV) throws JSONException {
        JSONArray jSONArray = (JSONArray) rDTV.getTimeDetails();
        for (int i = 0; i < jSONArray.length(); i++) {
            // Matches when the checked Integer equals any element of the rule's JSON array. An
            // empty array gives false. A non-integer element makes getInt throw JSONException.
            if (((Integer) chkDTV.getDateTime()).intValue() == jSONArray.getInt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * inTheLast and inTheNext run the same comparison, with the range details as the start and the
     * time details as the end.
     */
    public boolean evaluateInTheLast(DateTimeValue chkDTV, DateTimeValue rDTV) throws JSONException {
        return isInRange(chkDTV.getDateTime(), rDTV.getRangeDetails(), rDTV.getTimeDetails(), rDTV.rangeType);
    }

    public boolean evaluateInTheNext(DateTimeValue chkDTV, DateTimeValue rDTV) throws JSONException {
        return isInRange(chkDTV.getDateTime(), rDTV.getRangeDetails(), rDTV.getTimeDetails(), rDTV.rangeType);
    }

    /**
     * Uses equals, so a match needs the same boxed type as well as the same value: Integer 5
     * matches Integer 5 but not Long 5.
     */
    public boolean evaluateIs(DateTimeValue chkDTV, DateTimeValue rDTV) throws JSONException {
        return chkDTV.getDateTime().equals(rDTV.getTimeDetails());
    }

    public boolean evaluateToday(DateTimeValue chkDTV, DateTimeValue rDTV) throws JSONException {
        // The offset is set to 0 on the caller's rule object itself, so the change stays on that
        // object after the call.
        rDTV.offset = 0;
        return evaluateIs(chkDTV, rDTV);
    }
}
