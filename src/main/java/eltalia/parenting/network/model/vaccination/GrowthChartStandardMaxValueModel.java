/*
 * Carries one row of upper standard limits for a growth chart: an age in months with maximum
 * weight, height and head circumference, all held as strings. Instances travel as Parcelables, for
 * example inside the maximum list of the growth chart model. writeToParcel and the Parcel
 * constructor share one fixed field order.
 */
package eltalia.parenting.network.model.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

public class GrowthChartStandardMaxValueModel implements Parcelable {

    private String months;
    private String weightMax;
    private String heightMax;
    private String headCirMax;

    public String getHeadCirMax() {
        return headCirMax;
    }

    public String getHeightMax() {
        return heightMax;
    }

    public String getMonths() {
        return months;
    }

    public String getWeightMax() {
        return weightMax;
    }

    public void setHeadCirMax(String headCirMax) {
        this.headCirMax = headCirMax;
    }

    public void setHeightMax(String heightMax) {
        this.heightMax = heightMax;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setWeightMax(String weightMax) {
        this.weightMax = weightMax;
    }

    @Override
    public String toString() {
        return
                "GrowthChartStandardMaxValueModel- [" +
                        "months = " + months +
                        ", weightMax = " + weightMax +
                        ", heightMax = " + heightMax +
                        ", headCirMax = " + headCirMax +
                        "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is months, weightMax, heightMax, headCirMax, and the Parcel constructor must read
        // in the same sequence; Parcel strings carry no field names, so a mismatch silently swaps
        // values.
        parcel.writeString(months);
        parcel.writeString(weightMax);
        parcel.writeString(heightMax);
        parcel.writeString(headCirMax);
    }

    public GrowthChartStandardMaxValueModel() {
    }

    protected GrowthChartStandardMaxValueModel(Parcel in) {
        this.months = in.readString();
        this.weightMax = in.readString();
        this.heightMax = in.readString();
        this.headCirMax = in.readString();
    }

    /**
     * Required by Parcelable; createTypedArrayList in the growth chart model uses it to rebuild
     * each element of the maximum list.
     */
    public static final Parcelable.Creator<GrowthChartStandardMaxValueModel> CREATOR = new Parcelable.Creator<GrowthChartStandardMaxValueModel>() {
        @Override
        public GrowthChartStandardMaxValueModel createFromParcel(Parcel source) {
            return new GrowthChartStandardMaxValueModel(source);
        }

        @Override
        public GrowthChartStandardMaxValueModel[] newArray(int size) {
            return new GrowthChartStandardMaxValueModel[size];
        }
    };
}
