/*
 * Holds one blog post as mutable fields with getters and setters, plus a toString that lists most
 * fields. Besides title and body (each in a raw and a plain form), it carries author profile data
 * and long counters for comments, likes, views and bookmarks. It also holds the latest comment,
 * like, comment and bookmark flags, a moderation status and rejection flag, a language code and
 * the selected category tree as BlogCatSubCatSelectModel nodes. No method computes anything or
 * checks that the fields agree.
 */
package eltalia.parenting.network.model.microblogs;

import eltalia.parenting.app.community.MyProfileDetailPage;

import java.util.ArrayList;

import org.json.JSONArray;

public class BlogModel {

    private String blogTitle;
    private String blogDiscription;
    private String blogAuthorName;
    private String blogAuthorDescription;
    /**
     * The counters are longs, so they hold values past int range; nothing here stops them from
     * going negative.
     */
    private long commentCount;
    private long likeCount;
    private long viewCount;
    private String latestComment;
    private String latesCommentUserName;
    /**
     * Kept as a string exactly as given; nothing here parses it.
     */
    private String blogAddedTime;
    private String userGender;
    private String userPhoto;
    private String userId;
    private int is_specialist_available;
    /**
     * Kept apart from isBlogRejected; the two have separate setters and nothing here derives one
     * from the other.
     */
    private int blogModerationStatus;

    /**
     * id and articleUrl have no default, so they are null until set.
     */
    private String id;
    private String articleUrl;
    /**
     * Backs two getters (getIsMyLike, isMyLike) and two setters (setIsMyLike, setMyLike); all four
     * read or write this one field.
     */
    private boolean isMyLike ;
    private boolean isMyComment;
    private String userRank;
    private String userLeadBy;
    private JSONArray topBadgesList;
    /**
     * Package-private and defaults to UserType.NORMAL.
     */
    MyProfileDetailPage.UserType isAUserExpert= MyProfileDetailPage.UserType.NORMAL;
    private boolean isMyBookmark;
    /**
     * Starts false and changes only through setTitleExpanded.
     */
    private boolean isTitleExpanded=false;
    /**
     * Null until setBlogCatSubCatSelectModels is called, unlike the child list inside each node,
     * which starts empty.
     */
    private ArrayList<BlogCatSubCatSelectModel> blogCatSubCatSelectModels;

    private boolean isBlogRejected;
    /**
     * plainTitle and plainDescription start as empty strings, not null, so they can be measured or
     * appended without a null check; blogTitle and blogDiscription have no such default.
     */
    private String plainTitle ="";
    private String plainDescription ="";

    /**
     * Not printed by toString, and neither is isMyBookmark.
     */
    private long bookmarkCount;

