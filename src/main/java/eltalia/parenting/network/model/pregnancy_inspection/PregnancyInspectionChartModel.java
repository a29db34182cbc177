/*
 * Holds the summary for a pregnancy-inspection chart: the total and current week, a count of tests
 * in each status, and the list of TestModel entries. It has only plain getters and setters.
 * Nothing here recomputes the counts from the list, so whoever fills the list must also set
 * doneCount, upcomingCount and overdueCount to match.
 */
package eltalia.parenting.network.model.pregnancy_inspection;

import java.util.ArrayList;

public class PregnancyInspectionChartModel {

    private int totalWeek;
    private int currentWeek;

    private int doneCount;
    private int upcomingCount;
    private int overdueCount;

    /**
     * Starts as an empty list rather than null, so callers can iterate before any set. The getter
     * returns the stored list itself, so edits made through it change this model.
     */
    private ArrayList<TestModel> testModelsList = new ArrayList<>();

    public int getCurrentWeek() {
        return currentWeek;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public ArrayList<TestModel> getTestModelsList() {
        return testModelsList;
    }

    public int getTotalWeek() {
        return totalWeek;
    }

    public int getUpcomingCount() {
        return upcomingCount;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public void setTestModelsList(ArrayList<TestModel> testModelsList) {
        this.testModelsList = testModelsList;
    }

    public void setTotalWeek(int totalWeek) {
        this.totalWeek = totalWeek;
    }

    public void setUpcomingCount(int upcomingCount) {
        this.upcomingCount = upcomingCount;
    }
}
