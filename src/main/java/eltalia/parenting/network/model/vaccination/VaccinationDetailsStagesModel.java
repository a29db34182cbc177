/*
 * Describes one vaccination stage: its id, title and icon, upcoming, overdue and given counts, a
 * current-stage int, growth information and the list of vaccine models in the stage. Setting the
 * title also derives a numeric stage number from the digits in the title and a unit suffix. Unlike
 * the growth and chart models, this class is not Parcelable. growthDetailModel and
 * vaccineModelArrayList start as null.
 */
package eltalia.parenting.network.model.vaccination;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

public class VaccinationDetailsStagesModel {

    private String stageId = "";
    private String stageTitle = "";
    private String stageIcon = "";
    private int upcomungCount = 0;
    private int overdueCount = 0;
    private int givenCount = 0;
    /**
     * Stored as a plain int; nothing in this class ties it to stageNumber.
     */
    private int currentStage = 0;
    private String growthOn = "";
    private GrowthDetailModel growthDetailModel = null;
    private ArrayList<VaccinationDetailsVaccineModel> vaccineModelArrayList;
    private boolean isActivityStrip = false;


    /**
     * Private, so stageNumber only changes through setStageTitle, and it stays 0 until a non-empty
     * title is set.
     */
    private void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    private int stageNumber;

    public int getCurrentStage() {
        return currentStage;
    }
    public int getGivenCount() {
        return givenCount;
    }

    public GrowthDetailModel getGrowthDetailModel() {
        return growthDetailModel;
    }

    public String getGrowthOn() {
        return growthOn;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public String getStageIcon() {
        return stageIcon;
    }

    public String getStageId() {
        return stageId;
    }

    public int getStageNumber() {
        return stageNumber;
    }
    public String getStageTitle() {
        return stageTitle;
    }

    public int getUpcomungCount() {
        return upcomungCount;
    }

    public ArrayList<VaccinationDetailsVaccineModel> getVaccineModelArrayList() {
        return vaccineModelArrayList;
    }
    public boolean isActivityStrip() {
        return isActivityStrip;
    }

    public void setActivityStrip(boolean activityStrip) {
        isActivityStrip = activityStrip;
    }
    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public void setGivenCount(int givenCount) {
        this.givenCount = givenCount;
    }

    public void setGrowthDetailModel(GrowthDetailModel growthModel) {
        this.growthDetailModel = growthModel;
    }

    public void setGrowthOn(String growthOn) {
        this.growthOn = growthOn;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public void setStageIcon(String stageIcon) {
        this.stageIcon = stageIcon;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
        // A null or empty title still stores the field but leaves stageNumber at its previous
        // value instead of resetting it.
        if (stageTitle != null && stageTitle.length() > 0) {
            // Unit suffix appended to the digits of the title to build a sortable stage number
            int wmy = 0;
            // Checks run in the order Weeks, Months, Years and stop at the first match; matching
            // is case-sensitive on the plural words, so "1 Year" gets suffix 0.
            if (stageTitle.contains("Weeks"))
                wmy = 7;
            else if (stageTitle.contains("Months"))
                wmy = 31;
            else if (stageTitle.contains("Years"))
                wmy = 12;

            // A "Birth" title uses the suffix alone, which is 0 unless the title also contains one
            // of the unit words.
            if (stageTitle.contains("Birth")) {
                setStageNumber(wmy);
            } else {
                // Digits are joined with the suffix as text before parsing: "10 Weeks" yields
                // "107", "2 Years" yields "212", and a title with no digits and no unit yields
                // "0".
                setStageNumber(AppUtils.parseIntSafe(stageTitle.replaceAll("[^\\d]", "") + wmy));
            }
        }
    }

    public void setUpcomungCount(int upcomungCount) {
        this.upcomungCount = upcomungCount;
    }

    public void setVaccineModelArrayList(ArrayList<VaccinationDetailsVaccineModel> vaccineModelArrayList) {
        this.vaccineModelArrayList = vaccineModelArrayList;
    }

    @Override
    public String toString() {
        // Unlike GrowthDetailModel's version, this one includes the derived stageNumber, and it
        // prints the nested growth model and vaccine list through their own toString.
        return
                "VaccinationDetailsStagesModel{" +
                        "stageId='" + stageId + '\'' +
                        ", stageTitle='" + stageTitle + '\'' +
                        ", stageIcon='" + stageIcon + '\'' +
                        ", upcomungCount=" + upcomungCount +
                        ", overdueCount=" + overdueCount +
                        ", givenCount=" + givenCount +
                        ", currentStage=" + currentStage +
                        ", growthOn='" + growthOn + '\'' +
                        ", growthDetailModel=" + growthDetailModel +
                        ", vaccineModelArrayList=" + vaccineModelArrayList +
                        ", isActivityStrip=" + isActivityStrip +
                        ", stageNumber=" + stageNumber +
                        '}';
    }

}
