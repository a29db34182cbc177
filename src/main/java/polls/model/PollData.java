/*
 * Holds one poll as read from JSON by Gson, plus a few values kept only on the device. Each
 * serialized field takes its JSON key from @SerializedName. isPollDescriptionExpanded has a key
 * but no @Expose, so a Gson instance that requires @Expose skips it. selectedOption and
 * pollsInputedText have neither annotation. PollsMainData keeps a list of these objects ordered by
 * position, and each poll carries its answer choices as PollOption objects. The class is
 * Serializable, so a whole poll, options included, can be written as one object graph.
 */
package polls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PollData implements Serializable{

    /**
     * Starts false and, as a primitive, never reads back as null, unlike the wrapper-typed flags
     * below.
     */
    @SerializedName("isPollDescriptionExpanded")
    private boolean isPollDescriptionExpanded = false;

    /**
     * Sort key used by PollsMainData.getPollsModelDataList. A null here makes that sort throw
     * NullPointerException, because compareTo is called on it directly.
     */
    @Expose
    @SerializedName("position")
    private Integer position;

    @Expose
    @SerializedName("templateType")
    private Integer templateType;

    @Expose
    @SerializedName("profileImage")
    private String profileImage;

    @Expose
    @SerializedName("pollIcon")
    private String pollIcon;

    @Expose
    @SerializedName("profileName")
    private String profileName;

    @Expose
    @SerializedName("profileDescription")
    private String profileDescription;

    @Expose
    @SerializedName("createdDate")
    private String createdDate;

    @Expose
    @SerializedName("pollEndtag")
    private String pollEndtag;

    @Expose
    @SerializedName("pollName")
    private String pollName;

    @Expose
    @SerializedName("pollDescription")
    private String pollDescription;

    @Expose
    @SerializedName("pollImage")
    private String pollImage;

    @Expose
    @SerializedName("pollId")
    private String pollId;


    /**
     * The JSON key optionList differs from the field name. Gson fills the list with PollOption
     * objects, but the raw-typed setter and getter below pass any ArrayList in and out without a
     * compile-time check.
     */
    @Expose
    @SerializedName("optionList")
    private ArrayList<PollOption> pollsOptionsList;

    @Expose
    @SerializedName("ctaLabel")
    private String ctaLabel;

    /**
     * Boolean wrappers like this one stay null when the JSON key is absent, so unboxing the getter
     * result into a boolean throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("isChoiceBased")
    private Boolean isChoiceBased;

    @Expose
    @SerializedName("choiceType")
    private String choiceType;

    @Expose
    @SerializedName("isDisable")
    private Boolean isDisable;

    @Expose
    @SerializedName("isLike")
    private Boolean isLike;


    @Expose
    @SerializedName("isImageAvalable")
    private Boolean isImageAvalable;

    /**
     * Integer wrapper that is null when the key is absent, so callers must check it before
     * comparing or doing arithmetic.
     */
    @Expose
    @SerializedName("maxSelectCount")
    private Integer maxSelectCount;

    @Expose
    @SerializedName("likesCount")
    private Integer likesCount;

    @Expose
    @SerializedName("votesCount")
    private Integer votesCount;

    @Expose
    @SerializedName("totalVotes")
    private Integer totalVotes;

    /**
     * The key keeps its underscore form, and the accessors expose it as setRedirectionUrl and
     * getRedirectionUrl.
     */
    @Expose
    @SerializedName("redirection_url")
    private String redirection_url;

    @Expose
    @SerializedName("thankYouText")
    private String thankYouText;

    @Expose
    @SerializedName("ResultTemplateId")
    private Integer ResultTemplateId;

    @Expose
    @SerializedName("attemptCount")
    private Integer attemptCount;


    private String selectedOption;

    /**
     * Starts as an empty string so a fresh poll returns non-null text, though
     * setPollsInputedText(null) can still make it null.
     */
    private String pollsInputedText="";

    public void setAttemptCount(Integer attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setIsChoiceBased(Boolean choiceBased) {
        isChoiceBased = choiceBased;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public void setIsImageAvalable(Boolean imageAvalable) {
        isImageAvalable = imageAvalable;
    }

    public void setIsLike(Boolean like) {
        isLike = like;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public void setMaxSelectCount(Integer maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setPollDescription(String pollDescription) {
        this.pollDescription = pollDescription;
    }

    public void setIsPollDescriptionExpanded(boolean pollDescriptionExpanded) {
        isPollDescriptionExpanded = pollDescriptionExpanded;
    }


    public void setPollEndtag(String pollEndtag) {
        this.pollEndtag = pollEndtag;
    }

    public void setPollIcon(String pollIcon) {
        this.pollIcon = pollIcon;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public void setPollImage(String pollImage) {
        this.pollImage = pollImage;
    }

    public void setPollName(String pollName) {
        this.pollName = pollName;
    }

    public void setPollsInputedText(String pollsInputedText) {
        this.pollsInputedText = pollsInputedText;
    }

    /**
     * Raw ArrayList parameter: the assignment compiles with an unchecked warning and no element is
     * checked, so a wrong element type fails only when it is later read as a PollOption.
     */
    public void setPollsOptionsList(ArrayList pollsOptionsList) {
        this.pollsOptionsList = pollsOptionsList;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setProfileDescription(String profileDescription) {
        this.profileDescription = profileDescription;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setRedirectionUrl(String redirection_url) {
        this.redirection_url = redirection_url;
    }

    public void setResultTemplateId(Integer resultTemplateId) {
        ResultTemplateId = resultTemplateId;
    }

    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    public void setThankYouText(String thankYouText) {
        this.thankYouText = thankYouText;
    }

    /**
     * May return null when the JSON had no attemptCount key.
     */
    public Integer getAttemptCount() {
        return attemptCount;
    }

    public void setVotesCount(Integer votesCount) {
        this.votesCount = votesCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    public Boolean getIsImageAvalable() {
        return isImageAvalable;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public Integer getMaxSelectCount() {
        return maxSelectCount;
    }

    public String getPollDescription() {
        return pollDescription;
    }

    public String getPollEndtag() {
        return pollEndtag;
    }

    public String getPollIcon() {
        return pollIcon;
    }

    public String getPollId() {
        return pollId;
    }

    public String getPollImage() {
        return pollImage;
    }

    public String getPollName() {
        return pollName;
    }

    public String getPollsInputedText() {
        return pollsInputedText;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this poll.
     */
    public ArrayList getPollsOptionsList() {
        return pollsOptionsList;
    }

    public Integer getPosition() {
        return position;
    }

    public String getProfileDescription() {
        return profileDescription;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getRedirectionUrl() {
        return redirection_url;
    }

    public Integer getResultTemplateId() {
        return ResultTemplateId;
    }

    @Override
    public String toString() {
        // Lists every field, including the local-only ones, with strings in single quotes and
        // nulls printed as null. The option list prints through each PollOption.toString.
        return "ModelPollsData{" +
                "pollId='" + pollId + '\'' +
                ", position=" + position +
                ", templateType=" + templateType +
                ", profileImage='" + profileImage + '\'' +
                ", pollIcon='" + pollIcon + '\'' +
                ", profileName='" + profileName + '\'' +
                ", profileDescription='" + profileDescription + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", pollEndtag='" + pollEndtag + '\'' +
                ", pollName='" + pollName + '\'' +
                ", pollDescription='" + pollDescription + '\'' +
                ", pollImage='" + pollImage + '\'' +
                ", ctaLabel='" + ctaLabel + '\'' +
                ", isChoiceBased=" + isChoiceBased +
                ", choiceType='" + choiceType + '\'' +
                ", isDisable=" + isDisable +
                ", isLike=" + isLike +
                ", isImageAvalable=" + isImageAvalable +
                ", maxSelectCount=" + maxSelectCount +
                ", likesCount=" + likesCount +
                ", votesCount=" + votesCount +
                ", totalVotes=" + totalVotes +
                ", redirection_url='" + redirection_url + '\'' +
                ", thankYouText='" + thankYouText + '\'' +
                ", ResultTemplateId=" + ResultTemplateId +
                ", attemptCount=" + attemptCount +
                ", pollsOptionsList=" + pollsOptionsList +
                ", isPollDescriptionExpanded=" + isPollDescriptionExpanded +
                ", selectedOption='" + selectedOption + '\'' +
                ", pollsInputedText='" + pollsInputedText + '\'' +
                '}';
    }

    public Integer getTemplateType() {
        return templateType;
    }

    public String getThankYouText() {
        return thankYouText;
    }

    public Integer getVotesCount() {
        return votesCount;
    }

    public Boolean getIsChoiceBased() {
        return isChoiceBased;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    /**
     * The only getter here that returns a primitive, matching its primitive field, so it never
     * yields null.
     */
    public boolean getIsPollDescriptionExpanded() {
        return isPollDescriptionExpanded;
    }

}
