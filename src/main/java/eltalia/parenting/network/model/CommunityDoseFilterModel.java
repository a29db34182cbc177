/*
 * A filter option made of a title and a checked flag. The title starts null and the flag starts
 * false, until the setters run.
 */
package eltalia.parenting.network.model;

public class CommunityDoseFilterModel {
    private String filtertitle;
    private boolean isChecked;

    public CommunityDoseFilterModel() {
    }

    public String getFiltertitle() {
        return filtertitle;
    }

    public void setFiltertitle(String filtertitle) {
        this.filtertitle = filtertitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter's parameter is named checked, but it assigns the isChecked field that isChecked()
     * returns.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "CommunityDoseFilterModel{" +
                "filtertitle='" + filtertitle + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
