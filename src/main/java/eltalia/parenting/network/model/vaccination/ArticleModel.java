/*
 * Mutable view model for one article card. It holds display texts, an id, image and article URLs,
 * like and view counts with matching liked and viewed flags, an image size, and flags for showing
 * the title and expanding the text. No method derives one field from another, so a caller that
 * marks an article liked or viewed must also adjust likeCount or viewCount itself.
 */
package eltalia.parenting.network.model.vaccination;

public class ArticleModel {
    /**
     * Starts false, so the text begins collapsed until setTextExpanded(true).
     */
    private boolean textExpanded = false;

    private boolean isLiked = false;
    private boolean isViewed = false;
    private boolean isShowTitle = false;

    /**
     * Both counts start at 0, and the setters accept any int, including negatives.
     */
    private int likeCount = 0;
    private int viewCount = 0;
    private String title = "";
    private String heading = "";
    private String text = "";
    private String id = "";
    /**
     * When no size is set, height is 315 and width is 460, a height-to-width ratio of 315 / 460 ≈
     * 0.685. A width of 0 from setImgWidth would make that division throw ArithmeticException in
     * int math or give Infinity in float math.
     */
    private int imgHeight = 315, imgWidth = 460;
    private String imageUrl = "";
    private String articleUrl = "";
    private int currentWeek = 0;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isTextExpanded() {
        return textExpanded;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextExpanded(boolean textExpanded) {
        this.textExpanded = textExpanded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }


}
