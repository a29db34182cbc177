/*
 * Gson-mapped record for one user in a reaction listing, with the same profile text, specialist
 * and relation flags and like fields as AllModel but without level, rank, badges, point or
 * topBadges. Every field is boxed and has no initializer, so absent keys give null. Accessors are
 * plain reads and writes, and there is no toString, so logging an instance prints only the default
 * Object form.
 */
package eltalia.parenting.app.memories.likes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WOWModel {


    @SerializedName("userDesc")
    @Expose
    private String userDesc;
    @SerializedName("userDetailDesc")
    @Expose
    private String userDetailDesc;
    /**
     * The four Boolean flags, is_specialist, is_specialist_available, is_myself and is_following,
     * may each be null; unboxing one in a condition throws NullPointerException when the key was
     * absent.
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
    @SerializedName("userGender")
    @Expose
    private String userGender;
    /**
     * likeCreaterid keeps that exact spelling in the serialized name, so the annotation must match
     * the JSON key even if the field is renamed.
     */
    @SerializedName("likeCreaterid")
    @Expose
    private String likeCreaterid;
    @SerializedName("likeId")
    @Expose
    private String likeId;
    /**
     * Integer as in AllModel but String in Result; a quoted numeric value such as "1" still
     * parses, while a non-numeric string makes Gson throw JsonSyntaxException.
     */
    @SerializedName("likeflag")
    @Expose
    private Integer likeflag;
    /**
     * like_createdate is kept as raw text; this model does no date parsing.
     */
    @SerializedName("like_createdate")
    @Expose
    private String likeCreatedate;
    @SerializedName("is_following")
    @Expose
    private Boolean isFollowing;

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
