/*
 * Plain mutable holder for one group as the app shows it: name, id, image, category, counts and
 * membership flags, plus the group's status and the viewer's member role as enums. Values are set
 * one at a time through setters and read back through getters, with no validation or conversion.
 * Counts are kept as strings, except the two activity totals, which are longs. Many string fields
 * start as "" (memberCount as "0"), so reading them before any set gives a non-null value; the
 * rest start null.
 */
package eltalia.parenting.network.model.groups;

import eltalia.parenting.network.model.UsersModel;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

public class ModelGroupData {
    /**
     * groupName, groupId and groupImage have no initializer, so they read as null until set.
     */
    private String    groupName;
    private String    groupId;
    private String    groupImage;
   /**
    * These counts and dates start as empty strings rather than null, so isEmpty checks or
    * concatenation on a fresh object need no null guard.
    */
   private String     viewsCount             = "";
    private String    postCount              = "";
    private String    dailyPostCount         = "";
    private String    monthlyGroupJoin       = "";
    private String    createdDate            = "";
    /**
     * Starts at "0", unlike the other counts, so an unset member count reads as zero rather than
     * empty.
     */
    private String    memberCount            = "0";
    /**
     * Held as an int rather than a boolean and defaults to 0; the class gives no meaning to
     * particular values and stores whatever setYourGroups receives.
     */
    private int       isYourGroups;
    /**
     * Also an int flag defaulting to 0, written through setJoined and read through isJoined.
     */
    private int isJoined;
    /**
     * Unlike the counts above, followedCount and discussionCount have no default and read as null
     * until set.
     */
    private String    followedCount;
    private String    groupDescription;
    private GroupStatus groupStatus;
    private String      createdOn;
    private String        categoryName         = "";
    private String        categoryId           = "";
    private String discussionCount;
    private String categoryImage       = "";
    /**
     * Null until setListProfiles is called; the setter stores the caller's list reference, so
     * later changes to that list show up here.
     */
    private ArrayList<UsersModel> listProfiles;
    private ModelDiscussionDetail modelDiscussionDetail;
    private boolean isShowJoinIcon;
    /**
     * Both longs start at 0 and are the only counts held as numbers rather than strings.
     */
    private long totalActivityCount, minActivityCount;
    /**
     * Null until set, so callers must handle a missing role as well as the three enum values.
     */
    private UserType memberStatus;

    /**
     * Role of the viewer in this group. It is a separate type from ModelMembersListData.UserType,
     * which has different constants, so the two cannot be assigned to each other.
     */
    public enum UserType {
        NORMAL, MODERATOR, ADMIN
    }

    /**
     * Lifecycle state of the group; it is null until setGroupStatus is called.
     */
    public enum GroupStatus {
        DELETED, ACTIVE, UNDER_MODERATION
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public ModelDiscussionDetail getModelDiscussionDetail() {
        return modelDiscussionDetail;
    }

    public String getDiscussionCount() {
        return discussionCount;
    }

    public long getTotalActivityCount() {
        return totalActivityCount;
    }

    public long getMinActivityCount() {
        return minActivityCount;
    }

    public GroupStatus getGroupStatus() {
        return groupStatus;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDailyPostCount() {
        return dailyPostCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPostCount() {
        return postCount;
    }

    /**
     * Returns the raw int flag, not a boolean, despite the is-style name.
     */
    public int isYourGroups() {
        return isYourGroups;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    /**
     * Returns the same field as getGroupImage; the two getters always agree.
     */
    public String getGroupImageUrl() {
        return groupImage;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public String getFollowedCount() {
        return followedCount;
    }

    public String getMonthlyGroupJoin() {
        return monthlyGroupJoin;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public int isJoined() {
        return isJoined;
    }

    public boolean isShowJoinIcon() {
        return isShowJoinIcon;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public ArrayList<UsersModel> getListProfiles() {
        return listProfiles;
    }

    public UserType getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(UserType memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setTotalActivityCount(long totalActivityCount) {
        this.totalActivityCount = totalActivityCount;
    }

    public void setMinActivityCount(long minActivityCount) {
        this.minActivityCount = minActivityCount;
    }

    public void setGroupStatus(GroupStatus groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setModelDiscussionDetail(ModelDiscussionDetail modelDiscussionDetail) {
        this.modelDiscussionDetail = modelDiscussionDetail;
    }

    public void setDiscussionCount(String discussionCount) {
        this.discussionCount = discussionCount;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setListProfiles(ArrayList<UsersModel> listProfiles) {
        this.listProfiles = listProfiles;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setDailyPostCount(String dailyPostCount) {
        this.dailyPostCount = dailyPostCount;
    }

    public void setMonthlyGroupJoin(String monthlyGroupJoin) {
        this.monthlyGroupJoin = monthlyGroupJoin;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Writes the isJoined flag that isJoined() returns.
     */
    public void setJoined(int joined) {
        isJoined = joined;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setShowJoinIcon(boolean showJoinIcon) {
        isShowJoinIcon = showJoinIcon;
    }

    public void setYourGroups(int yourGroups) {
        isYourGroups = yourGroups;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    /**
     * Writes the same field as setGroupImage, so whichever of the two is called last wins. For
     * example, setGroupImage("a") followed by setGroupImageUrl("b") makes both getters return "b".
     */
    public void setGroupImageUrl(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setFollowedCount(String followedCount) {
        this.followedCount = followedCount;
    }


    /**
     * Covers the scalar fields and groupStatus, but not the profile list, discussion detail,
     * activity totals, member status, discussionCount or isShowJoinIcon. A null groupStatus prints
     * as 'null' inside quotes.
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
                ", dailyPostCount='" + dailyPostCount + '\'' +
                ", monthlyGroupJoin='" + monthlyGroupJoin + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", memberCount='" + memberCount + '\'' +
                ", groupStatus='" + groupStatus + '\'' +
                ", isJoined=" + isJoined +
                ", groupDescription='" + groupDescription + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryImage='" + categoryImage + '\'' +
                '}';
    }
}
