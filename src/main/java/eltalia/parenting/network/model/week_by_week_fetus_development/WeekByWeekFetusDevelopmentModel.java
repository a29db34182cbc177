/*
 * Holds a current week, a total week count and a list of WeekImagesModel entries, with plain
 * getters and setters and no checks between the values.
 */
package eltalia.parenting.network.model.week_by_week_fetus_development;

import java.util.ArrayList;

public class WeekByWeekFetusDevelopmentModel {
    private int currentWeek = 0;
    private int totalWeek;
    /**
     * Starts as an empty list, not null. The getter returns this same list, so callers' changes
     * alter the model. The setter stores whatever list it is given.
     */
    private ArrayList<WeekImagesModel> weekImagesList = new ArrayList<>();

    public int getCurrentWeek() {
        return currentWeek;
    }

    public int getTotalWeek() {
        return totalWeek;
    }

    public ArrayList<WeekImagesModel> getWeekImagesList() {
        return weekImagesList;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    public void setTotalWeek(int totalWeek) {
        this.totalWeek = totalWeek;
    }

    public void setWeekImagesList(ArrayList<WeekImagesModel> weekImagesList) {
        this.weekImagesList = weekImagesList;
    }
}
