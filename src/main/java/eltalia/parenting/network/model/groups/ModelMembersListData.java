/*
 * Holds one entry of a group's member list: user id, names, photo, description, gender, rank, a
 * member role, a badge array and a following flag. Values pass straight through setters and
 * getters with no conversion. Most strings start as "" and userType starts as MEMBER, so a partly
 * filled entry still reads as non-null for those fields. userLeadBy, userRank and topBadgesList
 * stay null until set.
 */
package eltalia.parenting.network.model.groups;

import org.json.JSONArray;

public class ModelMembersListData {

    private String   userId                 = "";
    /**
     * Defaults to MEMBER; setUserType(null) replaces it, so getUserType can still return null.
     */
    private UserType userType               = UserType.MEMBER;
    private String   userDescription        = "";
    private String   userGender             = "";
    private String   firstName              = "";
    private String   lastName              = "";
    private String   userPhoto              = "";
    private String   isTryingToConceive     = "";
    /**
     * userLeadBy and userRank have no default, unlike the strings above, so callers must handle
     * null.
     */
    private String   userLeadBy;
    private String   userRank;
    /**
     * Kept as a raw org.json array rather than parsed objects, so readers must pull out badge
     * entries themselves and check for null first.
     */
    private JSONArray    topBadgesList;
    /**
     * An int that defaults to 0 until setIs_following is called; the class attaches no meaning to
     * particular values.
     */
    private int           is_following;

    public String getIsTryingToConceive() {
        return isTryingToConceive;
    }

    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public UserType getUserType() {
        return userType;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserGender() {
        return userGender;
    }


    public String getUserPhoto() {
        return userPhoto;
    }


    public int getIs_following() {
        return is_following;
    }


    public void setIsTryingToConceive(String isTryingToConceive) {
        this.isTryingToConceive = isTryingToConceive;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setIs_following(int is_following) {
        this.is_following = is_following;
    }

    /**
     * Separate from ModelGroupData.UserType: it has MEMBER and NONE where that enum has NORMAL, so
     * roles moving between the two must be mapped case by case.
     */
    public enum UserType {
        ADMIN, MODERATOR, MEMBER, NONE
    }


}
