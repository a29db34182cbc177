/*
 * Carries a due flag, a conception date, an LMP date and an average cycle-days value, all kept as
 * strings with no parsing or checks in this class. It is Parcelable: writeToParcel emits dueFlag,
 * conceptionDate, lmpDate and avgcycledays in that order. The protected Parcel constructor,
 * reached via CREATOR, reads them back in the same order. A numeric value such as the cycle length
 * therefore stays text, and callers must convert it themselves.
 */
package eltalia.parenting.network.model.dueDate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Class is responsible to store lmp,conception,avgcycledays date
 */
public class DueObjectModel implements Parcelable {

    /**
     * Stored as a String rather than a boolean, so callers compare its text; any value, null
     * included, is kept exactly as given.
     */
    private String dueFlag;
    private String conceptionDate;
    private String lmpDate;
    private String avgcycledays;

    public DueObjectModel() {
    }

    public String getAvgcycledays() {
        return avgcycledays;
    }

    public String getConceptionDate() {
        return conceptionDate;
    }

    public String getDueFlag() {
        return dueFlag;
    }

    public String getLmpDate() {
        return lmpDate;
    }

    public void setAvgcycledays(String avgcycledays) {
        this.avgcycledays = avgcycledays;
    }

    public void setConceptionDate(String conceptionDate) {
        this.conceptionDate = conceptionDate;
    }

    public void setDueFlag(String dueFlag) {
        this.dueFlag = dueFlag;
    }

    public void setLmpDate(String lmpDate) {
        this.lmpDate = lmpDate;
    }

    @Override
    public String toString() {
        return "DueObjectModel{" +
                "dueFlag='" + dueFlag + '\'' +
                ", conceptionDate='" + conceptionDate + '\'' +
                ", lmpDate='" + lmpDate + '\'' +
                ", avgcycledays='" + avgcycledays + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written by position with no field tags; swapping two writes without swapping
        // the matching reads would put each value into the wrong field without any error.
        dest.writeString(this.dueFlag);
        dest.writeString(this.conceptionDate);
        dest.writeString(this.lmpDate);
        dest.writeString(this.avgcycledays);
    }

    protected DueObjectModel(Parcel in) {
        this.dueFlag = in.readString();
        this.conceptionDate = in.readString();
        this.lmpDate = in.readString();
        this.avgcycledays = in.readString();
    }

    public static final Creator<DueObjectModel> CREATOR = new Creator<DueObjectModel>() {
        @Override
        public DueObjectModel createFromParcel(Parcel source) {
            return new DueObjectModel(source);
        }

        @Override
        public DueObjectModel[] newArray(int size) {
            return new DueObjectModel[size];
        }
    };
}
