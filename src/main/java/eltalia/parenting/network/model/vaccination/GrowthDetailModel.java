/*
 * Holds one growth record for a child at a stage: the date, measured height, weight and head
 * circumference, a note, units, and the lower and upper range for each measurement, plus a stage
 * title and child id. Every value is a string; numeric fields start as "0.0" and text fields as an
 * empty string, so an instance from the no-argument constructor returns no null until a setter or
 * unparcelling stores one. It is Parcelable, and its fifteen fields are written and read back in
 * one shared order. The vaccination stage model holds one through setGrowthDetailModel.
 */
package eltalia.parenting.network.model.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

public class GrowthDetailModel implements Parcelable {

    private String date = "";
    /**
     * Measurement defaults are "0.0", a string that parses as a number, while the free-text fields
     * below default to empty.
     */
    private String height = "0.0";
    private String weight = "0.0";
    private String headCirc = "0.0";
    private String note = "";
    /**
     * Only height and head circumference have unit fields; no weight unit is stored.
     */
    private String heightUnit = "";
    private String headCircUnit = "";


    /**
     * Range fields pair with the measurements above: heightMinRange and heightMaxRange bound
     * height, and likewise for weight and head circumference; each also defaults to "0.0".
     */
    private String heightMinRange = "0.0";
    private String weightMinRange = "0.0";
    private String headCircMinRange = "0.0";
    private String heightMaxRange = "0.0";
    private String weightMaxRange = "0.0";
    private String headCircMaxRange = "0.0";

    private String stageTitle = "";
    /**
     * childId is written to and read from the Parcel but left out of toString.
     */
    private String childId = "";

    /**
     * Keeps every field default; used when a record is assembled through setters.
     */
    public GrowthDetailModel() {
    }

    public String getChildId() {
        return childId;
    }

    public String getDate() {
        return date;
    }

    public String getHeadCirc() {
        return headCirc;
    }

    public String getHeadCircMaxRange() {
        return headCircMaxRange;
    }

    public String getHeadCircMinRange() {
        return headCircMinRange;
    }

    public String getHeadCircUnit() {
        return headCircUnit;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightMaxRange() {
        return heightMaxRange;
    }

    public String getHeightMinRange() {
        return heightMinRange;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public String getNote() {
        return note;
    }

    public String getStageTitle() {
        return stageTitle;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightMaxRange() {
        return weightMaxRange;
    }

    public String getWeightMinRange() {
        return weightMinRange;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeadCirc(String headCirc) {
        this.headCirc = headCirc;
    }

    public void setHeadCircMaxRange(String headCircMaxRange) {
        this.headCircMaxRange = headCircMaxRange;
    }

    public void setHeadCircMinRange(String headCircMinRange) {
        this.headCircMinRange = headCircMinRange;
    }

    public void setHeadCircUnit(String headCircUnit) {
        this.headCircUnit = headCircUnit;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightMaxRange(String heightMaxRange) {
        this.heightMaxRange = heightMaxRange;
    }

    public void setHeightMinRange(String heightMinRange) {
        this.heightMinRange = heightMinRange;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightMaxRange(String weightMaxRange) {
        this.weightMaxRange = weightMaxRange;
    }

    public void setWeightMinRange(String weightMinRange) {
        this.weightMinRange = weightMinRange;
    }

    @Override
    public String toString() {

        // Lists every field except childId, with each string value in single quotes.
        return
                "GrowthDetailModel{" +
                        "date='" + date + '\'' +
                        ", height='" + height + '\'' +
                        ", weight='" + weight + '\'' +
                        ", headCirc='" + headCirc + '\'' +
                        ", note='" + note + '\'' +
                        ", heightUnit='" + heightUnit + '\'' +
                        ", headCircUnit='" + headCircUnit + '\'' +
                        ", heightMinRange='" + heightMinRange + '\'' +
                        ", weightMinRange='" + weightMinRange + '\'' +
                        ", headCircMinRange='" + headCircMinRange + '\'' +
                        ", heightMaxRange='" + heightMaxRange + '\'' +
                        ", weightMaxRange='" + weightMaxRange + '\'' +
                        ", headCircMaxRange='" + headCircMaxRange + '\'' +
                        ", stageTitle='" + stageTitle + '\'' +
                        '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is date, the three measurements, note, two units, three minimum ranges,
        // three maximum ranges, stage title, child id; the Parcel constructor must mirror it
        // exactly, because strings are read back by position.
        parcel.writeString(date);
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeString(headCirc);
        parcel.writeString(note);
        parcel.writeString(heightUnit);
        parcel.writeString(headCircUnit);
        parcel.writeString(heightMinRange);
        parcel.writeString(weightMinRange);
        parcel.writeString(headCircMinRange);
        parcel.writeString(heightMaxRange);
        parcel.writeString(weightMaxRange);
        parcel.writeString(headCircMaxRange);
        parcel.writeString(stageTitle);
        parcel.writeString(childId);
    }

    /**
     * Replaces every field default with the parcelled value, so a null written by writeString
     * comes back as null rather than "0.0" or empty.
     */
    protected GrowthDetailModel(Parcel parcel) {
        this.date = parcel.readString();
        this.height = parcel.readString();
        this.weight = parcel.readString();
        this.headCirc = parcel.readString();
        this.note = parcel.readString();
        this.heightUnit = parcel.readString();
        this.headCircUnit = parcel.readString();
        this.heightMinRange = parcel.readString();
        this.weightMinRange = parcel.readString();
        this.headCircMinRange = parcel.readString();
        this.heightMaxRange = parcel.readString();
        this.weightMaxRange = parcel.readString();
        this.headCircMaxRange = parcel.readString();
        this.stageTitle = parcel.readString();
        this.childId = parcel.readString();

    }

    /**
     * Lets Android rebuild this record from a Parcel, for example when it travels in an Intent or
     * Bundle, by delegating to the protected Parcel constructor.
     */
    public static final Creator<GrowthDetailModel> CREATOR = new Creator<GrowthDetailModel>() {
        @Override
        public GrowthDetailModel createFromParcel(Parcel source) {
            return new GrowthDetailModel(source);
        }

        @Override
        public GrowthDetailModel[] newArray(int size) {
            return new GrowthDetailModel[size];
        }
    };
}
