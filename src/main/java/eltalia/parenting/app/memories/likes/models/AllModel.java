/*
 * Gson-mapped record for one user entry of a reaction listing, holding profile text, gamification
 * values (level, rank, badges, point, topBadges), specialist and relation flags, and the like's
 * id, creator, flag and creation date. Every field is a boxed type with no initializer, so any key
 * missing from the JSON leaves it null. The getters and setters only read and write the fields;
 * toString joins all of them into one string for logging.
 */
package eltalia.parenting.app.memories.likes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllModel {


    @SerializedName("userDesc")
    @Expose
    private String userDesc;
    @SerializedName("userDetailDesc")
    @Expose
    private String userDetailDesc;
    /**
     * level, rank and point are held as strings; Gson also accepts a JSON number for them and
     * stores its text, so 3 becomes "3".
     */
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("badges")
    @Expose
    private String badges;
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("likeId")
    @Expose
    private String likeId;
    /**
     * Boolean wrappers: when is_specialist, is_specialist_available, is_myself or is_following is
     * absent, the getter returns null, and a condition such as if (getIsMyself()) then throws
     * NullPointerException on unboxing.
     */
    @SerializedName("is_specialist")
    @Expose
    private Boolean isSpecialist;
    @SerializedName("is_specialist_available")
    @Expose
    private Boolean isSpecialistAvailable;
    @SerializedName("is_myself")
    @Expose
    private Boolean isMyself;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userpic")
    @Expose
    private String userpic;
    /**
     * Each TopBadge has its own defaults, but the list itself stays null when the key is missing.
     */
    @SerializedName("topBadges")
    @Expose
    private List<TopBadge> topBadges;
    @SerializedName("userGender")
    @Expose
    private String userGender;
    @SerializedName("likeCreaterid")
    @Expose
    private String likeCreaterid;

    /**
     * Typed Integer here and in WOWModel but String in Result, so the same likeflag key decodes
     * differently depending on the model the response is mapped to; a non-numeric string value
     * fails to parse here.
     */
    @SerializedName("likeflag")
    @Expose
    private Integer likeflag;
    /**
     * The serialized name uses an underscore while the Java field is camel case, so the field can
     * be renamed but the annotation must keep like_createdate.
     */
    @SerializedName("like_createdate")
    @Expose
    private String likeCreatedate;
    @SerializedName("is_following")
    @Expose
    private Boolean isFollowing;

    public String getBadges() {
        return badges;
    }

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public Boolean getIsMyself() {
        return isMyself;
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

    public Integer getLikeflag() {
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

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsMyself(Boolean isMyself) {
        this.isMyself = isMyself;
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

    public void setLikeflag(Integer likeflag) {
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

    @Override
    public String toString() {
        // The output uses the JSON names for the flag and date entries (is_specialist,
        // like_createdate) and the Java names elsewhere; null fields print as the text null.
        return "AllModel{" +
                "userDesc=" + userDesc +
                ", userDetailDesc='" + userDetailDesc + '\'' +
                ", level='" + level + '\'' +
                ", rank='" + rank + '\'' +
                ", badges=" + badges +
                ", point='" + point + '\'' +
                ", likeId='" + likeId + '\'' +
                ", is_specialist='" + isSpecialist + '\'' +
                ", is_specialist_available='" + isSpecialistAvailable + '\'' +
                ", is_myself='" + isMyself + '\'' +
                ", userName='" + userName + '\'' +
                ", userpic='" + userpic + '\'' +
                ", topBadges='" + topBadges + '\'' +
                ", userGender='" + userGender + '\'' +
                ", likeCreaterid='" + likeCreaterid + '\'' +
                ", likeId='" + likeId + '\'' +
                ", likeflag='" + likeflag + '\'' +
                ", like_createdate='" + likeCreatedate + '\'' +
                ", is_following='" + isFollowing + '\'' +
                '}';
    }
}
