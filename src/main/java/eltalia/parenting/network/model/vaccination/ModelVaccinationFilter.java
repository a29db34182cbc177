/*
 * Holds one filter option: its name and a selected flag that starts false and is changed through
 * setSelected.
 */
package eltalia.parenting.network.model.vaccination;

public class ModelVaccinationFilter {
    private String filtername;

    public String getFiltername() {
        return filtername;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFiltername(String filtername) {
        this.filtername = filtername;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;
}
