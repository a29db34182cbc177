/*
 * Holds one video entry of a home-page video list: ids, URLs, title, thumbnail size, margin,
 * counts, like flag and category. Sizes, margin and counts are stored as strings exactly as
 * received, so any arithmetic or layout use needs parsing by the caller. Only videoUniqueId has a
 * default, so the other strings can be null. ConfigHomePageVideoModel keeps a list of these
 * entries.
 */
package eltalia.parenting.network.model;

public class ConfigHomePageVideoDataListModel {

    private String videoId;
    /**
     * Thumbnail width and height are strings. For example, "320" must be parsed to 320 before it
     * can size a view, and an unset value is null rather than "0".
     */
    private String thumbnailWidth;
    private String thumbnailHeight;
    private String bottomMargin;
    private String videoUrl;
    private String videoTitle;
    private String thumbnailUrl;
    /**
     * View and like counts are strings too, so any text passes through unchanged and no numeric
     * check is made.
     */
    private String viewCount;
    private String likeCount;
    /**
     * Accessed through getIsLike and setIsLike rather than isLike or setLike, and defaults to
     * false.
     */
    private boolean isLike;
    private String category;

    /**
     * The only initialised field. It reads as "" rather than null until a setter stores another
     * value.
     */
    private String videoUniqueId = "";

    public String getBottomMargin() {
        return bottomMargin;
    }

    public String getCategory() {
        return category;
    }



    public boolean getIsLike() {
        return isLike;
    }


    public String getLikeCount() {
        return likeCount;
    }

    public String getThumbnailHeight() {
        return thumbnailHeight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getVideoId() {
        return videoId;
    }


    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUniqueId() {
        return videoUniqueId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setThumbnailHeight(String thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailWidth(String thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUniqueId(String videoUniqueId) {
        this.videoUniqueId = videoUniqueId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public String toString() {
        // isLike is printed in quotes as if it were text, and videoUniqueId is not printed at all.
        return "ConfigHomePageVideoDataListModel{" +
                "videoId='" + videoId + '\'' +
                ", thumbnailWidth='" + thumbnailWidth + '\'' +
                ", thumbnailHeight='" + thumbnailHeight + '\'' +
                ", bottomMargin='" + bottomMargin + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", isLike='" + isLike + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
