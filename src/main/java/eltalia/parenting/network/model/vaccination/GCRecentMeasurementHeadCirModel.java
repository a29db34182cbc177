/*
 * Plain holder for one measurement record read as strings: dt, months, hcut, hc, id and a minimum
 * and maximum ideal range. Every field is a String with no default, so unset fields are null.
 * Nothing here parses or compares the values. toString prints all seven fields for logging.
 */
package eltalia.parenting.network.model.vaccination;

public class GCRecentMeasurementHeadCirModel {
    private String dt;
    private String months;
    private String hcut;
    private String hc;
    private String id;
    /**
     * The range bounds are kept as text. Comparing them as Strings instead of numbers gives wrong
     * orderings: "9.5" sorts after "10.2" because '9' > '1'.
     */
    private String minIdealRange;
    private String maxIdealRange;

    public String getDt() {
        return dt;
    }

    public String getHc() {
        return hc;
    }

    public String getHcut() {
        return hcut;
    }

    public String getId() {
        return id;
    }

    public String getMaxIdealRange() {
        return maxIdealRange;
    }

    public String getMinIdealRange() {
        return minIdealRange;
    }

    public String getMonths() {
        return months;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setHcut(String hcut) {
        this.hcut = hcut;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxIdealRange(String maxIdealRange) {
        this.maxIdealRange = maxIdealRange;
    }

    public void setMinIdealRange(String minIdealRange) {
        this.minIdealRange = minIdealRange;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    /**
     * Fields appear in declaration order, and a null field prints as "null".
     */
    @Override
    public String toString() {
        return "GCRecentMeasurementHeadCirModel{" +
                "dt='" + dt + '\'' +
                ", months='" + months + '\'' +
                ", hcut='" + hcut + '\'' +
                ", hc='" + hc + '\'' +
                ", id='" + id + '\'' +
                ", minIdealRange='" + minIdealRange + '\'' +
                ", maxIdealRange='" + maxIdealRange + '\'' +
                '}';
    }
}
