package app.community.contest;

/**
 * One banner image of a contest with its pixel size; the width to height ratio lays the image out.
 */
public class Banner {

    private String bannerUrl;
    private int width;
    private int height;

    public String getImageUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
