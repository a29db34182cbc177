/*
 * Groups the feedings of one day, pairing a feed date and a day label with a list of
 * BreastFeedingSummaryModel, and parcels the whole group. writeToParcel writes the two strings and
 * then the list. The Parcel constructor reads them back in that order and rebuilds each element
 * through BreastFeedingSummaryModel.CREATOR.
 */
package eltalia.parenting.network.model.BreastFeeding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SummaryModel implements Parcelable {

    private String feedDate;
    private String dayString;
    /**
     * Stored and returned as the same reference, so changes that callers make to the list show up
     * here; it stays null until set.
     */
    private ArrayList<BreastFeedingSummaryModel> breastFeedingSummaryList;

    public SummaryModel() {
    }

    public ArrayList<BreastFeedingSummaryModel> getBreastFeedingSummaryList() {
        return breastFeedingSummaryList;
    }

    public String getDayString() {
        return dayString;
    }

    public String getFeedDate() {
        return feedDate;
    }

    public void setBreastFeedingSummaryList(ArrayList<BreastFeedingSummaryModel> breastFeedingSummaryList) {
        this.breastFeedingSummaryList = breastFeedingSummaryList;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public void setFeedDate(String feedDate) {
        this.feedDate = feedDate;
    }

    @Override
    public String toString() {
        return "SummaryModel{" +
                "feedDate='" + feedDate + '\''+
                "dayString='" + dayString + '\'' +
                ", breastFeedingSummaryList=" + breastFeedingSummaryList +
                '}';
    }

    protected SummaryModel(Parcel p) {
        feedDate = p.readString();
        dayString = p.readString();
        // Matches writeTypedList below; a null list is written as a length of -1 and read back as
        // null, while an empty list comes back empty.
        breastFeedingSummaryList = p.createTypedArrayList(BreastFeedingSummaryModel.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(feedDate);
        p.writeString(dayString);
        p.writeTypedList(breastFeedingSummaryList);
    }

    public static final Creator<SummaryModel> CREATOR = new Creator<SummaryModel>() {
        @Override
        public SummaryModel createFromParcel(Parcel in) {
            return new SummaryModel(in);
        }

        @Override
        public SummaryModel[] newArray(int size) {
            return new SummaryModel[size];
        }
    };
}
