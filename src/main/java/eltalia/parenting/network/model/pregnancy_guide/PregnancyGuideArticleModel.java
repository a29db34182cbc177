/*
 * Holds one pregnancy guide article: its text and links, image size, like and view counts, the
 * week it belongs to, and per-item UI state. Every accessor only reads or assigns.
 */
package eltalia.parenting.network.model.pregnancy_guide;

public class PregnancyGuideArticleModel {

    /**
     * These three UI-state flags start false. Changing them does not adjust likeCount or
     * viewCount.
     */
    private boolean textExpanded = false;
    private boolean isLiked = false;
    private boolean isViewed = false;
    /**
     * Counts start at 0 and the image size defaults to 460 wide by 315 high. None of these ints is
     * range-checked, so zero or negative values are stored as given.
     */
    private int likeCount = 0, viewCount = 0, imgHeight = 315, imgWidth = 460;
    /**
     * All five strings start empty rather than null, so callers can read them before any setter
     * runs without a null check.
     */
    private String title = "", text = "", id = "", imageUrl = "", articleUrl = "";
    /**
     * The week defaults to 0 when it is never set.
     */
    private int currentWeek = 0;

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

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }
}
