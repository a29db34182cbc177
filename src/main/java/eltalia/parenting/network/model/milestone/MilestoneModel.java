/*
 * Mutable model for one milestone: title, image URL, date, frame id and frame image, upload flag,
 * and milestone and sub-category ids. It can hold a list of MilestoneLandingModel entries, which
 * may themselves hold MilestoneModel lists. Accessors only pass values through, and toString
 * prints a short subset of the fields.
 */
package eltalia.parenting.network.model.milestone;

import java.util.ArrayList;

public class MilestoneModel {
    /**
     * title and imageUrl start as empty strings, but date and frameImage have no initial value, so
     * their getters return null until set.
     */
    private String title = "",imageUrl = "",date,frameImage;
    private boolean isMilestoneUploaded = false;
    private String milestoneId = "";
    private String milestoneSubCatId = "";
    /**
     * Null until setListMilestoneLandingModels runs. The getter returns the stored reference, not
     * a copy.
     */
    private ArrayList<MilestoneLandingModel> listMilestoneLandingModels;
    private boolean isLast;
    private String frameId = "";

    public String getDate() {
        return date;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<MilestoneLandingModel> getListMilestoneLandingModels() {
        return listMilestoneLandingModels;
    }

    public String getMilestoneId() {
        return milestoneId;
    }

    public String getMilestoneSubCatId() {
        return milestoneSubCatId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isMilestoneUploaded() {
        return isMilestoneUploaded;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setListMilestoneLandingModels(ArrayList<MilestoneLandingModel> listMilestoneLandingModels) {
        this.listMilestoneLandingModels = listMilestoneLandingModels;
    }

    public void setMilestoneId(String milestoneId) {
        this.milestoneId = milestoneId;
    }

    public void setMilestoneSubCatId(String milestoneSubCatId) {
        this.milestoneSubCatId = milestoneSubCatId;
    }

    public void setMilestoneUploaded(boolean milestoneUploaded) {
        isMilestoneUploaded = milestoneUploaded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints only title, imageUrl, the upload flag and the two ids. Leaving out
     * listMilestoneLandingModels keeps MilestoneLandingModel.toString from recursing back through
     * this list.
     */
    public String toString() {
        return "MilestoneModel{title='" + title + '\'' + ", imageUrl='" + imageUrl + '\'' + ", isMilestoneUploaded=" + isMilestoneUploaded + ", milestoneId='" + milestoneId + '\'' + ", milestoneSubCatId=" + milestoneSubCatId + '}';
    }
}
