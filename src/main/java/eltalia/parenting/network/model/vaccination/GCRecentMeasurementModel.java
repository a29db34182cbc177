/*
 * Groups three lists of recent measurement records, one each of the weight, height and
 * head-circumference model types, into one object. All three start null rather than empty, so
 * callers must null-check each getter. Each getter returns the stored list itself, so edits
 * through it change this model. Nothing here ties the three lists' lengths or order together.
 */
package eltalia.parenting.network.model.vaccination;

import java.util.ArrayList;

public class GCRecentMeasurementModel {
    private ArrayList<GCRecentMeasurementWeightModel> weightModelArrayList;
    private ArrayList<GCRecentMeasurementHeightModel> heightModelArrayList;
    /**
     * Null until setHeadCirModelArrayList is called, like the other two lists.
     */
    private ArrayList<GCRecentMeasurementHeadCirModel>
            headCirModelArrayList;

    public ArrayList<GCRecentMeasurementHeadCirModel> getHeadCirModelArrayList() {
        return headCirModelArrayList;
    }

    public ArrayList<GCRecentMeasurementHeightModel> getHeightModelArrayList() {
        return heightModelArrayList;
    }

    public ArrayList<GCRecentMeasurementWeightModel> getWeightModelArrayList() {
        return weightModelArrayList;
    }

    public void setHeadCirModelArrayList(ArrayList<GCRecentMeasurementHeadCirModel> headCirModelArrayList) {
        this.headCirModelArrayList = headCirModelArrayList;
    }

    public void setHeightModelArrayList(ArrayList<GCRecentMeasurementHeightModel> heightModelArrayList) {
        this.heightModelArrayList = heightModelArrayList;
    }

    public void setWeightModelArrayList(ArrayList<GCRecentMeasurementWeightModel> weightModelArrayList) {
        this.weightModelArrayList = weightModelArrayList;
    }
}
