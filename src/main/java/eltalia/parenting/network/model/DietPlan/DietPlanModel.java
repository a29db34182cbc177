/*
 * Mutable bean for one vaccine dose entry: vaccine id, title, description, due, reminder and given
 * dates, status, dose id and title, a min and max price, a stage title, and flags for showing,
 * expanding and read-more state. Every value is stored exactly as given, with no parsing or
 * checks. toString prints all eighteen fields under the label VaccinationDetailsVaccineModel.
 */
package eltalia.parenting.network.model.DietPlan;

public class DietPlanModel {
    /**
     * Each String field here defaults to the empty string, except the two prices, which have no
     * initializer and start null.
     */
    private String vaccineId = "";
    private String vaccineTitle = "";
    private String vaccineDescription = "";
    private String vaccineDueOn = "";
    private String vaccineReminderDate = "";
    private String vaccineStatus = "";
    /**
     * Because the field name itself starts with "set", its accessors are isSetShow and setSetShow.
     */
    private boolean setShow = false;
    private String doseId = "";
    private String dosetitle = "";
    private String vaccineGivenOn = "";
    /**
     * The accessors drop the "is" prefix: isExpanded and setExpanded, isDescExpanded and
     * setDescExpanded.
     */
    private boolean isExpanded = false, isDescExpanded = false;
    /**
     * Both read-more flags start true, while both expansion flags start false.
     */
    private boolean readMoreVisible = true, readMoreCheck = true;
    /**
     * Starts true, so a dose counts as injectable unless setInjectable(false) is called.
     */
    private boolean injectable = true;
    /**
     * Prices are kept as strings; nothing here parses them or checks that min does not exceed max.
     */
    private String vaccineMaxPrice;
    private String vaccineMinPrice;
    private String stageTitle = "";

    public DietPlanModel() {
    }

    public String getStageTitle() {
        return stageTitle;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
    }

    public boolean isReadMoreVisible() {
        return readMoreVisible;
    }

    public void setReadMoreVisible(boolean readMoreVisible) {
        this.readMoreVisible = readMoreVisible;
    }

    public boolean isReadMoreCheck() {
        return readMoreCheck;
    }

    public void setReadMoreCheck(boolean readMoreCheck) {
        this.readMoreCheck = readMoreCheck;
    }

    public boolean isDescExpanded() {
        return isDescExpanded;
    }

    public void setDescExpanded(boolean descExpanded) {
        isDescExpanded = descExpanded;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getVaccineMaxPrice() {
        return vaccineMaxPrice;
    }

    public void setVaccineMaxPrice(String vaccineMaxPrice) {
        this.vaccineMaxPrice = vaccineMaxPrice;
    }

    public String getVaccineMinPrice() {
        return vaccineMinPrice;
    }

    public void setVaccineMinPrice(String vaccineMinPrice) {
        this.vaccineMinPrice = vaccineMinPrice;
    }

    public String getDoseId() {
        return doseId;
    }

    public void setDoseId(String doseId) {
        this.doseId = doseId;
    }

    public String getDosetitle() {
        return dosetitle;
    }

    public void setDosetitle(String dosetitle) {
        this.dosetitle = dosetitle;
    }

    public boolean isInjectable() {
        return injectable;
    }

    public void setInjectable(boolean injectable) {
        this.injectable = injectable;
    }

    public boolean isSetShow() {
        return setShow;
    }

    public void setSetShow(boolean setShow) {
        this.setShow = setShow;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public String getVaccineTitle() {
        return vaccineTitle;
    }

    public void setVaccineTitle(String vaccineTitle) {
        this.vaccineTitle = vaccineTitle;
    }

    public String getVaccineDescription() {
        return vaccineDescription;
    }

    public void setVaccineDescription(String vaccineDescription) {
        this.vaccineDescription = vaccineDescription;
    }

    public String getVaccineDueOn() {
        return vaccineDueOn;
    }

    /**
     * Dates are stored as raw strings; no format is enforced and nothing compares the due,
     * reminder and given dates.
     */
    public void setVaccineDueOn(String vaccineDueOn) {
        this.vaccineDueOn = vaccineDueOn;
    }

    public String getVaccineReminderDate() {
        return vaccineReminderDate;
    }

    public void setVaccineReminderDate(String vaccineReminderDate) {
        this.vaccineReminderDate = vaccineReminderDate;
    }

    public String getVaccineStatus() {
        return vaccineStatus;
    }

    public void setVaccineStatus(String vaccineStatus) {
        this.vaccineStatus = vaccineStatus;
    }

    public String getVaccineGivenOn() {
        return vaccineGivenOn;
    }

    public void setVaccineGivenOn(String vaccineGivenOn) {
        this.vaccineGivenOn = vaccineGivenOn;
    }

    /**
     * Builds one line listing every field in declaration order. String values are wrapped in
     * single quotes and booleans are not, so a fresh object prints vaccineId='' and setShow=false,
     * and an unset price prints vaccineMaxPrice='null'. A new field must be added here by hand to
     * appear in the output.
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
