/*
 * Holds one bookmarked article as a mutable bean that callers fill through setters and read back
 * in any order. Each setter only assigns, with no validation. Flags start false, counts start at 0
 * and most strings start empty. The article image and the comment list start null. The only method
 * with fixed behaviour is isPolls, which always reports false.
 */
package eltalia.parenting.network.model.my_bookmark;

import java.util.ArrayList;

public class MyBookmarkArticleModel {

    /**
     * These UI-side flags all start false. The setters only assign, so nothing here keeps isLiked
     * or isBookmarked in step with likeCount or bookmarkCount.
     */
    private boolean textExpanded = false;
    private boolean isLiked = false;
    private boolean isBookmarked = false;
    private boolean isViewed = false;
    /**
     * Only stageImage and createdDatetime get an initializer in this declaration. articleImage
     * starts null, so getArticleImage returns null until setArticleImage is called.
     */
    private String articleImage, stageImage = "", createdDatetime = "";
    /**
     * blogLanguage defaults to 460 and the three counts default to 0. The counts are plain ints
     * with no lower bound, so a setter can store a negative value.
     */
    private int blogLanguage = 460, bookmarkCount = 0,likeCount=0,viewCount=0;
    private String blogId = "", id = "", articleUrl = "", plainTitle = "";
    /**
     * Image size defaults to 315 high by 460 wide. status and isRejected are ints that default to
     * 0, not booleans, so callers compare them as numbers.
     */
    private int imgHeight=315,imgWidth=460,status=0,isRejected=0,commentCount=0;
    /**
     * decription and plainDescription are separate fields with their own accessors, so setting one
     * leaves the other unchanged.
     */
    private String plainDescription = "", date="",title="",decription="",userId="";

    /**
     * Always returns false, whatever the other fields hold, so the boxed Boolean result is never
     * null.
     */
    public Boolean isPolls(){
        return false;
    }
    /**
     * This field has no initializer, so it stays null until setCommentModelArrayList runs and
     * callers must check for null before iterating.
     */
    private ArrayList<CommentModel> commentModelArrayList;


    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public boolean isTextExpanded() {
        return textExpanded;
    }

    public void setTextExpanded(boolean textExpanded) {
        this.textExpanded = textExpanded;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    public String getStageImage() {
        return stageImage;
    }

    public void setStageImage(String stageImage) {
        this.stageImage = stageImage;
    }

    /**
     * Returns the stored list itself, so any change made through the returned list is also seen by
     * this model.
     */
    public ArrayList<CommentModel> getCommentModelArrayList() {
        return commentModelArrayList;
    }

    public void setCommentModelArrayList(ArrayList<CommentModel> commentModelArrayList) {
        this.commentModelArrayList = commentModelArrayList;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public int getBlogLanguage() {
        return blogLanguage;
    }

    public void setBlogLanguage(int blogLanguage) {
        this.blogLanguage = blogLanguage;
    }

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getPlainTitle() {
        return plainTitle;
    }

    public void setPlainTitle(String plainTitle) {
        this.plainTitle = plainTitle;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getPlainDescription() {
        return plainDescription;
    }

    public void setPlainDescription(String plainDescription) {
        this.plainDescription = plainDescription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRejected() {
        return isRejected;
    }

    public void setIsRejected(int isRejected) {
        this.isRejected = isRejected;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
