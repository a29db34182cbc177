/*
 * Turns a rule field's date-time value into epoch milliseconds so NumberValue's comparison can use
 * it. With rangeType "absolute" the value is a date string parsed in the given zone, or in UTC
 * when none is set. With "relative_future" or "relative_past" the value is a day count added to or
 * subtracted from the start of today. The "after" operator moves the edge one day later, and
 * addDay shifts either path one day forward; any other rangeType yields null.
 */
package app.rules;

import app.util2.DateParser;

import com.moengage.evaluator.InvalidFieldValueException;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class DateTimeValue extends NumberValue {
    public String rangeType;
    protected String operator;

    protected TimeZone timeZone;

    private boolean useOverride = false;

    /**
     * When set, both startOfToday and getComputedValue move one day forward.
     */
    private boolean addDay = false;

    public DateTimeValue(Object object, String rangeType, String operator, TimeZone timeZone) {
        super(object);
        this.rangeType = rangeType;
        this.operator = operator;
        this.timeZone = timeZone;
    }

    public void setAddDay(boolean addDay) {
        this.addDay = addDay;
    }

    public DateTimeValue(Object object, String rangeType, String operator, TimeZone timeZone, Boolean useOverride) {
        this(object, rangeType, operator, timeZone);
        this.useOverride = useOverride;
    }

    private Double diffMillis(long time1, long time2) {
        return (double) (time1 - time2);
    }

    private Double sumMillis(long time1, long time2) {
        return (double) (time1 + time2);
    }

    private Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    private long dayMillis() {
        return TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Converts a day count to milliseconds; e.g. 3 gives 259200000.
     */
    private long toMillis(long n) {
        return n * this.dayMillis();
    }

    // gets start of today's millis in target time zone
    private long startOfToday() {
        // Starts from the current instant; with no zone set the device default zone applies,
        // whereas getComputedValue falls back to UTC.
        Calendar cal = Calendar.getInstance();
        if (this.timeZone != null) {
            cal.setTimeZone(this.timeZone);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // With addDay set, the start of tomorrow is returned instead.
        if (this.addDay) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return cal.getTimeInMillis();
    }

    @Override
    public Double getComputedValue() {
        if (this.value == null) return null;
        TimeZone tz = TimeZone.getTimeZone("UTC");
        if (this.timeZone != null) tz = this.timeZone;
        // A value that DateParser cannot read throws InvalidFieldValueException instead of
        // returning null.
        Date date = DateParser.parse(this.value.toString(), tz);
        if (date == null) throw new InvalidFieldValueException("Could not cast datetime");

        if (this.addDay) date = this.addDays(date, 1);
        double millis = (double) date.getTime();
        return millis;
    }

    @Override
    public Double getValue() {
        Double computedEdgeTime;
        // rangeType must be non-null, since equals is called on it.
        if (this.rangeType.equals("absolute")) {
            computedEdgeTime = this.getComputedValue();
        } else {
            computedEdgeTime = null;
            long todayMillis = this.startOfToday();
            // The value must be an integer day count; other text throws NumberFormatException, and
            // a null value fails before the switch. E.g. value 2 with relative_past and today's
            // midnight T gives T - 172800000.
            long edgeMillis = this.toMillis(Long.parseLong(this.value.toString()));
            switch (this.rangeType) {
                case "relative_future":
                    computedEdgeTime = this.sumMillis(todayMillis, edgeMillis);
                    break;
                case "relative_past":
                    computedEdgeTime = this.diffMillis(todayMillis, edgeMillis);
                    break;
            }
        }
        // operator must be non-null. "after" moves the edge to the end of that day; e.g. an
        // absolute midnight D becomes D + 86400000.
        if (this.operator.equals("after") && computedEdgeTime != null) {
            return computedEdgeTime + this.dayMillis();
        }

        return computedEdgeTime;
    }

    /**
     * Shifts a local time by the zone's UTC offset; MILLI_OF_DAY's base unit is milliseconds, and
     * MILLISECONDS.toMillis returns its input unchanged. The offset is taken at the present
     * instant, not at the given time.
     */
    protected LocalDateTime adjustForZone(LocalDateTime time) {
        TimeZone tz = this.resolveTimeZone();
        return time.plus(
                TimeUnit.MILLISECONDS.toMillis(tz.getOffset(System.currentTimeMillis())),
                ChronoField.MILLI_OF_DAY.getBaseUnit()
        );
    }

    /**
     * The base version returns null.
     */
    public Object getTimeDetails() throws JSONException {
        System.out.println("This is overridden by the child classes");
        return null;
    }

    /**
     * The base version returns null.
     */
    public Object getRangeDetails() {
        System.out.println("This is overridden by the child classes");
        return null;
    }


    /**
     * Passes a null zone to DateParser and converts the result in the system default zone; the
     * timeZone field is not used here.
     */
    public Object getDateTime() {
        Date date = DateParser.parse(this.value.toString(), null);
        if (date == null) throw new InvalidFieldValueException("Could not cast datetime");

        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    /**
     * Fills a null timeZone with UTC and keeps it, so later startOfToday calls also use UTC.
     */
    public TimeZone resolveTimeZone() {
        if (this.timeZone == null) this.timeZone = TimeZone.getTimeZone("UTC");
        return this.timeZone;
    }
}
