/*
 * Pairs a month-and-year label with a selected flag; both are set in the constructor, can be
 * changed later, and the label text is not checked.
 */
package eltalia.parenting.network.model.face_a_day;

public class FaceADayMonthYearModel {

    private String monthYearName;
    private boolean isSelected;

    public FaceADayMonthYearModel(String monthYearName, boolean isSelected) {
        this.monthYearName = monthYearName;
        this.isSelected = isSelected;
    }

    public String getMonthYearName() {
        return monthYearName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMonthYearName(String monthYearName) {
        this.monthYearName = monthYearName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
