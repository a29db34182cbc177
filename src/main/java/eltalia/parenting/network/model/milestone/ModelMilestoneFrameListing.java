/*
 * Mutable listing entry for a milestone frame: title, image URL, sub-category id, upload flag,
 * milestone id and a list of landing models. The fields are package-private with no initial
 * values. Strings and the list start null, the id starts at 0 and the flag starts false.
 */
package eltalia.parenting.network.model.milestone;

import java.util.ArrayList;

public class ModelMilestoneFrameListing {
    String title;

    String imageUrl;

    /**
     * An int here, while MilestoneModel keeps its sub-category id as a String. Copying between the
     * two types needs an explicit conversion.
     */
    int milestoneSubCatId;

    boolean isMilestoneUploaded;

    String milestoneId;

    ArrayList<MilestoneLandingModel> milestoneLandingModel;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMilestoneId() {
        return milestoneId;
    }

    public ArrayList<MilestoneLandingModel> getMilestoneLandingModel() {
        return milestoneLandingModel;
    }

    public int getMilestoneSubCatId() {
        return milestoneSubCatId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMilestoneUploaded() {
        return isMilestoneUploaded;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMilestoneId(String milestoneId) {
        this.milestoneId = milestoneId;
    }

    public void setMilestoneLandingModel(ArrayList<MilestoneLandingModel> milestoneLandingModel) {
        this.milestoneLandingModel = milestoneLandingModel;
    }

    public void setMilestoneSubCatId(int milestoneSubCatId) {
        this.milestoneSubCatId = milestoneSubCatId;
    }

    public void setMilestoneUploaded(boolean milestoneUploaded) {
        isMilestoneUploaded = milestoneUploaded;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
