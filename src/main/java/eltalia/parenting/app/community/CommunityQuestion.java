/*
 * Holds the data of one community question as a plain mutable bean. Each setter stores its value
 * unchanged and each getter returns the stored field, with no validation or derived values.
 * Reference fields start as null, flags as false, counts as 0 and privacy as NORMAL until they are
 * set.
 */
package eltalia.parenting.app.community;

import java.util.ArrayList;

public class CommunityQuestion {

    /**
     * All of these start as null, so the getter for any field never set returns null.
     */
    private String subtitle, title, questionId, phoneNumber, description, creatorName, status, date, time, categoryName, avatarUrl,attachmentUrl,thumbnailUrl,footerText,postedTime;
    private boolean isResolved, isAnonymous, isFollowed,isFeatured;
    private String tags;
    /**
     * Package-private, so classes in this package can read or replace it directly without the
     * setter.
     */
    MyProfileDetailPage.UserType privacy = MyProfileDetailPage.UserType.NORMAL;
    /**
     * Raw list kept by reference, so changes made by any other holder of the same list show up in
     * this question.
     */
    private ArrayList answers;
    /**
     * Free text kept separately from the privacy enum; nothing here keeps the two consistent.
     */
    private String userType;
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl=avatarUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * Flag setters use the setIs prefix and their getters the is prefix, so setIsResolved pairs
     * with isResolved.
     */
    public void setIsResolved(boolean isResolved) {
        this.isResolved = isResolved;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    /**
     * Accepts null, which then replaces the NORMAL default.
     */
    public void setPrivacy(MyProfileDetailPage.UserType privacy) {
        this.privacy = privacy;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setAnswers(ArrayList answers) {
        this.answers = answers;
    }


    /**
     * answerCount is declared at the end of the class; Java lets methods use a field declared
     * later, and it reads 0 until setAnswerCount runs.
     */
    public int getAnswerCount() {
        return answerCount;
    }

    public String getTitle() {
        return title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getAvatarUrl(){
        return avatarUrl;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTags() {
        return tags;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getQuestionId() {
        return questionId;
    }

    public MyProfileDetailPage.UserType getPrivacy() {
        return privacy;
    }

    public String getUserType() {
        return userType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Returns null, not an empty list, when setAnswers was never called.
     */
    public ArrayList getAnswers() {
        return answers;
    }


    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostedTime(String postedTime) {
        this.postedTime = postedTime;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    /**
     * Both counts are plain ints with no range check, so negative values are stored as given.
     */
    private int viewCount,answerCount;
}
