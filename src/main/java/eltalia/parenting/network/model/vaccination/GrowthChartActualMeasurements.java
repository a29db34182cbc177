/*
 * One growth-chart row held as strings: months, height, weight, date, head circumference, and
 * minimum and maximum ideal bounds for three measures. Every field is a String defaulting to null.
 * Nothing here parses numbers or checks that a minimum is below its maximum, so callers converting
 * these for a chart must handle null, empty and non-numeric text. toString prints all eleven
 * fields in declaration order.
 */
package eltalia.parenting.network.model.vaccination;

public class GrowthChartActualMeasurements {
    /**
     * Stored as text. Float.parseFloat("6") gives 6.0, but an empty string throws
     * NumberFormatException and null throws NullPointerException.
     */
    private String months;
    private String height;
    private String weight;
    private String date;
    private String headCircumference;
    /**
     * The six bounds form min/max pairs, one pair for each suffix wt, ht and hc. Each pair is set
     * independently, so one bound can be present while its partner is null.
     */
    private String idealminwt;
    private String idealmaxwt;
    private String idealminht;
    private String idealmaxht;
    private String idealminhc;
    private String idealmaxhc;

    public String getDate() {
        return date;
    }

    public String getHeadCircumference() {
        return headCircumference;
    }

    public String getHeight() {
        return height;
    }

    public String getIdealmaxhc() {
        return idealmaxhc;
    }

    public String getIdealmaxht() {
        return idealmaxht;
    }

    public String getIdealmaxwt() {
        return idealmaxwt;
    }

    public String getIdealminhc() {
        return idealminhc;
    }

    public String getIdealminht() {
        return idealminht;
    }

    public String getIdealminwt() {
        return idealminwt;
    }

    public String getMonths() {
        return months;
    }

    public String getWeight() {
        return weight;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeadCircumference(String headCircumference) {
        this.headCircumference = headCircumference;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIdealmaxhc(String idealmaxhc) {
        this.idealmaxhc = idealmaxhc;
    }

    public void setIdealmaxht(String idealmaxht) {
        this.idealmaxht = idealmaxht;
    }

    public void setIdealmaxwt(String idealmaxwt) {
        this.idealmaxwt = idealmaxwt;
    }

    public void setIdealminhc(String idealminhc) {
        this.idealminhc = idealminhc;
    }

    public void setIdealminht(String idealminht) {
        this.idealminht = idealminht;
    }

    public void setIdealminwt(String idealminwt) {
        this.idealminwt = idealminwt;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Each field is quoted and a null field prints as "null". The output is meant for logging, not
     * for parsing back.
     */
    @Override
    public String toString() {
        return "GrowthChartActualMeasurements{" +
                "months='" + months + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", date='" + date + '\'' +
                ", headCircumference='" + headCircumference + '\'' +
                ", idealminwt='" + idealminwt + '\'' +
                ", idealmaxwt='" + idealmaxwt + '\'' +
                ", idealminht='" + idealminht + '\'' +
                ", idealmaxht='" + idealmaxht + '\'' +
                ", idealminhc='" + idealminhc + '\'' +
                ", idealmaxhc='" + idealmaxhc + '\'' +
                '}';
    }
}
