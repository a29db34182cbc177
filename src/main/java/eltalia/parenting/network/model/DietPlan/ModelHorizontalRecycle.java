/*
 * Mutable bean for one horizontal-list entry with a name, id, image URL and a stage number that
 * setName derives from the name's first space-separated token.
 */
package eltalia.parenting.network.model.DietPlan;

import eltalia.commonlibrary.app.utils.AppUtils;

public class ModelHorizontalRecycle {
    String name, id, dietMenuImageUrl;
    int stageNumber;

    /**
     * Assigns name directly, bypassing setName, so stageNumber stays 0 here until setName or
     * setStageNumber runs.
     */
    public ModelHorizontalRecycle(String name, String imageUrl) {
        this.name = name;
        this.dietMenuImageUrl = imageUrl;
    }

    public ModelHorizontalRecycle() {

    }
    public String getDietMenuImageUrl() {
        return dietMenuImageUrl;
    }

    public void setDietMenuImageUrl(String dietMenuImageUrl) {
        this.dietMenuImageUrl = dietMenuImageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // "2 Weeks" splits to ["2", "Weeks"] and "2" is parsed; a null or empty name leaves
        // stageNumber unchanged.
        if (name != null && name.length() > 0) {
            String[] stageArray = name.split(" ");
            setStageNumber(AppUtils.parseIntSafe(stageArray[0]));
        }
    }
}
