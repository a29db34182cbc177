/*
 * Describes one like on a memory or comment. It records who liked it (name, description, picture,
 * gender and creator id), the like and comment ids, the creation date and a like flag. It also
 * holds member details such as rank, lead-by text, top badges and expert status. It is a plain
 * holder with no parceling, and toString covers most fields but not the two expert fields.
 */
package eltalia.parenting.network.model.memories;

import eltalia.parenting.app.community.MyProfileDetailPage;

import org.json.JSONArray;

/**
 * Represents the memory tile like model
 */
public class MemoriesLikeModel {

    //region Fields
    private int likeflag;
    /**
     * These identity strings start empty, so they read as "" rather than null until set.
     */
    private String likeByUserName="";
    private String likeByUserDesc="";
    private String likeByUserpic="";
    private int likeByUserGender;
    private String likeCreaterid="";
    private String likeId="";
    private String commentId="";
    private String like_createdate="";


    //for member user
    private String userDetailDesc = "";
    /**
     * Unlike the strings above, userRank, userLeadBy and topBadgesList have no initializer, so
     * they are null until their setters run.
     */
    private String userRank;
    private String userLeadBy;
    private JSONArray topBadgesList;
    //endregion

    //region Getters

    public String getCommentId() {
        return commentId;
    }

    /**
     * Reads isAUserExpert, which is declared further down; Java allows this because fields are
     * visible throughout the class.
     */
    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public String getLikeByUserDesc() {
        return likeByUserDesc;
    }

    public int getLikeByUserGender() {
        return likeByUserGender;
    }

    public String getLikeByUserName() {
        return likeByUserName;
    }

    public String getLikeByUserpic() {
        return likeByUserpic;
    }

    public String getLikeCreaterid() {
        return likeCreaterid;
    }

    public String getLikeId() {
        return likeId;
    }

    public String getLike_createdate() {
        return like_createdate;
    }

    public int getLikeflag() {
        return likeflag;
    }

    /**
     * Returns the stored JSONArray itself, so edits by a caller change this model's badges too.
     */
    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserDetailDesc() {
        return userDetailDesc;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public String getUserRank() {
        return userRank;
    }

    /**
     * Declared among the accessors; it starts false and, like isAUserExpert, is not printed by
     * toString.
     */
    boolean isExpertAvailable = false;

    public boolean isExpertAvailable() {
        return isExpertAvailable;
    }

    /**
     * Defaults to NORMAL, so a like whose author type was never set reads as a normal user rather
     * than null.
     */
    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setExpertAvailable(boolean expertAvailable) {
        isExpertAvailable = expertAvailable;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public void setLikeByUserDesc(String likeByUserDesc) {
        this.likeByUserDesc = likeByUserDesc;
    }

    public void setLikeByUserGender(int likeByUserGender) {
        this.likeByUserGender = likeByUserGender;
    }

    public void setLikeByUserName(String likeByUserName) {
        this.likeByUserName = likeByUserName;
    }

    public void setLikeByUserpic(String likeByUserpic) {
        this.likeByUserpic = likeByUserpic;
    }

    public void setLikeCreaterid(String likeCreaterid) {
        this.likeCreaterid = likeCreaterid;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public void setLike_createdate(String like_createdate) {
        this.like_createdate = like_createdate;
    }

    /**
     * Stores the flag as given; no values are checked or restricted.
     */
    public void setLikeflag(int likeflag) {
        this.likeflag = likeflag;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUserDetailDesc(String userDetailDesc) {
        this.userDetailDesc = userDetailDesc;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    //endregion

    /*
    To print the class object for debugging
     */
    @Override
    public String toString() {
        // topBadgesList prints as the text of the JSONArray, or as null when it was never set.
        return "MemoriesLikeModel{" +
                "likeflag=" + likeflag +
                ", likeByUserName='" + likeByUserName + '\'' +
                ", likeByUserDesc='" + likeByUserDesc + '\'' +
                ", likeByUserpic='" + likeByUserpic + '\'' +
                ", likeByUserGender=" + likeByUserGender +
                ", likeCreaterid='" + likeCreaterid + '\'' +
                ", likeId='" + likeId + '\'' +
                ", commentId='" + commentId + '\'' +
                ", like_createdate='" + like_createdate + '\'' +
                ", userDetailDesc='" + userDetailDesc + '\'' +
                ", userRank='" + userRank + '\'' +
                ", userLeadBy='" + userLeadBy + '\'' +
                ", topBadgesList='" + topBadgesList + '\'' +
                '}';
    }

}
