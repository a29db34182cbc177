/*
 * Flat Gson model of one discussion post in a listing: its group and category, title and body
 * text, author details, counters, per-viewer numeric flags and a typed list of ModelUrls entries.
 * Every field has @Expose and is tied to its JSON key by @SerializedName, so renaming a Java field
 * keeps the mapping but changing a key string breaks it. The accessors only read and write fields;
 * nothing is checked, parsed or defaulted, so absent keys come back as null from the getters.
 */
package eltalia.parenting.network.model.create_new_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.List;

public class GroupPostDiscussionStatus {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Declared as List<Object>, so Gson fills it with generic maps, lists, strings or Double
     * values rather than CommentModel instances; check each element's type before use.
     */
    @SerializedName("comment")
    @Expose
    private List<Object> comment = null;
    /**
     * Object-typed counters take whatever JSON type arrives: a number becomes a Double (7 reads
     * back as 7.0) and a quoted number stays a String, so convert before doing arithmetic.
     */
    @SerializedName("commentCount")
    @Expose
    private Object commentCount;
    /**
     * Kept as the raw string sent; no date parsing happens in this class.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * The key "discription" must match the JSON exactly for Gson to fill this field.
     */
    @SerializedName("discription")
    @Expose
    private String discription;
    @SerializedName("discussionId")
    @Expose
    private String discussionId;
    /**
     * Boxed Integer fields stay null when the key is absent, so unboxing one into an int, for
     * example in a comparison, throws NullPointerException.
     */
    @SerializedName("discussionStatus")
    @Expose
    private Integer discussionStatus;
    @SerializedName("followCount")
    @Expose
    private Object followCount;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("isAutoScroll")
    @Expose
    private Integer isAutoScroll;
    @SerializedName("isExpert")
    @Expose
    private Integer isExpert;
    /**
     * These is/my fields are typed as numbers, so a JSON true or false in their place makes Gson
     * fail to parse the whole reply.
     */
    @SerializedName("isMyComment")
    @Expose
    private Integer isMyComment;
    @SerializedName("isMyFollow")
    @Expose
    private Integer isMyFollow;
    @SerializedName("isMyLike")
    @Expose
    private Integer isMyLike;
    @SerializedName("isMyparticipant")
    @Expose
    private Integer isMyparticipant;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("myFollow")
    @Expose
    private Integer myFollow;
    @SerializedName("participantCount")
    @Expose
    private Object participantCount;
    @SerializedName("shareCount")
    @Expose
    private Integer shareCount;
    /**
     * Object-typed like the counters, so its runtime type depends on whether the JSON sends a
     * number, a string or an object.
     */
    @SerializedName("templateId")
    @Expose
    private Object templateId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    /**
     * Unlike comment, each entry here is deserialized into a ModelUrls instance.
     */
    @SerializedName("urls")
    @Expose
    private List<ModelUrls> urls = null;
    @SerializedName("userDesc")
    @Expose
    private String userDesc;
    @SerializedName("userGender")
    @Expose
    private String userGender;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userPhoto")
    @Expose
    private String userPhoto;
    @SerializedName("userProfileDesc")
    @Expose
    private String userProfileDesc;
    @SerializedName("viewCount")
    @Expose
    private Object viewCount;

    public String getCategoryId() { return categoryId; }

    public String getCategoryName() { return categoryName; }

    /**
     * Returns the same list instance Gson built, so changes made through it show on this object.
     */
    public List<Object> getComment() { return comment; }

    /**
     * Returns Object; see the field note for the Double or String it may hold.
     */
    public Object getCommentCount() { return commentCount; }

    public String getCreatedDate() { return createdDate; }

    public String getDiscription() { return discription; }

    public String getDiscussionId() { return discussionId; }

    public Integer getDiscussionStatus() { return discussionStatus; }

    public Object getFollowCount() { return followCount; }

    public String getGroupId() { return groupId; }

    public String getGroupName() { return groupName; }

    public Integer getIsAutoScroll() { return isAutoScroll; }

    public Integer getIsExpert() { return isExpert; }

    public Integer getIsMyComment() { return isMyComment; }

    public Integer getIsMyFollow() { return isMyFollow; }

    public Integer getIsMyLike() { return isMyLike; }

    public Integer getIsMyparticipant() { return isMyparticipant; }

    public Integer getLikeCount() { return likeCount; }

    public Integer getMyFollow() { return myFollow; }

    public Object getParticipantCount() { return participantCount; }

    public Integer getShareCount() { return shareCount; }

    public Object getTemplateId() { return templateId; }

    public String getTitle() { return title; }

    public String getUpdatedDate() { return updatedDate; }

    public List<ModelUrls> getUrls() { return urls; }

    public String getUserDesc() { return userDesc; }

    public String getUserGender() { return userGender; }

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }

    public String getUserPhoto() { return userPhoto; }

    public String getUserProfileDesc() { return userProfileDesc; }

    /**
     * Like the other Object counters, may return a Double, a String or null.
     */
    public Object getViewCount() { return viewCount; }

    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setComment(List<Object> comment) { this.comment = comment; }

    public void setCommentCount(Object commentCount) { this.commentCount = commentCount; }

    public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

    public void setDiscription(String discription) { this.discription = discription; }

    public void setDiscussionId(String discussionId) { this.discussionId = discussionId; }

    public void setDiscussionStatus(Integer discussionStatus) { this.discussionStatus = discussionStatus; }

    public void setFollowCount(Object followCount) { this.followCount = followCount; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public void setIsAutoScroll(Integer isAutoScroll) { this.isAutoScroll = isAutoScroll; }

    public void setIsExpert(Integer isExpert) { this.isExpert = isExpert; }

    public void setIsMyComment(Integer isMyComment) { this.isMyComment = isMyComment; }

    public void setIsMyFollow(Integer isMyFollow) { this.isMyFollow = isMyFollow; }

    public void setIsMyLike(Integer isMyLike) { this.isMyLike = isMyLike; }

    public void setIsMyparticipant(Integer isMyparticipant) { this.isMyparticipant = isMyparticipant; }

    public void setLikeCount(Integer likeCount) { this.likeCount = likeCount; }

    public void setMyFollow(Integer myFollow) { this.myFollow = myFollow; }

    public void setParticipantCount(Object participantCount) { this.participantCount = participantCount; }

    public void setShareCount(Integer shareCount) { this.shareCount = shareCount; }

    public void setTemplateId(Object templateId) { this.templateId = templateId; }

    public void setTitle(String title) { this.title = title; }

    public void setUpdatedDate(String updatedDate) { this.updatedDate = updatedDate; }

    public void setUrls(List<ModelUrls> urls) { this.urls = urls; }

    public void setUserDesc(String userDesc) { this.userDesc = userDesc; }

    public void setUserGender(String userGender) { this.userGender = userGender; }

    public void setUserId(String userId) { this.userId = userId; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }

    public void setUserProfileDesc(String userProfileDesc) { this.userProfileDesc = userProfileDesc; }

    /**
     * Accepts any type, so code reading getViewCount must handle whatever is stored here.
     */
    public void setViewCount(Object viewCount) { this.viewCount = viewCount; }
}
