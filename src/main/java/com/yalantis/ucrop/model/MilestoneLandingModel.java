package com.yalantis.ucrop.model;

import java.util.ArrayList;

import eltalia.parenting.network.model.milestone.MilestoneModel;

/**
 * A milestone category of the frame picker: its title, caption and frames.
 */
public class MilestoneLandingModel {

    private String memoryCaption;
    private String memoryCreatorId;
    private String childTag;
    private String imageUrl;
    private String imageWidth;
    private String imageHeight;
    private String userGender;
    private String myself;
    private String userPic;
    private String userName;
    private String title;
    private String milestoneCatId;
    private String milestoneFrameCount;
    private ArrayList<MilestoneModel> milestoneSubmodels;

    public String getMemoryCaption() {
        return memoryCaption;
    }

    public void setMemoryCaption(String memoryCaption) {
        this.memoryCaption = memoryCaption;
    }

    public void setMemoryCreatorId(String memoryCreatorId) {
        this.memoryCreatorId = memoryCreatorId;
    }

    public void setChildTag(String childTag) {
        this.childTag = childTag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setMyself(String myself) {
        this.myself = myself;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMilestoneCatId() {
        return milestoneCatId;
    }

    public void setMilestoneCatId(String milestoneCatId) {
        this.milestoneCatId = milestoneCatId;
    }

    public String getMilestoneFrameCount() {
        return milestoneFrameCount;
    }

    public void setMilestoneFrameCount(String milestoneFrameCount) {
        this.milestoneFrameCount = milestoneFrameCount;
    }

    public ArrayList<MilestoneModel> getMilestoneSubmodels() {
        return milestoneSubmodels;
    }

    public void setMilestoneSubmodels(ArrayList<MilestoneModel> milestoneSubmodels) {
        this.milestoneSubmodels = milestoneSubmodels;
    }

}
