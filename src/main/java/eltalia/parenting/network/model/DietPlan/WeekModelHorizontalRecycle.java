/*
 * Mutable bean for one week entry: week name, stage name, id, stage image, and stage and week
 * numbers. setStageName derives stageNumber from the first space-separated token of the stage
 * name. weekNumber is only ever set directly.
 */
package eltalia.parenting.network.model.DietPlan;

import eltalia.commonlibrary.app.utils.AppUtils;

public class WeekModelHorizontalRecycle {
    /**
     * weekName backs two accessor pairs: getWeekName/setWeekName and getName/setName read and
     * write the same field.
     */
    String weekName, stageName, id, stageImage;
    int stageNumber,weekNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        this.weekNumber = weekNumber;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
        // As with the other models here, "4 Months" hands "4" to parseIntSafe, and a null or empty
        // name keeps the old stageNumber.
        if (stageName != null && stageName.length() > 0) {
            String[] stageArray = stageName.split(" ");
            setStageNumber(AppUtils.parseIntSafe(stageArray[0]));
        }
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getName() {
        return weekName;
    }

    /**
     * Unlike setStageName, this derives no number, so weekNumber is not touched.
     */
    public void setName(String name) {
        this.weekName = name;

    }

    public String getStageImage() {
        return stageImage;
    }

    public void setStageImage(String stageImage) {
        this.stageImage = stageImage;
    }
}
