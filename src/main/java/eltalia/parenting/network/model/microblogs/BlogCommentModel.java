/*
 * Holds one comment on an article as mutable fields with getters and setters and no other logic.
 * Besides the comment text and its author's profile data (name, photo, gender, rank, badges,
 * expert type), it carries counts, like and abuse state, attached URL models, an optional parent
 * comment model and two expansion flags. Each field is set by its own setter, and nothing here
 * keeps related fields consistent.
 */
package eltalia.parenting.network.model.microblogs;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import org.json.JSONArray;

public class BlogCommentModel {

    private String articleId;
    private String articleTopic;
    private String articleDescription;
    private String commentId;
    /**
     * Capitalised field name; getUserId and setUserId are its only accessors.
     */
    private String UserId;
    private String comment;
    private String photo;
    /**
     * The comment and like counts are Strings while abuseCount is an int, so any arithmetic on the
     * first two needs the caller to parse them.
     */
    private String commentCount;
    private int abuseCount;
    private String likeCount;
    private String dateTime;
    private String commentAuthorName;
    private String commnetAuthorDescription;
    private boolean isDownloadFile;
    /**
     * Stays null until set, so callers iterating it need a null check.
     */
    private ArrayList<ModelUrls> listModelUrls;
    private int type;
    private boolean isAbuse;
    private boolean isLike;
    private String userGender;
    private String userRank;
    private String userLeadBy;
    private int is_specialist_available;
    /**
     * Kept as a raw org.json JSONArray, so no typed parsing of badge entries happens in this
     * class.
     */
    private JSONArray topBadgesList;
    private String previousReplyAuthorName;
    private String previousReply;
    /**
     * Null unless setModelParentComment is called.
     */
    private BlogParentCommentModel modelParentComment;
    /**
     * Both expansion flags start false and change only through their setters, so a fresh model
     * begins with both false.
     */
    private boolean isExpandedPrevReplyTxt=false;
    private boolean isExpandedReplyTxt=false;
    /**
     * Package-private and defaults to UserType.NORMAL, so it is null only if a caller passes null
     * to the setter.
     */
    MyProfileDetailPage.UserType isAUserExpert= MyProfileDetailPage.UserType.NORMAL;
    /**
     * An int rather than a boolean, like isMyComment and is_specialist_available; the values
     * stored are up to callers.
     */
    private int isAnonymus;

    /**
     * Package-private, so code in this package may write it without going through setIsMyComment.
     */
    int isMyComment;

    public int getAbuseCount() {
        return abuseCount;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTopic() {
        return articleTopic;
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

    public BlogParentCommentModel getModelParentComment() {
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

    /**
     * isAbuse and abuseCount are set independently; nothing here derives one from the other or
     * keeps them in step.
     */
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

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTopic(String articleTopic) {
        this.articleTopic = articleTopic;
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

    public void setModelParentComment(BlogParentCommentModel modelParentComment) {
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
     * Writes the capitalised UserId field, which needs no this. prefix because its name differs in
     * case from the parameter.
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
