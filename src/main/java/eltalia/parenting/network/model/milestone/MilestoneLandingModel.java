/*
 * Mutable model for one milestone landing entry: a title, image URL and size, child tag, creator
 * and author details, and a milestone date. It also holds a list of MilestoneModel entries, and
 * MilestoneModel in turn can hold a list of these, so the two types can nest each other. Accessors
 * pass references straight through. toString flattens the entry and its nested milestones into one
 * line.
 */
package eltalia.parenting.network.model.milestone;

import java.util.ArrayList;

public class MilestoneLandingModel {
    /**
     * These fields are package-private, so code in this package can read and write them without
     * the accessors. All start as the empty string except imageHeight and imageWidth, which start
     * null and are kept as strings rather than numbers.
     */
    String title = "",memoryCreatorId = "",childTag = "",imageUrl = "",
            imageHeight,imageWidth,userGender = "",
            myself = "",userPic = "",userName = "",milestoneDate = "";
    private String milestoneCatId = "";
    /**
     * Stays null until setMilestoneSubmodels runs. The getter returns this same list, so a
     * caller's changes to it show up in this object.
     */
    private ArrayList<MilestoneModel> milestoneSubmodels;
    /**
     * Starts false and is read through isLast() and set through setLast. toString does not print
     * it.
     */
    boolean isLast = false;

    public String getChildTag() {
        return childTag;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getMemoryCreatorId() {
        return memoryCreatorId;
    }

    public String getMilestoneCatId() {
        return milestoneCatId;
    }

    public String getMilestoneDate() {
        return milestoneDate;
    }

    public ArrayList<MilestoneModel> getMilestoneSubmodels() {
        return milestoneSubmodels;
    }

    public String getMyself() {
        return myself;
    }

    public String getTitle() {
        return title;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setChildTag(String childTag) {
        this.childTag = childTag;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMemoryCreatorId(String memoryCreatorId) {
        this.memoryCreatorId = memoryCreatorId;
    }

    public void setMilestoneCatId(String milestoneCatId) {
        this.milestoneCatId = milestoneCatId;
    }

    public void setMilestoneDate(String milestoneDate) {
        this.milestoneDate = milestoneDate;
    }

    public void setMilestoneSubmodels(ArrayList<MilestoneModel> milestoneSubmodels) {
        this.milestoneSubmodels = milestoneSubmodels;
    }

    public void setMyself(String myself) {
        this.myself = myself;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /**
     * Nested milestones print through MilestoneModel.toString. That method leaves out its own list
     * of landing models, so printing the two types that refer to each other cannot loop forever.
     * milestoneCatId is printed without quotes, and imageWidth comes before imageHeight.
     */
    public String toString() {
        return "MilestoneLandingModel{title='" + title + '\'' + ", memoryCreatorId='" + memoryCreatorId + '\'' + ", childTag='" + childTag + '\'' + ", imageUrl='" + imageUrl + '\'' + ", imageWidth='" + imageWidth + '\'' + ", imageHeight='" + imageHeight + '\'' + ", userGender='" + userGender + '\'' + ", myself='" + myself + '\'' + ", userPic='" + userPic + '\'' + ", userName='" + userName + '\'' + ", milestoneDate='" + milestoneDate + '\'' + ", milestoneCatId=" + milestoneCatId + ", milestoneSubmodels=" + milestoneSubmodels + '}';
    }
}
