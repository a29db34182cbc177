/*
 * Holds one discussion for display as a mutable bean: the post, its author and group, counters,
 * attached media, its list of comments, poll data, and ad slot fields, with every setter storing
 * its value unchecked. Comments and media are ModelDiscussionComment and ModelUrls lists held by
 * reference, and poll content is a PollData object. A nested UserType enum types the member
 * status, while the expert field uses MyProfileDetailPage.UserType instead. Some fields carry
 * non-default starting values: NORMAL expert type, status 0, collapsed title and description, no
 * poll, and empty ad strings. Flags such as like and abuse are ints here, where
 * ModelDiscussionComment uses booleans.
 */
package eltalia.parenting.network.model.discussion;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.parenting.app.community.MyProfileDetailPage;

import java.util.ArrayList;

import org.json.JSONArray;

import polls.model.PollData;

public class ModelDiscussionDetail {


    private String discussionId;
    private String discussionText;
    private String groupId;
    private String groupName;
    private String groupCategoryId;
    private String groupCategoryName;
    /**
     * The three counters are long primitives that start at 0, while the participant, follower and
     * view counts further down are strings that start null.
     */
    private long commentCount;
    private long likeCount;
    private long shareCount;
    private String userId;
    private String userLeadBy;
    private String userRank;
    private String userPhoto;
    private String discussionAuthor;
    private String discussionAuthorDescri;
    /**
     * An int, read back through isLike(), which returns int and not boolean, so callers compare it
     * against a number.
     */
    private int isLike;
    private int templateId;
    private boolean isVideo;
    private int coverFlag;
    private String discussionTopic;
    private ArrayList<ModelUrls> listModelUrls;
    /**
     * Null until set; the comments list is shared with whoever passed it in, so changes to it made
     * elsewhere show up here.
     */
    private ArrayList<ModelDiscussionComment> listDisccussionComments;
    private boolean isTitleExpanded = false;
    private int adErrorCode;
    private String dateAdded;
    private String discussionAddedTime;
    /**
     * Set to 0 explicitly, the same as the int default; the class gives no meaning to other
     * values.
     */
    private int discussionStatus = 0;
    /**
     * No bounds are kept; any index stored here must be checked against whatever collection it is
     * used on.
     */
    private int currentRotatingIndex;
    /**
     * Holds a Google Mobile Ads custom-format native ad object as given; the model never loads or
     * releases it.
     */
    private NativeCustomFormatAd adResppnse;
    private int isMyparticipant;
    /**
     * Read and written only through getHtmlTitle and setHtmlTitle.
     */
    private String htnlTitle;
    private String htmlDesc;
    private String participentCount;
    private String followereCount;
    private String viewCount;
    private boolean isFollow;
    private String userGender;
    private int isAutoScroll;
    private String latestComment;
    private String latesCommentUserName;
    private JSONArray topBadgesList;
    /**
     * Typed by the nested UserType (NORMAL, MODERATOR, ADMIN), not MyProfileDetailPage.UserType,
     * and has no default, so it stays null until setMemberStatus is called.
     */
    private UserType memberStatus;
    /**
     * The abuse flag is an int while the abuse count is a String; they are set independently.
     */
    private int isAbuse;
    private boolean isDownloadFile;
    private String abuseCount;
    private int isMyComment;
    private int is_specialist_available;
    /**
     * Package-private and typed by MyProfileDetailPage.UserType; it starts at NORMAL, so it is
     * non-null unless null is written in.
     */
    MyProfileDetailPage.UserType isAUserExpert = MyProfileDetailPage.UserType.NORMAL;
    private int dfpPosition;
    private int dfpCount;
    private boolean dfpPageType = false;
    /**
     * The three ad strings start as "" rather than null, so string calls on them are safe before
     * their setters run, unlike the other String fields.
     */
    private String dfpAdUnitId = "";
    private String nativeId = "";
    private String dfpResponse = "";
    /**
     * The polls flag and modelPolls are set separately; a true flag does not guarantee that
     * modelPolls is non-null.
     */
    private boolean polls = false;
    private PollData modelPolls;
    /**
     * Read by getFeaturedTag and written by setFeturedTag.
     */
    private int featured;
    /**
     * View state, like isTitleExpanded: both start collapsed and persist on the object.
     */
    private boolean isDescriptionExpanded = false;


    public String getAbuseCount() {
        return abuseCount;
    }

    public int getAdErrorCode() {
        return adErrorCode;
    }

