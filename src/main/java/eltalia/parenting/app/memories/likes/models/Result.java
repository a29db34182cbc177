/*
 * Gson-mapped row for one entry of the list in GetLikeRequestResponse, holding the user's profile
 * text, gamification values, specialist flags, badge list and the like's id, creator, flag and
 * date, plus a commentId. Most String fields start as empty strings, so a key absent from the JSON
 * reads back as "" rather than null, while badges, point, likeflag, the two Boolean flags and
 * topBadges have no default and stay null. Accessors are plain field reads and writes.
 */
package eltalia.parenting.app.memories.likes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * The empty-string defaults hold only when the key is missing; Gson writes an explicit JSON
     * null over them, so "userName": null still gives null.
     */
    @SerializedName("userDesc")
    @Expose
    private String userDesc = "";
    @SerializedName("userDetailDesc")
    @Expose
    private String userDetailDesc = "";
    @SerializedName("level")
    @Expose
    private String level = "";
    @SerializedName("rank")
    @Expose
    private String rank = "";
    @SerializedName("badges")
    @Expose
    private String badges;
    @SerializedName("point")
    @Expose
    private String point;
    /**
     * No is_myself or is_following here, unlike AllModel and WOWModel, so this row alone cannot
     * tell whether the viewer is this user or follows them.
     */
    @SerializedName("is_specialist")
    @Expose
    private Boolean isSpecialist;
    @SerializedName("is_specialist_available")
    @Expose
    private Boolean isSpecialistAvailable;
    @SerializedName("userName")
    @Expose
    private String userName = "";
    @SerializedName("userpic")
    @Expose
    private String userpic = "";
    /**
     * topBadges has no default, so a missing key yields null, not an empty list.
     */
    @SerializedName("topBadges")
    @Expose
    private List<TopBadge> topBadges;
    @SerializedName("userGender")
    @Expose
    private String userGender = "";
    @SerializedName("likeCreaterid")
    @Expose
    private String likeCreaterid = "";
    @SerializedName("likeId")
    @Expose
    private String likeId = "";
    /**
     * Held as a String, whereas AllModel and WOWModel type the same key as Integer; a JSON number
     * such as 1 is stored as the text "1", so comparisons must use string equality.
     */
    @SerializedName("likeflag")
    @Expose
    private String likeflag;
    @SerializedName("like_createdate")
    @Expose
    private String likeCreatedate = "";
    /**
     * commentId appears only in this model among the like rows; it defaults to "" so an entry
     * without it reads as empty.
     */
    @SerializedName("commentId")
    @Expose
    private String commentId = "";

    public String getBadges() {
        return badges;
    }

    public String getCommentId() {
        return commentId;
    }

    public Boolean getIsSpecialist() {
        return isSpecialist;
    }

    public Boolean getIsSpecialistAvailable() {
        return isSpecialistAvailable;
    }

    public String getLevel() {
        return level;
    }

    public String getLikeCreatedate() {
        return likeCreatedate;
    }

    public String getLikeCreaterid() {
        return likeCreaterid;
    }

    public String getLikeId() {
        return likeId;
    }

    public String getLikeflag() {
        return likeflag;
    }

    public String getPoint() {
        return point;
    }

    public String getRank() {
        return rank;
    }

    public List<TopBadge> getTopBadges() {
        return topBadges;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserDetailDesc() {
        return userDetailDesc;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setIsSpecialist(Boolean isSpecialist) {
        this.isSpecialist = isSpecialist;
    }

    public void setIsSpecialistAvailable(Boolean isSpecialistAvailable) {
        this.isSpecialistAvailable = isSpecialistAvailable;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLikeCreatedate(String likeCreatedate) {
        this.likeCreatedate = likeCreatedate;
    }

    public void setLikeCreaterid(String likeCreaterid) {
        this.likeCreaterid = likeCreaterid;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public void setLikeflag(String likeflag) {
        this.likeflag = likeflag;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTopBadges(List<TopBadge> topBadges) {
        this.topBadges = topBadges;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserDetailDesc(String userDetailDesc) {
        this.userDetailDesc = userDetailDesc;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }


}
