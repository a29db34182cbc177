/*
 * Mutable bean holding four strings (avgnodays, firstDayLastmenstrual, cycleEndDate, noDayslast),
 * each null until set and stored without parsing, plus an isCalculated flag.
 */
package eltalia.parenting.network.model.PeriodAndOvulation;

public class PeriodOvulationStatus {
    private String avgnodays;
    private String firstDayLastmenstrual;
    /**
     * This cycleEndDate is separate from the field of the same name in
     * PeriodAndOvulationCalculator; nothing here copies between them.
     */
    private String cycleEndDate;
    private String noDayslast;
    /**
     * Starts false and changes only through setCalculated; its accessors drop the field's "is"
     * prefix.
     */
    private boolean isCalculated = false;

    public PeriodOvulationStatus() {
    }

    public String getAvgnodays() {
        return avgnodays;
    }

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public String getFirstDayLastmenstrual() {
        return firstDayLastmenstrual;
    }

    public String getNoDayslast() {
        return noDayslast;
    }

    public boolean isCalculated() {
        return isCalculated;
    }

    public void setAvgnodays(String avgnodays) {
        this.avgnodays = avgnodays;
    }

    public void setCalculated(boolean calculated) {
        isCalculated = calculated;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setFirstDayLastmenstrual(String firstDayLastmenstrual) {
        this.firstDayLastmenstrual = firstDayLastmenstrual;
    }

    public void setNoDayslast(String noDayslast) {
        this.noDayslast = noDayslast;
    }

}
