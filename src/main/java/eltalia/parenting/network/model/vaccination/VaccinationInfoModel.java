/*
 * Mutable, Serializable record pairing a child with one vaccine's stage, dose and vaccine
 * identifiers, titles, status, due date and an injectable flag, accessed only through plain
 * getters and setters. Because every field is a String or a boolean, an instance can go through
 * Java object serialization as it stands. All strings default to empty and isInjectable to false,
 * so no getter returns null unless a caller has set null.
 */
package eltalia.parenting.network.model.vaccination;

import java.io.Serializable;

public class VaccinationInfoModel implements Serializable {
    private String stageId = "", doseId = "", vaccineId = "", childId = "";
    private String doseTitle = "", vaccineTitle = "", vaccineStatus = "", vaccineDueOn = "";
    /**
     * Defaults to false here, whereas the injectable flag in VaccinationDetailsVaccineModel and
     * VaccinationUpcomingsModel defaults to true, so a value not copied across reads differently
     * between these types.
     */
    private boolean isInjectable = false;

    public String getChildId() {
        return childId;
    }

    public String getDoseId() {
        return doseId;
    }

    public String getDoseTitle() {
        return doseTitle;
    }

    public String getStageId() {
        return stageId;
    }

    public String getVaccineDueOn() {
        return vaccineDueOn;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public String getVaccineStatus() {
        return vaccineStatus;
    }

    public String getVaccineTitle() {
        return vaccineTitle;
    }

    public boolean isInjectable() {
        return isInjectable;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setDoseId(String doseId) {
        this.doseId = doseId;
    }

    public void setDoseTitle(String doseTitle) {
        this.doseTitle = doseTitle;
    }

    public void setInjectable(boolean injectable) {
        isInjectable = injectable;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setVaccineDueOn(String vaccineDueOn) {
        this.vaccineDueOn = vaccineDueOn;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public void setVaccineStatus(String vaccineStatus) {
        this.vaccineStatus = vaccineStatus;
    }

    public void setVaccineTitle(String vaccineTitle) {
        this.vaccineTitle = vaccineTitle;
    }

    @Override
    public String toString() {
        return "VaccinationInfoModel{" +
                "stageId='" + stageId + '\'' +
                ", doseId='" + doseId + '\'' +
                ", vaccineId='" + vaccineId + '\'' +
                ", childId='" + childId + '\'' +
                ", doseTitle='" + doseTitle + '\'' +
                ", vaccineTitle='" + vaccineTitle + '\'' +
                ", vaccineStatus='" + vaccineStatus + '\'' +
                ", vaccineDueOn='" + vaccineDueOn + '\'' +
                ", isInjectable=" + isInjectable +
                '}';
    }
}
