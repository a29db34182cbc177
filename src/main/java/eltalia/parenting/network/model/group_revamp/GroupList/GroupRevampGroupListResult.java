/*
 * Gson turns each group entry of a list response into one of these, matching fields to JSON keys
 * through @SerializedName. Strings are kept as sent, join state lands in two ints and a boolean,
 * and followedUser is a nested object. isFromCat and imageCatImgUrl carry no Gson annotations, and
 * code sets them through setFromCat and setImageCatImgUrl. Every field has both a getter and a
 * setter, so code can fill or patch an entry after parsing.
 */
package eltalia.parenting.network.model.group_revamp.GroupList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds one of these per entry in the group list "result" array. Counts stay strings as
 * sent, so a missing key gives null, not "0".
 */
public class GroupRevampGroupListResult {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * createdDate and createdOn come from two different keys and are stored independently. Neither
     * is parsed, so any date handling or format comparison is up to the caller.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    /**
     * Like the other counts, groupFollowers is kept as a string. A screen that needs a number must
     * parse it and handle null or non-numeric text.
     */
    @SerializedName("groupFollowers")
    @Expose
    private String groupFollowers;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupImage")
    @Expose
    private String groupImage;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("viewsCount")
    @Expose
    private String viewsCount;
    /**
     * The "groupPosts" key fills postCount and "groupMembers" fills memberCount. The keys
     * literally named "postCount" and "memberCount" go to the edtCat fields below.
     */
    @SerializedName("groupPosts")
    @Expose
    private String postCount;
    @SerializedName("groupMembers")
    @Expose
    private String memberCount;

    /**
     * Renaming a field or key here swaps which count pair a screen reads. Both pairs can be filled
     * from the same response.
     */
    @SerializedName("postCount")
    @Expose
    private String edtCatPostCount;
    /**
     * The lower-case m in edtCatmemberCount carries over into its getter and setter names, so
     * callers must use that exact spelling.
     */
    @SerializedName("memberCount")
    @Expose
    private String edtCatmemberCount;

    /**
     * Primitive fields keep false or 0 when the key is missing. A missing isJoined therefore reads
     * the same as an explicit 0.
     */
    @SerializedName("isShowJoin")
    @Expose
    private boolean isShowJoin;
    /**
     * isJoined is an int, not a boolean, and its getter is getIsJoined. Callers compare it with
     * numbers, and whatever value the server sends is stored unchecked.
     */
    @SerializedName("isJoined")
    @Expose
    private int isJoined;
    /**
     * memberStatus is also an int that stays 0 when its key is absent, so an absent status cannot
     * be told apart from an explicit 0.
     */
    @SerializedName("memberStatus")
    @Expose
    private int memberStatus;
    @SerializedName("groupDescription")
    @Expose
    private String groupDescription;
    /**
     * FollowedUser declares no fields, so after parsing only whether this is null or non-null
     * carries meaning.
     */
    @SerializedName("followedUser")
    @Expose
    private FollowedUser followedUser;



    /**
     * isFromCat starts false and is changed by setFromCat, whose name drops the is prefix.
     */
    private boolean isFromCat;

    /**
     * imageCatImgUrl starts null and is separate from groupImage; setImageCatImgUrl writes it.
     */
    private String imageCatImgUrl;


    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getGroupFollowers() {
        return groupFollowers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    /**
     * The getter is named isIsShowJoin because the field name already starts with is; the matching
     * setter is setIsShowJoin.
     */
    public boolean isIsShowJoin() {
        return isShowJoin;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public FollowedUser getFollowedUser() {
        return followedUser;
    }

    public String getEdtCatPostCount() {
        return edtCatPostCount;
    }

    public String getEdtCatmemberCount() {
        return edtCatmemberCount;
    }

    public boolean isFromCat() {
        return isFromCat;
    }

    public void setFromCat(boolean fromCat) {
        isFromCat = fromCat;
    }

    public String getImageCatImgUrl() {
        return imageCatImgUrl;
    }

    /**
     * Setters store the value as given, with no check, so a caller can overwrite anything Gson
     * parsed.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setGroupFollowers(String groupFollowers) {
        this.groupFollowers = groupFollowers;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setEdtCatPostCount(String edtCatPostCount) {
        this.edtCatPostCount = edtCatPostCount;
    }

    public void setEdtCatmemberCount(String edtCatmemberCount) {
        this.edtCatmemberCount = edtCatmemberCount;
    }

    public void setIsShowJoin(boolean isShowJoin) {
        this.isShowJoin = isShowJoin;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * Stores the reference as given. Passing null puts the entry back in the same state as a
     * response without a followedUser key.
     */
    public void setFollowedUser(FollowedUser followedUser) {
        this.followedUser = followedUser;
    }

    public void setImageCatImgUrl(String imageCatImgUrl) {
        this.imageCatImgUrl = imageCatImgUrl;
    }
}
