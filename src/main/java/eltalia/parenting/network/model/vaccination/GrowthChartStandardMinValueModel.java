/*
 * Carries one row of lower standard limits for a growth chart: an age in months with minimum
 * weight, height and head circumference, all as strings. It is the Parcelable element of the
 * growth chart model's minimum list. writeToParcel and the Parcel constructor share one field
 * order.
 */
package eltalia.parenting.network.model.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

public class GrowthChartStandardMinValueModel implements Parcelable {
    private String weight_min;
    private String months;
    private String height_min;
    private String head_cir_min;

    public String getHead_cir_min() {
        return head_cir_min;
    }

    public String getHeight_min() {
        return height_min;
    }

    public String getMonths() {
        return months;
    }

    public String getWeight_min() {
        return weight_min;
    }

    public void setHead_cir_min(String head_cir_min) {
        this.head_cir_min = head_cir_min;
    }

    public void setHeight_min(String height_min) {
        this.height_min = height_min;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setWeight_min(String weight_min) {
        this.weight_min = weight_min;
    }

    @Override
    public String toString() {
        return
                "GrowthChartStandardMinValueModel: [" +
                        "weight_min = " + weight_min +
                        ", months = " + months +
                        ", height_min = " + height_min +
                        ", head_cir_min = " + head_cir_min +
                        "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Unlike the maximum-value row, weight_min comes before months here; the order only has to
        // match this class's own Parcel constructor, which reads weight_min, months, height_min,
        // head_cir_min.
        parcel.writeString(weight_min);
        parcel.writeString(months);
        parcel.writeString(height_min);
        parcel.writeString(head_cir_min);
    }

    public GrowthChartStandardMinValueModel() {
    }

    /**
     * Reads the four strings by position, so a new field must be appended at the same place both
     * in writeToParcel and here.
     */
    protected GrowthChartStandardMinValueModel(Parcel in) {
        this.weight_min = in.readString();
        this.months = in.readString();
        this.height_min = in.readString();
        this.head_cir_min = in.readString();
    }

    /**
     * Used by createTypedArrayList when the growth chart model rebuilds its minimum list from a
     * Parcel.
     */
    public static final Parcelable.Creator<GrowthChartStandardMinValueModel> CREATOR = new Parcelable.Creator<GrowthChartStandardMinValueModel>() {
        @Override
        public GrowthChartStandardMinValueModel createFromParcel(Parcel source) {
            return new GrowthChartStandardMinValueModel(source);
        }

        @Override
        public GrowthChartStandardMinValueModel[] newArray(int size) {
            return new GrowthChartStandardMinValueModel[size];
        }
    };
}
