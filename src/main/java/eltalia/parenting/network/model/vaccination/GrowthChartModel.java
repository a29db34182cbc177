/*
 * Holds a growth chart payload: lists of standard minimum and maximum values per age, a list of
 * actual measurements and one recent measurement, each reached through plain getters and setters.
 * It can be passed between Android components as a Parcelable, where writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. After such a round trip only the two
 * standard lists are restored, so a receiver that reads recent_measurement or measurement gets
 * null.
 */
package eltalia.parenting.network.model.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GrowthChartModel implements Parcelable {

    private ArrayList<GrowthChartStandardMinValueModel> minimum_values;
    private GCRecentMeasurementModel recent_measurement;
    private ArrayList<GrowthChartStandardMaxValueModel> maximum_values;
    private ArrayList<GrowthChartActualMeasurements> measurement;

    public ArrayList<GrowthChartStandardMaxValueModel> getMaximum_values() {
        return maximum_values;
    }

    public ArrayList<GrowthChartActualMeasurements> getMeasurement() {
        return measurement;
    }

    public ArrayList<GrowthChartStandardMinValueModel> getMinimum_values() {
        return minimum_values;
    }

    public GCRecentMeasurementModel getRecent_measurement() {
        return recent_measurement;
    }

    public void setMaximum_values(ArrayList<GrowthChartStandardMaxValueModel> maximum_values) {
        this.maximum_values = maximum_values;
    }

    public void setMeasurement(ArrayList<GrowthChartActualMeasurements> measurement) {
        this.measurement = measurement;
    }

    public void setMinimum_values(ArrayList<GrowthChartStandardMinValueModel> minimum_values) {
        this.minimum_values = minimum_values;
    }

    public void setRecent_measurement(GCRecentMeasurementModel recent_measurement) {
        this.recent_measurement = recent_measurement;
    }

    @Override
    public String toString() {
        return
                "GrowthChartModel [" +
                        "minimum_values = " + minimum_values +
                        ", recent_measurement = " + recent_measurement +
                        ", maximum_values = " + maximum_values +
                        ", measurement = " + measurement +
                        "]";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    // Only the standard min/max values are parcelled.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Minimums are written before maximums, and the Parcel constructor reads them back in
        // exactly that order; swapping either side would hand the bytes to the wrong element
        // CREATOR.
        parcel.writeTypedList(minimum_values);
        parcel.writeTypedList(maximum_values);
    }

    public GrowthChartModel() {
    }

    protected GrowthChartModel(Parcel in) {
        // Each list is rebuilt through its element type's CREATOR, while the two unparcelled
        // fields keep their default null.
        this.minimum_values = in.createTypedArrayList(GrowthChartStandardMinValueModel.CREATOR);
        this.maximum_values = in.createTypedArrayList(GrowthChartStandardMaxValueModel.CREATOR);

    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example from an Intent or Bundle;
     * it just delegates to the protected Parcel constructor.
     */
    public static final Creator<GrowthChartModel> CREATOR = new Creator<GrowthChartModel>() {
        @Override
        public GrowthChartModel createFromParcel(Parcel source) {
            return new GrowthChartModel(source);
        }

        @Override
        public GrowthChartModel[] newArray(int size) {
            return new GrowthChartModel[size];
        }
    };
}
