/*
 * Describes a user through identity, photo, gender, description, rank, badges, membership status
 * and user type, as a plain mutable holder without Parcelable support. It keeps two separate
 * enums: its own UserType for memberStatus and MyProfileDetailPage.UserType for userType. The two
 * are never converted into each other here.
 */
package eltalia.parenting.network.model;

import eltalia.parenting.app.community.MyProfileDetailPage;

import org.json.JSONArray;

public class UsersModel {

    /**
     * Every field starts null, except isSpecialistAvailable, which starts false.
     */
    private String gender;
    private boolean isSpecialistAvailable;
    private UserType memberStatus;
    private JSONArray topBadgesList;
    private String userDescription;
    private String userId;
    private String userLeadBy;
    private String userName;
    private String userPhoto;
    /**
     * A different type from the nested UserType below, even though the simple names match; it is
     * set only through setIsAUserExpert.
     */
    private MyProfileDetailPage.UserType userType;
    private String userProfileDesc;
    private String userRank;

    /**
     * Within this class it types only memberStatus; NORMAL, MODERATOR and ADMIN are plain
     * constants with no data attached.
     */
    public enum UserType {
        NORMAL,
        MODERATOR,
        ADMIN
    }

    public UsersModel() {
    }

    public String getGender() {
        return gender;
    }

    /**
     * Boxes the primitive field, so it never returns null despite the Boolean return type, and it
     * returns false until set.
     */
    public Boolean getIsSpecialistAvailable() {
        return isSpecialistAvailable;
    }

    public UserType getMemberStatus() {
        return memberStatus;
    }

    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserId() {
        return userId;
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

    public MyProfileDetailPage.UserType getUserType() {
        return userType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Stores the given value in userType; no other method here sets that field.
     */
    public void setIsAUserExpert(MyProfileDetailPage.UserType userType) {
        this.userType = userType;
    }

    public void setIsSpecialistAvailable(boolean specialistAvailable) {
        isSpecialistAvailable = specialistAvailable;
    }

    public void setMemberStatus(UserType memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
