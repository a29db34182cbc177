/*
 * Mutable holder for one vaccine entry: identifiers and titles for the vaccine, its dose and its
 * stage, due, given and reminder dates, a status, a price range and several boolean flags, all
 * read and written through plain getters and setters with no validation or cross-field logic.
 * Every string field except the two price fields starts as an empty string, so a fresh instance
 * returns "" rather than null from those getters. No setter checks its argument, so passing null
 * replaces the empty default.
 */
package eltalia.parenting.network.model.vaccination;

public class VaccinationDetailsVaccineModel {
    /**
     * Unlike every other string here, these two have no initializer, so getVaccineMaxPrice and
     * getVaccineMinPrice return null until set.
     */
    private String vaccineMaxPrice, vaccineMinPrice;
    private String vaccineId = "", vaccineTitle = "", vaccineDescription = "", vaccineDueOn = "", vaccineReminderDate = "", vaccineStatus = "";
    private boolean setShow = false;

    private String doseId = "", dosetitle = "";

    private String vaccineGivenOn = "";

    /**
     * The field isExpanded and the method isExpanded() share a name, which Java allows because
     * fields and methods live in separate namespaces; the same holds for isDescExpanded.
     */
    private boolean isExpanded = false, isDescExpanded = false;

    public void setDescExpanded(boolean descExpanded) {
        isDescExpanded = descExpanded;
    }

    /**
     * These three flags default to true, while setShow, isExpanded and isDescExpanded default to
     * false, so a caller that never sets them reads true here.
     */
    private boolean readMoreVisible = true, readMoreCheck = true, injectable = true;

    public String getStageTitle() {
        return stageTitle;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
    }

    /**
     * Declared after its accessors, which Java permits because field references in methods do not
     * depend on declaration order; like the other strings it starts empty.
     */
    private String stageTitle = "";

    public String getDoseId() {
        return doseId;
    }

    public void setDoseId(String doseId) {
        this.doseId = doseId;
    }

    public String getDosetitle() {
        return dosetitle;
    }

    public String getVaccineDescription() {
        return vaccineDescription;
    }

    public String getVaccineDueOn() {
        return vaccineDueOn;
    }

    public String getVaccineGivenOn() {
        return vaccineGivenOn;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public String getVaccineMaxPrice() {
        return vaccineMaxPrice;
    }

    public String getVaccineMinPrice() {
        return vaccineMinPrice;
    }

    public String getVaccineReminderDate() {
        return vaccineReminderDate;
    }

    public String getVaccineStatus() {
        return vaccineStatus;
    }

    public String getVaccineTitle() {
        return vaccineTitle;
    }

    public boolean isDescExpanded() {
        return isDescExpanded;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isInjectable() {
        return injectable;
    }

    public boolean isReadMoreCheck() {
        return readMoreCheck;
    }

    public boolean isReadMoreVisible() {
        return readMoreVisible;
    }

    public boolean isSetShow() {
        return setShow;
    }

    public void setDosetitle(String dosetitle) {
        this.dosetitle = dosetitle;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setInjectable(boolean injectable) {
        this.injectable = injectable;
    }

    public void setReadMoreCheck(boolean readMoreCheck) {
        this.readMoreCheck = readMoreCheck;
    }

    public void setReadMoreVisible(boolean readMoreVisible) {
        this.readMoreVisible = readMoreVisible;
    }

    /**
     * The doubled prefix comes from the field itself being named setShow, so the getter is
     * isSetShow and the setter setSetShow.
     */
    public void setSetShow(boolean setShow) {
        this.setShow = setShow;
    }

    public void setVaccineDescription(String vaccineDescription) {
        this.vaccineDescription = vaccineDescription;
    }

    public void setVaccineDueOn(String vaccineDueOn) {
        this.vaccineDueOn = vaccineDueOn;
    }

    public void setVaccineGivenOn(String vaccineGivenOn) {
        this.vaccineGivenOn = vaccineGivenOn;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public void setVaccineMaxPrice(String vaccineMaxPrice) {
        this.vaccineMaxPrice = vaccineMaxPrice;
    }

    public void setVaccineMinPrice(String vaccineMinPrice) {
        this.vaccineMinPrice = vaccineMinPrice;
    }

    public void setVaccineReminderDate(String vaccineReminderDate) {
        this.vaccineReminderDate = vaccineReminderDate;
    }

    public void setVaccineStatus(String vaccineStatus) {
        this.vaccineStatus = vaccineStatus;
    }

    public void setVaccineTitle(String vaccineTitle) {
        this.vaccineTitle = vaccineTitle;
    }

    /**
     * Lists all eighteen fields, with string values wrapped in single quotes, so an unset price
     * shows as vaccineMaxPrice='null' while an unset title shows as vaccineTitle=''.
     */
    @Override
    public String toString() {
        return "VaccinationDetailsVaccineModel{" +
                "vaccineId='" + vaccineId + '\'' +
                ", vaccineTitle='" + vaccineTitle + '\'' +
                ", vaccineDescription='" + vaccineDescription + '\'' +
                ", vaccineDueOn='" + vaccineDueOn + '\'' +
                ", vaccineReminderDate='" + vaccineReminderDate + '\'' +
                ", vaccineStatus='" + vaccineStatus + '\'' +
                ", setShow=" + setShow +
                ", doseId='" + doseId + '\'' +
                ", dosetitle='" + dosetitle + '\'' +
                ", vaccineGivenOn='" + vaccineGivenOn + '\'' +
                ", isExpanded=" + isExpanded +
                ", isDescExpanded=" + isDescExpanded +
                ", readMoreVisible=" + readMoreVisible +
                ", readMoreCheck=" + readMoreCheck +
                ", injectable=" + injectable +
                ", vaccineMaxPrice='" + vaccineMaxPrice + '\'' +
                ", vaccineMinPrice='" + vaccineMinPrice + '\'' +
                ", stageTitle='" + stageTitle + '\'' +
                '}';
    }
}