    public NativeCustomFormatAd getAdResppnse() {
        return adResppnse;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public int getCoverFlag() {
        return coverFlag;
    }

    public int getCurrentRotatingIndex() {
        return currentRotatingIndex;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public int getDfpPosition() {
        return dfpPosition;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public String getDiscussionAddedTime() {
        return discussionAddedTime;
    }

    public String getDiscussionAuthor() {
        return discussionAuthor;
    }

    public String getDiscussionAuthorDescri() {
        return discussionAuthorDescri;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public int getDiscussionStatus() {
        return discussionStatus;
    }

    public String getDiscussionText() {
        return discussionText;
    }

    public String getDiscussionTopic() {
        return discussionTopic;
    }

    /**
     * Returns the field featured, which is written by setFeturedTag.
     */
    public int getFeaturedTag() {
        return featured;
    }

    public String getFollowereCount() {
        return followereCount;
    }

    public String getGroupCategoryId() {
        return groupCategoryId;
    }

    public String getGroupCategoryName() {
        return groupCategoryName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHtmlDesc() {
        return htmlDesc;
    }

    /**
     * Returns htnlTitle, the field written by setHtmlTitle.
     */
    public String getHtmlTitle() {
        return htnlTitle;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    public int getIsAbuse() {
        return isAbuse;
    }

    public int getIsAutoScroll() {
        return isAutoScroll;
    }

    public int getIsMyComment() {
        return isMyComment;
    }

    public int getIsMyparticipant() {
        return isMyparticipant;
    }

    public int getIs_specialist_available() {
        return is_specialist_available;
    }

    public String getLatesCommentUserName() {
        return latesCommentUserName;
    }

    public String getLatestComment() {
        return latestComment;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public ArrayList<ModelDiscussionComment> getListDisccussionComments() {
        return listDisccussionComments;
    }

    public ArrayList<ModelUrls> getListModelUrls() {
        return listModelUrls;
    }

    /**
     * Returns null until setMemberStatus has been called.
     */
    public UserType getMemberStatus() {
        return memberStatus;
    }

    public PollData getModelPolls() {
        return modelPolls;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getParticipentCount() {
        return participentCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public int getTemplateId() {
        return templateId;
    }

    public JSONArray getTopBadgesList() {
        return topBadgesList;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLeadBy() {
        return userLeadBy;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getViewCount() {
        return viewCount;
    }

    public boolean isDescriptionExpanded() {
        return isDescriptionExpanded;
    }

    public boolean isDfpPageType() {
        return dfpPageType;
    }

    public boolean isDownloadFile() {
        return isDownloadFile;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Returns the int stored by setLike, so a test must compare it with a number rather than use
     * it as a condition.
     */
    public int isLike() {
        return isLike;
    }

    public boolean isPolls() {
        return polls;
    }

    public boolean isTitleExpanded() {
        return isTitleExpanded;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAbuseCount(String abuseCount) {
        this.abuseCount = abuseCount;
    }

    public void setAdErrorCode(int adErrorCode) {
        this.adErrorCode = adErrorCode;
    }

    public void setAdResppnse(NativeCustomFormatAd adResppnse) {
        this.adResppnse = adResppnse;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverFlag(int coverFlag) {
        this.coverFlag = coverFlag;
    }

    public void setCurrentRotatingIndex(int currentRotatingIndex) {
        this.currentRotatingIndex = currentRotatingIndex;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDescriptionExpanded(boolean descriptionExpanded) {
        isDescriptionExpanded = descriptionExpanded;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public void setDfpPageType(boolean dfpPageType) {
        this.dfpPageType = dfpPageType;
    }

    public void setDfpPosition(int dfpPosition) {
        this.dfpPosition = dfpPosition;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    public void setDiscussionAddedTime(String discussionAddedTime) {
        this.discussionAddedTime = discussionAddedTime;
    }

    public void setDiscussionAuthor(String discussionAuthor) {
        this.discussionAuthor = discussionAuthor;
    }

    public void setDiscussionAuthorDescri(String discussionAuthorDescri) {
        this.discussionAuthorDescri = discussionAuthorDescri;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public void setDiscussionStatus(int discussionStatus) {
        this.discussionStatus = discussionStatus;
    }

    public void setDiscussionText(String discussionText) {
        this.discussionText = discussionText;
    }

    public void setDiscussionTopic(String discussionTopic) {
        this.discussionTopic = discussionTopic;
    }

    public void setDownloadFile(boolean downloadFile) {
        isDownloadFile = downloadFile;
    }

    /**
     * Writes featured, the value that getFeaturedTag returns.
     */
    public void setFeturedTag(int featured) {
        this.featured = featured;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowereCount(String followereCount) {
        this.followereCount = followereCount;
    }

    public void setGroupCategoryId(String groupCategoryId) {
        this.groupCategoryId = groupCategoryId;
    }

    public void setGroupCategoryName(String groupCategoryName) {
        this.groupCategoryName = groupCategoryName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHtmlDesc(String htmlDesc) {
        this.htmlDesc = htmlDesc;
    }

    public void setHtmlTitle(String htnlTitle) {
        this.htnlTitle = htnlTitle;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public void setIsAbuse(int isAbuse) {
        this.isAbuse = isAbuse;
    }

    public void setIsAutoScroll(int isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
    }

    public void setIsMyComment(int isMyComment) {
        this.isMyComment = isMyComment;
    }

    public void setIsMyparticipant(int isMyparticipant) {
        this.isMyparticipant = isMyparticipant;
    }

    public void setIs_specialist_available(int is_specialist_available) {
        this.is_specialist_available = is_specialist_available;
    }

    public void setLatesCommentUserName(String latesCommentUserName) {
        this.latesCommentUserName = latesCommentUserName;
    }

    public void setLatestComment(String latestComment) {
        this.latestComment = latestComment;
    }

    public void setLike(int like) {
        isLike = like;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Stores the given list itself, with no copy, so later changes to it by the caller are seen
     * here.
     */
    public void setListDisccussionComments(ArrayList<ModelDiscussionComment> listDisccussionComments) {
        this.listDisccussionComments = listDisccussionComments;
    }

    public void setListModelUrls(ArrayList<ModelUrls> listModelUrls) {
        this.listModelUrls = listModelUrls;
    }

    public void setMemberStatus(UserType memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setModelPolls(PollData modelPolls) {
        this.modelPolls = modelPolls;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setParticipentCount(String participentCount) {
        this.participentCount = participentCount;
    }

    public void setPolls(boolean polls) {
        this.polls = polls;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTitleExpanded(boolean titleExpanded) {
        isTitleExpanded = titleExpanded;
    }

    public void setTopBadgesList(JSONArray topBadgesList) {
        this.topBadgesList = topBadgesList;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLeadBy(String userLeadBy) {
        this.userLeadBy = userLeadBy;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * values() and ordinal() follow the declared order NORMAL, MODERATOR, ADMIN, so reordering the
     * constants changes both.
     */
    public enum UserType {
        NORMAL, MODERATOR, ADMIN
    }
}
