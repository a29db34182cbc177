/*
 * Groups a list of size-type strings with a list of DayInfo entries; toString nests each DayInfo's
 * own output through ArrayList's toString.
 */
package restock;

import java.util.ArrayList;

public class GetDayInfo {

    private ArrayList<String> dipertypesize = null;

    /**
     * Both lists start null, so callers must check the getters before iterating.
     */
    private ArrayList<DayInfo> days = null;

    public ArrayList<DayInfo> getDays() {
        return days;
    }

    public ArrayList<String> getDipertypesize() {
        return dipertypesize;
    }

    public void setDays(ArrayList<DayInfo> days) {
        this.days = days;
    }

    public void setDipertypesize(ArrayList<String> dipertypesize) {
        this.dipertypesize = dipertypesize;
    }

    @Override
    public String toString() {
        return "GetDay{" +
                "dipertypesize=" + dipertypesize +
                ", days=" + days +
                '}';
    }
}