    /**
     * Defaults to 0 when never set; the meaning of each code is decided by callers.
     */
    private int blogLanguage = 0;
    public boolean isBlogRejected() {
        return isBlogRejected;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getBlogAddedTime() {
        return blogAddedTime;
    }

    public String getBlogAuthorDescription() {
        return blogAuthorDescription;
    }

    public String getBlogAuthorName() {
        return blogAuthorName;
    }

    public ArrayList<BlogCatSubCatSelectModel> getBlogCatSubCatSelectModels() {
        return blogCatSubCatSelectModels;
    }

    public String getBlogDiscription() {
        return blogDiscription;
    }

    public int getBlogLanguage() {
        return blogLanguage;
    }

    public int getBlogModerationStatus() {
        return blogModerationStatus;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public long getBookmarkCount() {
        return bookmarkCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public MyProfileDetailPage.UserType getIsAUserExpert() {
        return isAUserExpert;
    }

    /**
     * Boolean getter with a get prefix; there is no isMyBookmark() method.
     */
    public boolean getIsMyBookmark() {
        return isMyBookmark;
    }

    /**
     * Reads the same field as isMyLike().
     */
    public boolean getIsMyLike() {
        return isMyLike;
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

    public String getPlainDescription() {
        return plainDescription;
    }

    public String getPlainTitle() {
        return plainTitle;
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

    public long getViewCount() {
        return viewCount;
    }

    public boolean isMyComment() {
        return isMyComment;
    }

    public boolean isMyLike() {
        return isMyLike;
    }

    public boolean isTitleExpanded() {
        return isTitleExpanded;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setBlogAddedTime(String blogAddedTime) {
        this.blogAddedTime = blogAddedTime;
    }

    public void setBlogAuthorDescription(String blogAuthorDescription) {
        this.blogAuthorDescription = blogAuthorDescription;
    }

    public void setBlogAuthorName(String blogAuthorName) {
        this.blogAuthorName = blogAuthorName;
    }

    public void setBlogCatSubCatSelectModels(ArrayList<BlogCatSubCatSelectModel> blogCatSubCatSelectModels) {
        this.blogCatSubCatSelectModels = blogCatSubCatSelectModels;
    }

    public void setBlogDiscription(String blogDiscription) {
        this.blogDiscription = blogDiscription;
    }

    public void setBlogLanguage(int blogLanguage) {
        this.blogLanguage = blogLanguage;
    }

    public void setBlogModerationStatus(int blogModerationStatus) {
        this.blogModerationStatus = blogModerationStatus;
    }

    public void setBlogRejected(boolean blogRejected) {
        isBlogRejected = blogRejected;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public void setBookmarkCount(long bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAUserExpert(MyProfileDetailPage.UserType isAUserExpert) {
        this.isAUserExpert = isAUserExpert;
    }

    public void setIsMyBookmark(boolean myBookmark) {
        isMyBookmark = myBookmark;
    }

    public void setIsMyLike(boolean myLike) {
        isMyLike = myLike;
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

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setMyComment(boolean myComment) {
        isMyComment = myComment;
    }

    /**
     * Writes the same field as setIsMyLike.
     */
    public void setMyLike(boolean myLike) {
        isMyLike = myLike;
    }

    public void setPlainDescription(String plainDescription) {
        this.plainDescription = plainDescription;
    }

    public void setPlainTitle(String plainTitle) {
        this.plainTitle = plainTitle;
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

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public String toString() {
        // Prints blogModerationStatus under a label that differs from the field name, so search
        // output by that label. String fields are wrapped in single quotes and print as null when
        // unset, and the category list prints each node through its own toString, so the whole
        // category tree appears.
        return "BlogModel{" +
                "blogTitle='" + blogTitle + '\'' +
                ", blogDiscription='" + blogDiscription + '\'' +
                ", blogAuthorName='" + blogAuthorName + '\'' +
                ", blogAuthorDescription='" + blogAuthorDescription + '\'' +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", viewCount=" + viewCount +
                ", latestComment='" + latestComment + '\'' +
                ", latesCommentUserName='" + latesCommentUserName + '\'' +
                ", blogAddedTime='" + blogAddedTime + '\'' +
                ", userGender='" + userGender + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", isTitleExpanded=" + isTitleExpanded +
                ", userId='" + userId + '\'' +
                ", is_specialist_available=" + is_specialist_available +
                ", velnoRaStatus=" + blogModerationStatus +
                ", id='" + id + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", isMyLike=" + isMyLike +
                ", isMyComment=" + isMyComment +
                ", blogCatSubCatSelectModels=" + blogCatSubCatSelectModels +
                ", isBlogRejected=" + isBlogRejected +
                ", plainTitle='" + plainTitle + '\'' +
                ", plainDescription='" + plainDescription + '\'' +
                ", blogLanguage=" + blogLanguage +
                ", userRank='" + userRank + '\'' +
                ", userLeadBy='" + userLeadBy + '\'' +
                ", topBadgesList=" + topBadgesList +
                ", isAUserExpert=" + isAUserExpert +
                '}';
    }
}
