/*
 * Holds one group's data as a mutable, Serializable bean: name, id, image, counts, join state,
 * category details and a list of member profiles, all read and written through accessors without
 * checks. Two accessor pairs, getGroupImage/setGroupImage and getGroupImageUrl/setGroupImageUrl,
 * share the single groupImage field, so a write through either name is seen by both. Join and
 * ownership state are ints and counts are strings, compared as stored. Java serialization of the
 * whole object, profile list included, succeeds only when every UsersModel in that list is
 * serializable too.
 */
package eltalia.parenting.network.model.group_revamp;

import eltalia.parenting.network.model.UsersModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRevampModelGroupData implements Serializable {

    private String groupName;
    private String groupId;
    private String groupImage;
    /**
     * An int rather than a boolean, returned by isYourGroups() and set by setYourGroups.
     */
    private int isYourGroups;
    /**
     * Counts are strings; followedCount and memberCount start null while viewsCount and postCount
     * start empty, so reading them before they are set gives null for the first two and "" for the
     * others.
     */
    private String followedCount;
    private String viewsCount = "";
    private String postCount = "";
    private String memberCount;
    private int isJoined;
    private String groupDescription;
    private String createdOn;
    /**
     * The category fields start as empty strings, so their getters return null only if a setter
     * was given null.
     */
    private String categoryName = "";
    private String categoryId = "";
    private String categoryImage = "";
    /**
     * Starts false; only setShowJoinIcon changes it.
     */
    private boolean isShowJoinIcon;
    /**
     * Null until setListProfiles, which stores the caller's list reference, so later changes the
     * caller makes to that list show up here.
     */
    private ArrayList<UsersModel> listProfiles;

    /**
     * Leaves the field defaults above in place: empty strings for the view, post and category
     * fields, null for the other strings and the list, 0 for the ints.
     */
    public GroupRevampModelGroupData() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getFollowedCount() {
        return followedCount;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    /**
     * Returns the same groupImage field as getGroupImage.
     */
    public String getGroupImageUrl() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<UsersModel> getListProfiles() {
        return listProfiles;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    /**
     * Despite the is prefix this returns the int stored by setJoined, not a boolean.
     */
    public int isJoined() {
        return isJoined;
    }

    public boolean isShowJoinIcon() {
        return isShowJoinIcon;
    }

    public int isYourGroups() {
        return isYourGroups;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setFollowedCount(String followedCount) {
        this.followedCount = followedCount;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    /**
     * Overwrites groupImage, replacing any value set through setGroupImage.
     */
    public void setGroupImageUrl(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public void setListProfiles(ArrayList<UsersModel> listProfiles) {
        this.listProfiles = listProfiles;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setShowJoinIcon(boolean isShow) {
        this.isShowJoinIcon = isShow;

    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setYourGroups(int isYourGroups) {
        this.isYourGroups = isYourGroups;
    }

    /**
     * Leaves out isShowJoinIcon and listProfiles, and prints followedCount without the quotes used
     * for the other string fields.
     */
    @Override
    public String toString() {
        return "ModelGroupData{" +
                "groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupImage='" + groupImage + '\'' +
                ", isYourGroups=" + isYourGroups +
                ", followedCount=" + followedCount +
                ", viewsCount='" + viewsCount + '\'' +
                ", postCount='" + postCount + '\'' +
                ", memberCount='" + memberCount + '\'' +
                ", isJoined=" + isJoined +
                ", groupDescription='" + groupDescription + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryImage='" + categoryImage + '\'' +

                '}';
    }
}
