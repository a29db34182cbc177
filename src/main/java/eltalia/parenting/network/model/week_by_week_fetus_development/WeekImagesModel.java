/*
 * Describes one week's pictures: three image strings, the week number, and a width and height for
 * each picture. Unset strings read as empty, and every unset size reads as 456 by 480. Callers
 * therefore get usable defaults instead of null or zero.
 */
package eltalia.parenting.network.model.week_by_week_fetus_development;

public class WeekImagesModel {
    /**
     * Empty by default, so the getter returns a non-null string until a setter stores something
     * else.
     */
    private String scan2d = "";
    private String scan3d = "";
    private String image = "";
    /**
     * Stays 0 until setWeek is called.
     */
    private int week = 0;
    /**
     * Every picture defaults to 456 wide by 480 high. Each width and height setter changes only
     * its own value, so a pair can be set inconsistently.
     */
    private int scan2dWidth = 456;
    private int scan2dHeight = 480;
    private int scan3dWidth = 456;
    private int scan3dHeight = 480;
    private int imageWidth = 456;
    private int imageHeight = 480;

    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getScan2d() {
        return scan2d;
    }

    public int getScan2dHeight() {
        return scan2dHeight;
    }

    public int getScan2dWidth() {
        return scan2dWidth;
    }

    public String getScan3d() {
        return scan3d;
    }

    public int getScan3dHeight() {
        return scan3dHeight;
    }

    public int getScan3dWidth() {
        return scan3dWidth;
    }

    public int getWeek() {
        return week;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setScan2d(String scan2d) {
        this.scan2d = scan2d;
    }

    public void setScan2dHeight(int scan2dHeight) {
        this.scan2dHeight = scan2dHeight;
    }

    public void setScan2dWidth(int scan2dWidth) {
        this.scan2dWidth = scan2dWidth;
    }

    public void setScan3d(String scan3d) {
        this.scan3d = scan3d;
    }

    public void setScan3dHeight(int scan3dHeight) {
        this.scan3dHeight = scan3dHeight;
    }

    public void setScan3dWidth(int scan3dWidth) {
        this.scan3dWidth = scan3dWidth;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
