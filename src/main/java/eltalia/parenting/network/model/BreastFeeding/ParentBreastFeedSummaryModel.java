/*
 * Pairs one feeding summary with a feed date, a day label and a view type in a plain in-memory
 * holder that is not Parcelable. Nothing ties the date fields to the summary's own createdDate, so
 * callers fill each one through its setter.
 */
package eltalia.parenting.network.model.BreastFeeding;

public class ParentBreastFeedSummaryModel {
    /**
     * Starts null while the strings start empty, so the getters return null or an empty string
     * until the setters run.
     */
    private BreastFeedingSummaryModel breastFeedingSummaryModel = null;
    private String feedDate = "";
    private String dayString = "";
    /**
     * Starts at -1 until setViewType is called.
     */
    private int viewType = -1;

    public BreastFeedingSummaryModel getBreastFeedingSummaryModel() {
        return breastFeedingSummaryModel;
    }

    public String getDayString() {
        return dayString;
    }

    public String getFeedDate() {
        return feedDate;
    }

    public int getViewType() {
        return viewType;
    }

    public void setBreastFeedingSummaryModel(BreastFeedingSummaryModel breastFeedingSummaryModel) {
        this.breastFeedingSummaryModel = breastFeedingSummaryModel;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public void setFeedDate(String feedDate) {
        this.feedDate = feedDate;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "ParentBreastFeedSummaryModel{" +
                "breastFeedingSummaryModel=" + breastFeedingSummaryModel +
                ", feedDate='" + feedDate + '\'' +
                ", dayString='" + dayString + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
