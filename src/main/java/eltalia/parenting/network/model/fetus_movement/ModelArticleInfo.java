/*
 * Holds one article's data as a mutable bean in which each private field is read and written
 * through its matching getter and setter, with no checks, parsing or derived values. No setter
 * touches any other field, so a caller that attaches a poll object must also set the polls flag
 * itself. toString gives a one-line debugging view of the text, count, date, size and layout
 * fields but leaves out the poll object and its flag.
 */
package eltalia.parenting.network.model.fetus_movement;

import polls.model.PollData;

public class ModelArticleInfo {
    private String id;
    private String title;
    /**
     * The getter, the setter and the toString label all use the discription spelling, so renaming
     * the field means renaming all three together.
     */
    private String discription;
    private String imgUrl;
    /**
     * Stored as given by setLikeCount, with no bounds, so a negative or stale count passes through
     * unchanged.
     */
    private int likeCount;
    private int status;
    /**
     * Both dates are kept as raw strings with no parsing or format check, so any ordering or
     * comparison has to parse them outside this class.
     */
    private String createdDate;
    private String updatedDate;
    /**
     * Read through isIslike, the getter name built from the field name islike.
     */
    private boolean islike;
    private String sharelink;
    /**
     * Width and height stay 0 until set, so code that divides one by the other must handle the 0
     * case.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Starts false and changes only through setViewFooterLayout.
     */
    private boolean isViewFooterLayout = false;
    private String showmoreUrl;

    /**
     * Null until setModelPolls is called, so getModelPolls returns null for articles built without
     * a poll.
     */
    private PollData modelPolls;
    /**
     * Starts false and is independent of modelPolls: a poll object can be present while this reads
     * false, and the reverse.
     */
    private boolean polls = false;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDiscription() {
        return discription;
    }

    public String getId() {
        return id;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public PollData getModelPolls() {
        return modelPolls;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getShowmoreUrl() {
        return showmoreUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isIslike() {
        return islike;
    }

    public boolean isPolls() {
        return polls;
    }

    /**
     * The getter keeps the field's full name, while the matching setter is setViewFooterLayout
     * without the "is".
     */
    public boolean isViewFooterLayout() {
        return isViewFooterLayout;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setModelPolls(PollData modelPolls) {
        this.modelPolls = modelPolls;
    }

    public void setPolls(boolean polls) {
        this.polls = polls;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public void setShowmoreUrl(String showmoreUrl) {
        this.showmoreUrl = showmoreUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * The parameter name differs from the field name, so no this. qualifier is needed here.
     */
    public void setViewFooterLayout(boolean viewFooterLayout) {
        isViewFooterLayout = viewFooterLayout;
    }

    /**
     * The poll object and the polls flag are not printed, so two articles that differ only in poll
     * data print the same text.
     */
    @Override
    public String toString() {
        return "ModelArticleInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", discription='" + discription + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", likeCount=" + likeCount +
                ", status=" + status +
                ", createdDate='" + createdDate + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", islike=" + islike +
                ", sharelink='" + sharelink + '\'' +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", isViewFooterLayout=" + isViewFooterLayout +
                ", showmoreUrl='" + showmoreUrl + '\'' +
                '}';
    }
}
