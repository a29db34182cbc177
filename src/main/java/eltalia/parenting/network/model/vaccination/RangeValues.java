/*
 * Groups seven chart points from the MPAndroidChart library: an x-axis point and the minimum and
 * maximum points for weight, height and head circumference. It is Parcelable, so a set of ranges
 * can be passed between Android components. writeToParcel and the Parcel constructor handle the
 * seven entries in one fixed order. Its only constructor takes a Parcel, so an instance is built
 * from parcelled data and then adjusted through the setters.
 */
package eltalia.parenting.network.model.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;

public class RangeValues implements Parcelable {
    private Entry valueX;
    private Entry weightMin;
    private Entry weightMax;
    private Entry heightMin;
    private Entry heightMax;
    private Entry headCirMin;
    private Entry headCirMax;

    public Entry getHeadCirMax() {
        return headCirMax;
    }

    public Entry getHeadCirMin() {
        return headCirMin;
    }

    public Entry getHeightMax() {
        return heightMax;
    }

    public Entry getHeightMin() {
        return heightMin;
    }

    public Entry getValueX() {
        return valueX;
    }

    public Entry getWeightMax() {
        return weightMax;
    }

    public Entry getWeightMin() {
        return weightMin;
    }

    public void setHeadCirMax(Entry headCirMax) {
        this.headCirMax = headCirMax;
    }

    public void setHeadCirMin(Entry headCirMin) {
        this.headCirMin = headCirMin;
    }

    public void setHeightMax(Entry heightMax) {
        this.heightMax = heightMax;
    }

    public void setHeightMin(Entry heightMin) {
        this.heightMin = heightMin;
    }

    public void setValueX(Entry valueX) {
        this.valueX = valueX;
    }

    public void setWeightMax(Entry weightMax) {
        this.weightMax = weightMax;
    }

    public void setWeightMin(Entry weightMin) {
        this.weightMin = weightMin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each Entry is written with writeParcelable, which records its class before its data; the
        // order is valueX, weight min and max, height min and max, head circumference min and max.
        parcel.writeParcelable(valueX,i);
        parcel.writeParcelable(weightMin,i);
        parcel.writeParcelable(weightMax,i);
        parcel.writeParcelable(heightMin,i);
        parcel.writeParcelable(heightMax,i);
        parcel.writeParcelable(headCirMin,i);
        parcel.writeParcelable(headCirMax,i);
    }

    public RangeValues(Parcel parcel){
        // Reads back in the same order, passing Entry's class loader so the library class can be
        // found while unparcelling; a null written for any field comes back as null.
        valueX =parcel.readParcelable(Entry.class.getClassLoader());
        weightMin =parcel.readParcelable(Entry.class.getClassLoader());
        weightMax =parcel.readParcelable(Entry.class.getClassLoader());
        heightMin =parcel.readParcelable(Entry.class.getClassLoader());
        heightMax =parcel.readParcelable(Entry.class.getClassLoader());
        headCirMin =parcel.readParcelable(Entry.class.getClassLoader());
        headCirMax =parcel.readParcelable(Entry.class.getClassLoader());
    }


    /**
     * Delegates to the public Parcel constructor when Android rebuilds instances.
     */
    public static final Parcelable.Creator<RangeValues> CREATOR = new Parcelable.Creator<RangeValues>() {
        @Override
        public RangeValues createFromParcel(Parcel source) {
            return new RangeValues(source);
        }

        @Override
        public RangeValues[] newArray(int size) {
            return new RangeValues[size];
        }
    };


}
