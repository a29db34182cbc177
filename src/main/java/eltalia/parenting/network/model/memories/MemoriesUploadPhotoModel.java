/*
 * Gathers what a memory photo or video upload needs: description, media URL and dimensions, tagged
 * kids and products, milestone, campaign, contest and frame choices, and flags such as bumpie,
 * face-a-day, profile-picture update and shareable. It is a plain holder with no validation.
 * Several fields are public and also have accessors, so direct access and setters change the same
 * storage. Some strings start as "" and others as null, so a check for an absent value has to
 * handle both. frameId backs two accessor pairs, so a write through either pair overwrites the
 * other.
 */
package eltalia.parenting.network.model.memories;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.util.ArrayList;

public class MemoriesUploadPhotoModel {

    /**
     * Public and also exposed through getters and setters, so either path reads the same value.
     */
    public String myBumpieSelectedDate, myBumpieWeek, myBumpieFrameId;
    /**
     * Public list of tagged children; the setter stores the caller's list reference.
     */
    public ArrayList<ChildDetailsModel2> tagKids;
    /**
     * Tagged products, held as ShopItemModel entries.
     */
    private ArrayList<ShopItemModel> tagProd;
    private String description, imageUrl;
    /**
     * Image width and height are kept as strings, not numbers.
     */
    private String userName, userPic, myself, setAsProfilePic,imageWidth,imageHeight;
    /**
     * selectedMilestoneDate and videoUrl default to "", while campaignTitle and campaignId default
     * to null.
     */
    private String selectedMilestoneDate = "", campaignTitle, campaignId, videoUrl = "";
    /**
     * contestId and userGender start null; the other fields on this line start as "".
     */
    private String frameMilestoneId = "", milestoneCatId = "", contestId,userGender,babyGrowthFlag = "",month="";
    public boolean isBumpie;
    /**
     * Both flags start false; isShareable is set explicitly, isUpdateProfilePic implicitly.
     */
    private boolean isUpdateProfilePic,isShareable=false;
    private ArrayList<ChildDetailsModel2> listExpecdChilds;
    /**
     * Shared by setFrameId and setFaceADayFrameId, and their getters, so only one frame id is ever
     * held at a time.
     */
    public String frameId;
    private String frameUrl = "";

    /**
     * Read and written through getFaceADaySelectedDate and setFaceADaySelectedDate despite the
     * different name.
     */
    public String faceDate;
    /**
     * There is a setter but no getter, so readers use the public field directly.
     */
    public boolean isFaceADay;
    /**
     * An int, not a boolean; its accessor isMemories() also returns the raw int.
     */
    public int isMemories;
    /**
     * Starts as "" rather than null.
     */
    private String videoId = "";




    public ArrayList<ChildDetailsModel2> getTagKids() {
        return tagKids;
    }

    public void setTagKids(ArrayList<ChildDetailsModel2> tagKids) {
        this.tagKids = tagKids;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ShopItemModel> getTagProd() {
        return tagProd;
    }

    public void setTagProd(ArrayList<ShopItemModel> tagProd) {
        this.tagProd = tagProd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getMyself() {
        return myself;
    }

    public void setMyself(String myself) {
        this.myself = myself;
    }

    public String getSetAsProfilePic() {
        return setAsProfilePic;
    }

    public void setSetAsProfilePic(String setAsProfilePic) {
        this.setAsProfilePic = setAsProfilePic;
    }

    public String getSelectedMilestoneDate() {
        return selectedMilestoneDate;
    }

    public void setSelectedMilestoneDate(String selectedMilestoneDate) {
        this.selectedMilestoneDate = selectedMilestoneDate;
    }

    public String getFrameMilestoneId() {
        return frameMilestoneId;
    }

    public void setFrameMilestoneId(String frameMilestoneId) {
        this.frameMilestoneId = frameMilestoneId;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getMilestoneCatId() {
        return milestoneCatId;
    }

    public void setMilestoneCatId(String milestoneCatId) {
        this.milestoneCatId = milestoneCatId;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public void setCampaignTitle(String campaignTitle) {
        this.campaignTitle = campaignTitle;
    }

    public boolean isBumpie() {
        return isBumpie;
    }

    public void setBumpie(boolean bumpie) {
        isBumpie = bumpie;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getMyBumpieSelectedDate() {
        return myBumpieSelectedDate;
    }

    public void setMyBumpieSelectedDate(String myBumpieSelectedDate) {
        this.myBumpieSelectedDate = myBumpieSelectedDate;
    }

    public String getMyBumpieWeek() {
        return myBumpieWeek;
    }

    public void setMyBumpieWeek(String myBumpieWeek) {
        this.myBumpieWeek = myBumpieWeek;
    }

    public void setUpdateProfilePic(boolean updateProfilePic) {
        isUpdateProfilePic = updateProfilePic;
    }

    public boolean isUpdateProfilePic() {
        return isUpdateProfilePic;
    }


    public String getBabyGrowthFlag() {
        return babyGrowthFlag;
    }

    public void setBabyGrowthFlag(String babyGrowthFlag) {
        this.babyGrowthFlag = babyGrowthFlag;
    }

    public String getMyBumpieFrameId() {
        return myBumpieFrameId;
    }

    public void setMyBumpieFrameId(String myBumpieFrameId) {
        this.myBumpieFrameId = myBumpieFrameId;
    }

    public ArrayList<ChildDetailsModel2> getListExpecdChilds() {
        return listExpecdChilds;
    }

    public void setListExpecdChilds(ArrayList<ChildDetailsModel2> listExpecdChilds) {
        this.listExpecdChilds = listExpecdChilds;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setFaceADay(boolean faceADay) {
        isFaceADay = faceADay;
    }

    /**
     * Returns faceDate, the same value the public field exposes.
     */
    public String getFaceADaySelectedDate() {
        return faceDate;
    }

    public void setFaceADaySelectedDate(String selectedDate) {
        this.faceDate = selectedDate;
    }

    /**
     * Writes the same field as setFrameId: calling setFaceADayFrameId("a") and then
     * setFrameId("b") makes getFaceADayFrameId return "b".
     */
    public void setFaceADayFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getFaceADayFrameId() {
        return frameId;
    }


    /**
     * Returns the stored int unchanged, so callers compare numbers rather than test a boolean.
     */
    public int isMemories() {
        return isMemories;
    }

    public void setMemories(int isMemories) {
        this.isMemories = isMemories;
    }


    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getFrameId() {
        return frameId;
    }

    /**
     * Overwrites any id set through setFaceADayFrameId.
     */
    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public boolean isShareable() {
        return isShareable;
    }

    public void setShareable(boolean shareable) {
        isShareable = shareable;
    }

    @Override
    public String toString() {
        // Debug text covering only part of the state; frame, bumpie, face-a-day, campaign, video
        // id, month and shareable values are not printed.
        return "MemoriesUploadPhotoModel{" +
                "description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", tagKids=" + tagKids +
                ", tagProd=" + tagProd +
                ", userName='" + userName + '\'' +
                ", userPic='" + userPic + '\'' +
                ", myself='" + myself + '\'' +
                ", setAsProfilePic='" + setAsProfilePic + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", imageHeight='" + imageHeight + '\'' +
                ", selectedMilestoneDate='" + selectedMilestoneDate + '\'' +
                ", frameMilestoneId=" + frameMilestoneId +
                ", milestoneCatId='" + milestoneCatId + '\'' +
                ", contestId='" + contestId + '\'' +
                ", userGender='" + userGender + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", isUpdateProfilePic="+isUpdateProfilePic+
                ", listExpecdChilds="+listExpecdChilds+
                '}';
    }
}
