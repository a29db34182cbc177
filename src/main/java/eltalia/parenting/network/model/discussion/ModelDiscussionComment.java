/*
 * Holds one discussion comment as a mutable bean that callers fill through setters and read
 * through getters, with no checks on any value. It links to the comment it answers through a
 * ModelParentComment and to its attachments through a list of ModelUrls, and both are kept by
 * reference. Only the expert type starts at a non-default value (NORMAL); every other field starts
 * at the Java default. Two flags hold view state, whether the reply text and the previous reply
 * text are shown expanded, and they live on the object with its data.
 */
package eltalia.parenting.network.model.discussion;

import eltalia.parenting.app.community.MyProfileDetailPage;

import java.util.ArrayList;

import org.json.JSONArray;

public class ModelDiscussionComment {

    /**
     * Kept as an unparsed org.json array; the setter and getter pass the same reference, so edits
     * made through getTopBadgesList change this comment's data.
     */
    private JSONArray topBadgesList;
    /**
     * Null until setModelParentComment is called, so readers must handle a comment that has no
     * parent attached.
     */
    private ModelParentComment modelParentComment;
    /**
     * Null until set and never copied: the caller's list becomes this comment's list, so later
     * adds or removes on either side show on both.
     */
    private ArrayList<ModelUrls> listModelUrls;
    private String commentId;
    private String discussionId;
    private String comment;
    /**
     * Both counts are strings, unlike the long counters in ModelDiscussionDetail, so any
     * arithmetic needs a parse first and must cope with null or non-numeric text.
     */
    private String commentCount;
    private String likeCount;
    private String dateTime;
    private String discussionTopic;
    /**
     * An int here, while ModelDiscussionDetail keeps its abuse count as a String; the boolean
     * isAbuse is set separately and nothing keeps the two in step.
     */
    private int abuseCount;
    private String UserId;
    private String userLeadBy;
    private String userRank;
    private String userGender;
    private String photo;
    private String commentAuthorName;
    private String commnetAuthorDescription;
    private String previousReply;
    private String previousReplyAuthorName;
    private int type;
    private boolean isDownloadFile;
    /**
     * An int flag, unlike the boolean isLike and isAbuse; the class puts no limit on the values it
     * may hold.
     */
    private int isAnonymus;
    private boolean isLike;
    private boolean isAbuse;
    /**
     * Package-private, so classes in this package can write it directly without going through
     * setIsMyComment.
     */
    int isMyComment;
    private int is_specialist_available;
    /**
     * Uses MyProfileDetailPage.UserType, a different enum from ModelDiscussionDetail.UserType, and
     * is package-private; the NORMAL default means the getter returns null only if null is written
     * in.
     */
    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;
    /**
     * Both expansion flags start collapsed; they hold screen state rather than server data, so
     * they keep their value for as long as this object is reused.
     */
    private boolean isExpandedReplyTxt = false;
    private boolean isExpandedPrevReplyTxt = false;

    public int getAbuseCount() {
        return abuseCount;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentAuthorName() {
        return commentAuthorName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommnetAuthorDescription() {
        return commnetAuthorDescription;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getDiscussionTopic() {
        return discussionTopic;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public int getIsAnonymus() {
        return isAnonymus;
    }

    public int getIsMyComment() {
        return isMyComment;
    }

    public int getIs_specialist_available() {
        return is_specialist_available;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public ArrayList<ModelUrls> getListModelUrls() {
        return listModelUrls;
    }

    public ModelParentComment getModelParentComment() {
        return modelParentComment;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPreviousReplyAuthorName() {
        return previousReplyAuthorName;
    }

    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public int getType() {
        return type;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public String getUserRank() {
        return userRank;
    }

    public boolean isAbuse() {
        return isAbuse;
    }

    public boolean isDownloadFile() {
        return isDownloadFile;
    }

    public boolean isExpandedPrevReplyTxt() {
        return isExpandedPrevReplyTxt;
    }

    public boolean isExpandedReplyTxt() {
        return isExpandedReplyTxt;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAbuse(boolean abuse) {
        isAbuse = abuse;
    }

    public void setAbuseCount(int abuseCount) {
        this.abuseCount = abuseCount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentAuthorName(String commentAuthorName) {
        this.commentAuthorName = commentAuthorName;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommnetAuthorDescription(String commnetAuthorDescription) {
        this.commnetAuthorDescription = commnetAuthorDescription;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public void setDiscussionTopic(String discussionTopic) {
        this.discussionTopic = discussionTopic;
    }

    public void setDownloadFile(boolean downloadFile) {
        isDownloadFile = downloadFile;
    }

    public void setExpandedPrevReplyTxt(boolean expandedPrevReplyTxt) {
        isExpandedPrevReplyTxt = expandedPrevReplyTxt;
    }

    public void setExpandedReplyTxt(boolean expandedReplyTxt) {
        isExpandedReplyTxt = expandedReplyTxt;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public void setIsAnonymus(int isAnonymus) {
        this.isAnonymus = isAnonymus;
    }

    public void setIsMyComment(int isMyComment) {
        this.isMyComment = isMyComment;
    }

    public void setIs_specialist_available(int is_specialist_available) {
        this.is_specialist_available = is_specialist_available;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setListModelUrls(ArrayList<ModelUrls> listModelUrls) {
        this.listModelUrls = listModelUrls;
    }

    public void setModelParentComment(ModelParentComment modelParentComment) {
        this.modelParentComment = modelParentComment;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPreviousReplyAuthorName(String previousReplyAuthorName) {
        this.previousReplyAuthorName = previousReplyAuthorName;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    /**
     * There is no this. here: the field is UserId with a capital U, and Java's case sensitivity is
     * what keeps it apart from the parameter userId.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }
}
