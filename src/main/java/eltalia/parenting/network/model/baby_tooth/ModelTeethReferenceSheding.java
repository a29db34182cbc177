/*
 * Holds one reference row for tooth shedding: number, name, id, highlight text and the start and
 * end years of the expected shedding range. All six fields are Strings with no defaults or checks,
 * so unset values are null and years need parsing before comparison.
 */
package eltalia.parenting.network.model.baby_tooth;

public class ModelTeethReferenceSheding {
    /**
     * Years are stored as text, so ordering them as strings misleads: "10".compareTo("6") is
     * negative because '1' sorts before '6'. Convert them to numbers before comparing.
     */
    private String endYearShedding;
    private String highlightedTeeth;
    private String startYearShedding;
    private String toothId;
    private String toothName;
    private String toothNumber;

    public String getEndYearShedding() {
        return endYearShedding;
    }

    public String getHighlightedTeeth() {
        return highlightedTeeth;
    }

    public String getStartYearShedding() {
        return startYearShedding;
    }

    public String getToothId() {
        return toothId;
    }

    public String getToothName() {
        return toothName;
    }

    public String getToothNumber() {
        return toothNumber;
    }

    public void setEndYearShedding(String endYearShedding) {
        this.endYearShedding = endYearShedding;
    }

    public void setHighlightedTeeth(String highlightedTeeth) {
        this.highlightedTeeth = highlightedTeeth;
    }

    public void setStartYearShedding(String startYearShedding) {
        this.startYearShedding = startYearShedding;
    }

    public void setToothId(String toothId) {
        this.toothId = toothId;
    }

    public void setToothName(String toothName) {
        this.toothName = toothName;
    }

    public void setToothNumber(String toothNumber) {
        this.toothNumber = toothNumber;
    }

    /**
     * Lists all six fields, in an order that differs from their declaration order; unset fields
     * print as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [toothNumber = " + toothNumber + ", endYearShedding = " + endYearShedding + ", highlightedTeeth = " + highlightedTeeth + ", toothName = " + toothName + ", startYearShedding = " + startYearShedding + ", toothId = " + toothId + "]";
    }
}
