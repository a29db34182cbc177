/*
 * Carries one dated measurement with weight, height and head circumference, each stored as an
 * MPAndroidChart Entry, and implements Parcelable so it can be written to an Android Parcel.
 * writeToParcel writes the date string and then the three entries. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order. That constructor is the only one, so an
 * instance can only be built from a Parcel.
 */
package eltalia.parenting.network.model.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;

public class ActualValuesPojo implements Parcelable {
    private String dateOfMeasurement;
    private Entry weight;
    private Entry height;
    private Entry head_circumference;

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. Renaming
     * it, or making it non-public, breaks unparceling.
     */
    public static final Parcelable.Creator<ActualValuesPojo> CREATOR = new Parcelable.Creator<ActualValuesPojo>() {
        @Override
        public ActualValuesPojo createFromParcel(Parcel source) {
            return new ActualValuesPojo(source);
        }

        @Override
        public ActualValuesPojo[] newArray(int size) {
            return new ActualValuesPojo[size];
        }
    };

    /**
     * The reads must mirror writeToParcel field for field: date, weight, height, head
     * circumference. Swapping any two would silently load one value into another field. Entry's
     * class loader lets the nested Parcelables be resolved, and an entry written as null reads
     * back as null.
     */
    public ActualValuesPojo(Parcel in) {
        dateOfMeasurement = in.readString();
        weight = in.readParcelable(Entry.class.getClassLoader());
        height = in.readParcelable(Entry.class.getClassLoader());
        head_circumference = in.readParcelable(Entry.class.getClassLoader());
    }

    public String getDateOfMeasurement() {
        return dateOfMeasurement;
    }

    public Entry getHead_circumference() {
        return head_circumference;
    }

    public Entry getHeight() {
        return height;
    }

    public Entry getWeight() {
        return weight;
    }

    public void setDateOfMeasurement(String dateOfMeasurement) {
        this.dateOfMeasurement = dateOfMeasurement;
    }

    public void setHead_circumference(Entry head_circumference) {
        this.head_circumference = head_circumference;
    }

    public void setHeight(Entry height) {
        this.height = height;
    }

    public void setWeight(Entry weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateOfMeasurement);
        dest.writeParcelable(weight, flags);
        dest.writeParcelable(height, flags);
        dest.writeParcelable(head_circumference, flags);
    }

}
