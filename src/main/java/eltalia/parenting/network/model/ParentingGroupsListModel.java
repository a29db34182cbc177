/*
 * Describes one parenting group in a list: its name, description, id, image, member and post
 * counts, category, page type, and three flags for membership, admin rights and whether to show a
 * join control. Each field is a plain value with its own getter and setter, and none of the
 * setters checks input or affects another field.
 */
package eltalia.parenting.network.model;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class ParentingGroupsListModel {

    /**
     * Every string starts as "", so the getters return empty text rather than null until a setter
     * stores null.
     */
    private String groupName = "";
    private String groupDescription = "";
    private String groupId = "";
    private String groupImage = "";
    /**
     * Member and post counts are kept as strings, so any number formatting stays with whatever
     * sets them.
     */
    private String groupMembers = "";
    private String groupPosts = "";
    private String categoryId = "";
    private String categoryName = "";

    /**
     * The only field without a default, so getPageTypeModel returns null until setPageTypeModel is
     * called.
     */
    private PageTypeModel2 pageTypeModel;

    /**
     * The three flags start as false and are independent: joining does not set admin, and
     * isShowJoin is not derived from isJoined.
     */
    private boolean isJoined = false;
    private boolean isAdmin = false;
    private boolean isShowJoin = false;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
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

    public String getGroupMembers() {
        return groupMembers;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPosts() {
        return groupPosts;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public boolean isShowJoin() {
        return isShowJoin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setGroupMembers(String groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupPosts(String groupPosts) {
        this.groupPosts = groupPosts;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setShowJoin(boolean showJoin) {
        isShowJoin = showJoin;
    }
}
