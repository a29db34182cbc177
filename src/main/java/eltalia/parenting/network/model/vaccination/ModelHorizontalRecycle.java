/*
 * Holds one item of a horizontal list: a display name, an int image value and a dose count. It
 * also derives a stage number from the name when the name is set through setName.
 */
package eltalia.parenting.network.model.vaccination;

import eltalia.commonlibrary.app.utils.AppUtils;

public class ModelHorizontalRecycle {
    String name;
    int image;

    private void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    private int stageNumber;

    private int doseCount;

    public int getDoseCount() {
        return doseCount;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setDoseCount(int doseCount) {
        this.doseCount = doseCount;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;


        if (name != null && name.length() > 0) {
            // Unit suffix appended to the digits of the name to build a sortable stage number
            int wmy = 0;
            // Matching is case-sensitive and only on the plural words; a name with none of them
            // keeps suffix 0.
            if (name.contains("Weeks"))
                wmy = 7;
            else if (name.contains("Months"))
                wmy = 31;
            else if (name.contains("Years"))
                wmy = 12;

            if (name.contains("Birth")) {
                setStageNumber(wmy);
            } else {
                // Digits from the name are joined with the suffix as text, so "6 Weeks" gives
                // "6"+"7" = 67 and "9 Months" gives 931; a name containing "Birth" skips this and
                // takes the suffix alone.
                setStageNumber(AppUtils.parseIntSafe(name.replaceAll("[^\\d]", "") + wmy));
            }
        }
    }

    public ModelHorizontalRecycle() {
    }

    /**
     * Assigns name directly without setName, so stageNumber stays 0 for items built this way.
     */
    public ModelHorizontalRecycle(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
