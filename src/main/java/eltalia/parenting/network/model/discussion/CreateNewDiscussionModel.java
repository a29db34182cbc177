/*
 * Plain holder for one discussion post shown in a list. It has no Gson annotations, so it is
 * filled field by field through its setters rather than deserialized. It keeps raw and plain forms
 * of the title and text, author details, view, like and comment counts, a preview of the latest
 * comment, the viewer's own like and comment state, moderation state and the author's expert type.
 * It also keeps a title-expanded flag that is only display state. Getters return fields as stored,
 * with Java defaults until a setter runs.
 */
package eltalia.parenting.network.model.discussion;

import eltalia.parenting.app.community.MyProfileDetailPage;

public class CreateNewDiscussionModel {


    private String id;
    private boolean isMyLike;
    private boolean isMyComment;
    /**
     * Both counts are long and start at 0, so a post whose counts were never set shows zero rather
     * than null.
     */
    private long viewCount,likeCount;
    private long commentCount;
    private String latestComment;
    private String latesCommentUserName;
    private String articleUrl;
    private String postAddedTime;
    private String postTitle;
    private String postDiscription;
    private String postAuthorName;

    /**
     * Starts as an empty string, unlike postTitle which stays null until set, so getPlainTitle
     * returns "" on a fresh instance.
     */
    private String plainTitle = "";
    private String userId;
    private String userPhoto;
    private String userGender;

    /**
     * Same empty-string default as plainTitle.
     */
    private String plainDescription = "";

    private String postAuthorDescription;

    /**
     * Holds the numeric moderation state as given, 0 when never set; isPostRejected is stored
     * separately and is not derived from it.
     */
    private int postModerationStatus;
    private boolean isPostRejected;
    /**
     * Stored as an int as received, 0 by default.
     */
    private int is_specialist_available;

    /**
     * Package-private, so classes in this package can read it directly; it holds UserType.NORMAL
     * until setIsAUserExpert runs.
     */
    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;


    /**
     * Display state only: tracks whether the title is shown in full, starting collapsed.
     */
    private boolean isTitleExpanded = false;


    public String getArticleUrl() {
        return articleUrl;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public String getLatesCommentUserName() {
        return latesCommentUserName;
    }

    public String getLatestComment() {
        return latestComment;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getPlainDescription() {
        return plainDescription;
    }

    public String getPlainTitle() {
        return plainTitle;
    }

    public String getPostAddedTime() {
        return postAddedTime;
    }

    public String getPostAuthorDescription() {
        return postAuthorDescription;
    }

    public String getPostAuthorName() {
        return postAuthorName;
    }

    public String getPostDiscription() {
        return postDiscription;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isMyComment() {
        return isMyComment;
    }

    public boolean isMyLike() {
        return isMyLike;
    }

    public boolean isTitleExpanded() {
        return isTitleExpanded;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatesCommentUserName(String latesCommentUserName) {
        this.latesCommentUserName = latesCommentUserName;
    }

    public void setLatestComment(String latestComment) {
        this.latestComment = latestComment;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Writes the isMyComment field, which the getter isMyComment reads.
     */
    public void setMyComment(boolean myComment) {
        isMyComment = myComment;
    }

    public void setMyLike(boolean myLike) {
        isMyLike = myLike;
    }

    public void setPlainDescription(String plainDescription) {
        this.plainDescription = plainDescription;
    }

    public void setPlainTitle(String plainTitle) {
        this.plainTitle = plainTitle;
    }

    public void setPostAddedTime(String postAddedTime) {
        this.postAddedTime = postAddedTime;
    }

    public void setPostAuthorDescription(String postAuthorDescription) {
        this.postAuthorDescription = postAuthorDescription;
    }

    public void setPostAuthorName(String postAuthorName) {
        this.postAuthorName = postAuthorName;
    }

    public void setPostDiscription(String postDiscription) {
        this.postDiscription = postDiscription;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    /**
     * Changed by display code; holds no post data.
     */
    public void setTitleExpanded(boolean titleExpanded) {
        isTitleExpanded = titleExpanded;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }


    /**
     * Passing null replaces the NORMAL default, so getIsAUserExpert can then return null.
     */
    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }


    public int getIs_specialist_available() {
        return is_specialist_available;
    }

    public void setIs_specialist_available(int is_specialist_available) {
        this.is_specialist_available = is_specialist_available;
    }

    public int getPostModerationStatus() {
        return postModerationStatus;
    }

    public boolean isPostRejected() {
        return isPostRejected;
    }

    /**
     * Does not update isPostRejected; set both when the moderation result changes.
     */
    public void setPostModerationStatus(int postModerationStatus) {
        this.postModerationStatus = postModerationStatus;
    }

    public void setPostRejected(boolean postRejected) {
        isPostRejected = postRejected;
    }
}
