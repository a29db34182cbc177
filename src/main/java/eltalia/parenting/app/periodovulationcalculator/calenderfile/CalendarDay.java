/*
 * Wraps a LocalDate with a mutable note, a DayType and a highlight flag. Instances come from the
 * static from/today factories or from the Parcel constructor. equals and hashCode depend only on
 * the date, so two instances with different notes or types collide in sets and maps. Parcelling
 * carries only year, month and day, so the other fields reset to their defaults.
 */
package eltalia.parenting.app.periodovulationcalculator.calenderfile;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDate;

public final class CalendarDay implements Parcelable {

    private final LocalDate date;
    String tag="";
    /**
     * Null means the day has no classification until setDayType is called.
     */
    DayType type = null;
    boolean selected = false;


    public enum DayType {
        PERIOD, EXPECTED_PERIOD, FERTILE, MOST_FERTILE, OVULATION
    }

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    private CalendarDay(int year, int month, int day) {
        this.date = LocalDate.of(year, month, day);
    }

    /**
     * Returns null for null input instead of throwing.
     */
    public static CalendarDay from(LocalDate date) {
        if (date == null) {
            return null;
        }

        return new CalendarDay(date);
    }

    /**
     * LocalDate.of throws DateTimeException for an impossible day, such as day 30 of month 2.
     */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    public String getNote() {
        return tag;
    }

    public void setNote(String tag) {
        this.tag = tag;
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getYear() {
        return date.getYear();
    }

    public DayType getDayType() {
        return type;
    }

    public void setDayType(DayType type) {
        this.type = type;
    }

    public LocalDate getDate() {
        return date;
    }

    public boolean isHighlighted() {
        return selected;
    }

    public void setHighlighted(boolean selected) {
        this.selected = selected;
    }

    /**
     * Both bounds are inclusive, and a null bound leaves that side open: with min day 5 and max
     * day 10 of a month, day 5 is in range because it is not after itself.
     */
    public boolean isInRange(CalendarDay dateMin, CalendarDay dateMax) {
        return !(dateMin != null && dateMin.isAfter(this))
                && !(dateMax != null && dateMax.isBefore(this));
    }

    public boolean isAfter(CalendarDay other) {
        return date.isAfter(other.getDate());
    }

    public boolean isBefore(CalendarDay other) {
        return date.isBefore(other.getDate());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CalendarDay{");
        sb.append(date.getYear());
        sb.append("-");
        sb.append(date.getMonthValue());
        sb.append("-");
        sb.append(date.getDayOfMonth());
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;

        CalendarDay that = (CalendarDay) o;

        // Only the date counts; note, type and highlight are ignored.
        return date.equals(that.getDate());

    }

    @Override
    public int hashCode() {
        // Consistent with equals because the key is derived only from the date's year, month and
        // day.
        return toKey(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates a key for use in maps and sets
     *
     * @param year  The full year to generate a key for
     * @param month The month to generate a key for
     * @param day   The day to generate a key for
     * @return a key representing this day
     */
    private static int toKey(int year, int month, int day) {
        // Month 3, day 7 contributes 307 to the key; because month is at most 12 and day at most
        // 31, both fit below 100 per slot, so distinct dates give distinct keys.
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes year, month and day in this order; the Parcel constructor reads them back in the
        // same order.
        dest.writeInt(this.date.getYear());
        dest.writeInt(this.date.getMonthValue());
        dest.writeInt(this.date.getDayOfMonth());
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel source) {
            return new CalendarDay(source);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };

    public CalendarDay(Parcel parcel) {
        // Java evaluates arguments left to right, so the three readInt calls return year, month
        // and day in the order they were written.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }
}
