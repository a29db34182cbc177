/*
 * Plain data for one day-count entry with a minimum and maximum start quantity; toString prints
 * them under the label Day.
 */
package restock;

public class DayInfo {
    private int days;

    private int maxStartQuantity;

    /**
     * Nothing here enforces that the minimum is at most maxStartQuantity; values are stored
     * exactly as set.
     */
    private int minStartQuantity;

    public int getDays() {
        return days;
    }

    public int getMaxStartQuantity() {
        return maxStartQuantity;
    }

    public int getMinStartQuantity() {
        return minStartQuantity;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMaxStartQuantity(int maxStartQuantity) {
        this.maxStartQuantity = maxStartQuantity;
    }

    public void setMinStartQuantity(int minStartQuantity) {
        this.minStartQuantity = minStartQuantity;
    }

    @Override
    public String toString() {
        return "Day{" +
                "minStartQuantity=" + minStartQuantity +
                ", maxStartQuantity=" + maxStartQuantity +
                ", days=" + days +
                '}';
    }
}
