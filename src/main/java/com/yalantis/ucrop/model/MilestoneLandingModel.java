package com.yalantis.ucrop.model;

/**
 * A milestone category of the frame picker: its title, caption and frames. The category's own fields are those of
 * the app's milestone category (eltalia.parenting.network.model.milestone.MilestoneLandingModel), which the
 * milestone lists read; this one adds the caption and the frame count.
 */
public class MilestoneLandingModel extends eltalia.parenting.network.model.milestone.MilestoneLandingModel {

    private String memoryCaption;
    private String milestoneFrameCount;

    public String getMemoryCaption() {
        return memoryCaption;
    }

    public void setMemoryCaption(String memoryCaption) {
        this.memoryCaption = memoryCaption;
    }

    public String getMilestoneFrameCount() {
        return milestoneFrameCount;
    }

    public void setMilestoneFrameCount(String milestoneFrameCount) {
        this.milestoneFrameCount = milestoneFrameCount;
    }
}
