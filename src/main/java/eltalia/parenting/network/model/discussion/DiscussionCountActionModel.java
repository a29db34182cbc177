/*
 * Holder for one user's profile summary: identity, profile text, follow state, rank, lead-by text,
 * a raw JSON array of top badges and the user's expert type. It is filled through setters. Most
 * text fields start as empty strings, so they read as "" rather than null before being set.
 */
package eltalia.parenting.network.model.discussion;

import eltalia.parenting.app.community.MyProfileDetailPage;

import org.json.JSONArray;

public class DiscussionCountActionModel {

    /**
     * Defaults to false and changes only through setMySelf.
     */
    boolean isMySelf;
    /**
     * Capitalised field name; getUserId and setUserId read and write it.
     */
    String UserId = "";
    String userName = "";
    String userPhoto = "";
    String userGender = "";
    String userDesc = "";
    /**
     * Kept as an int rather than a boolean, 0 when never set.
     */
    int is_following ;

    private int is_specialist_available;
    String userProfileDesc = "";
    /**
     * Unlike the other text fields, these two have no "" default, so their getters return null
     * until set.
     */
    String userRank;
    String userLeadBy;

    /**
     * Holds the org.json array as given, null until set; it is not copied, so edits made through
     * the getter change this object.
     */
    JSONArray topBadgesList;

    /**
     * Package-private with a NORMAL default, as in the discussion model.
     */
    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;


    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public int getIs_following() {
        return is_following;
    }

    public int getIs_specialist_available() {
        return is_specialist_available;
    }

    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserDesc() {
        return userDesc;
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

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserProfileDesc() {
        return userProfileDesc;
    }

    public String getUserRank() {
        return userRank;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public void setIs_following(int is_following) {
        this.is_following = is_following;
    }

    public void setIs_specialist_available(int is_specialist_available) {
        this.is_specialist_available = is_specialist_available;
    }

    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserProfileDesc(String userProfileDesc) {
        this.userProfileDesc = userProfileDesc;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    /**
     * Prints the profile fields, with the badge array rendered as compact JSON text by
     * JSONArray.toString; isMySelf, is_specialist_available and isAUserExpert are left out.
     */
    @Override
    public String toString() {
        return "DiscussionCountActionModel{" +
                "UserId='" + UserId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", userGender='" + userGender + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", is_following=" + is_following +
                ", userProfileDesc='" + userProfileDesc + '\'' +
                ", userRank=" + userRank +
                "', userLeadBy=" + userLeadBy +
                "', topBadgesList=" + topBadgesList +
                "'}";
    }
}
