/*
 * Describes one media item attached to a discussion or comment: its URL, type, image size, and
 * YouTube details. It is a mutable bean that can be serialized, and each setter stores its value
 * unchecked.
 */
package eltalia.parenting.network.model.discussion;

/**
 * Every field is a String, int or boolean, so Java serialization handles the whole object. No
 * serialVersionUID is declared, so adding or renaming fields changes the computed one and stops
 * older serialized copies from loading.
 */
public class ModelUrls implements java.io.Serializable {

    private String url;
    private String videoThumbnaileUrl;
    private int imageHeight;
    private int imageWidth;
    private String type;
    private String youTubeVideoId;
    /**
     * Set on its own; a true value does not ensure that youTubeVideoId is non-null.
     */
    private boolean isYoutubeUrl;

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoThumbnaileUrl() {
        return videoThumbnaileUrl;
    }

    public String getYouTubeVideoId() {
        return youTubeVideoId;
    }

    public boolean isYoutubeUrl() {
        return isYoutubeUrl;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoThumbnaileUrl(String videoThumbnaileUrl) {
        this.videoThumbnaileUrl = videoThumbnaileUrl;
    }

    public void setYouTubeVideoId(String youTubeVideoId) {
        this.youTubeVideoId = youTubeVideoId;
    }

    public void setYoutubeUrl(boolean youtubeUrl) {
        isYoutubeUrl = youtubeUrl;
    }
}
