/*
 * Describes one recorded feeding for a child and keeps every value as a string, including times
 * and durations. It moves between Android components as a Parcelable. Fields are written and read
 * in a fixed order that differs from their declaration order, so writeToParcel and the Parcel
 * constructor must be changed together. SummaryModel parcels lists of these through CREATOR.
 */
package eltalia.parenting.network.model.BreastFeeding;

import android.os.Parcel;
import android.os.Parcelable;

public class BreastFeedingSummaryModel implements Parcelable {
    /**
     * All values are kept as text; nothing here parses or checks the format of times, durations or
     * types, so callers get back exactly what was set.
     */
    private String createdDate, feedId, actualFeedingTime, totalFeedDuration, feedType, childId, childName;
    private String feedingComment;

    public BreastFeedingSummaryModel() {
    }

    public String getActualFeedingTime() {
        return actualFeedingTime;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getFeedingComment() {
        return feedingComment;
    }

    public String getTotalFeedDuration() {
        return totalFeedDuration;
    }

    public void setActualFeedingTime(String actualFeedingTime) {
        this.actualFeedingTime = actualFeedingTime;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFeedingComment(String feedingComment) {
        this.feedingComment = feedingComment;
    }

    public void setTotalFeedDuration(String totalFeedDuration) {
        this.totalFeedDuration = totalFeedDuration;
    }

    /**
     * Prints every field; a null shows as null between the quotes.
     */
    @Override
    public String toString() {
        return "BreastFeedingSummaryModel{" +
                "feedId='" + feedId + '\'' +
                ", actualFeedingTime='" + actualFeedingTime + '\'' +
                ", totalFeedDuration='" + totalFeedDuration + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", feedType='" + feedType + '\'' +
                ", childId='" + childId + '\'' +
                ", childName='" + childName + '\'' +
                ", feedingComment='" + feedingComment + '\'' +
                '}';
    }

    /**
     * Public, unlike the protected Parcel constructors of the other parcelled models here; it
     * reads eight strings in the order feedId, actualFeedingTime, totalFeedDuration, createdDate,
     * feedType, childId, childName, feedingComment, which matches writeToParcel.
     */
    public BreastFeedingSummaryModel(Parcel p) {
        feedId = p.readString();
        actualFeedingTime = p.readString();
        totalFeedDuration = p.readString();
        createdDate = p.readString();
        feedType = p.readString();
        childId = p.readString();
        childName = p.readString();
        feedingComment = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each string with writeString, which also accepts null, so an unset field comes back
     * as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(feedId);
        p.writeString(actualFeedingTime);
        p.writeString(totalFeedDuration);
        p.writeString(createdDate);
        p.writeString(feedType);
        p.writeString(childId);
        p.writeString(childName);
        p.writeString(feedingComment);
    }

    /**
     * Also used by SummaryModel to rebuild its typed list; newArray returns an array of nulls.
     */
    public static final Creator<BreastFeedingSummaryModel> CREATOR = new Creator<BreastFeedingSummaryModel>() {
        @Override
        public BreastFeedingSummaryModel createFromParcel(Parcel in) {
            return new BreastFeedingSummaryModel(in);
        }

        @Override
        public BreastFeedingSummaryModel[] newArray(int size) {
            return new BreastFeedingSummaryModel[size];
        }
    };
}
