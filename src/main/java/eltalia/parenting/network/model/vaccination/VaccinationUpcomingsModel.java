/*
 * Mutable holder for one upcoming vaccine entry: child, stage and vaccine identifiers, a title, a
 * date string and an injectable flag that defaults to true, with plain getters and setters; all
 * strings start empty.
 */
package eltalia.parenting.network.model.vaccination;

public class VaccinationUpcomingsModel {
    private String childId = "", title = "", vaccineDate = "",stageId="",vaccinId="";
    private boolean injectable = true;

    public String getChildId() {
        return childId;
    }
    public String getStageId() {
        return stageId;
    }
    public String getTitle() {
        return title;
    }

    public String getVaccinId() {
        return vaccinId;
    }
    public String getVaccineDate() {
        return vaccineDate;
    }

    public boolean isInjectable() {
        return injectable;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
    public void setInjectable(boolean injectable) {
        this.injectable = injectable;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVaccinId(String vaccinId) {
        this.vaccinId = vaccinId;
    }

    public void setVaccineDate(String vaccineDate) {
        this.vaccineDate = vaccineDate;
    }

    /**
     * Prints only childId, title, vaccineDate and injectable; stageId and vaccinId are left out,
     * so two entries that differ only in those fields produce the same text.
     */
    @Override
    public String toString() {
        return "VaccinationUpcomingsModel{" +
                "childId='" + childId + '\'' +
                ", title='" + title + '\'' +
                ", vaccineDate='" + vaccineDate + '\'' +
                ", injectable=" + injectable +
                '}';
    }
}
