/*
 * Holds the display data for one pregnancy week: days left, title, trimester, the baby's length
 * and weight, and three image URLs (2D scan, 3D scan and plain image). Each image URL has its own
 * width and height. An IMAGE_TYPE value records which kind of image is in use. Each accessor only
 * reads or assigns.
 */
package eltalia.parenting.network.model.pregnancy_guide;

public class WeekImagesModel {

    /**
     * The image type defaults to TWO_D. Setting a URL does not change this value, and setting this
     * value does not change any URL.
     */
    private IMAGE_TYPE imageType = IMAGE_TYPE.TWO_D;
    private String daysLeft = "", scan2d = "", scan3d = "", image = "", title = "", trimester = "",length="",weight="";
    /**
     * week starts at 0 and every width and height pair starts at 456 by 480. The size fields are
     * independent, so changing scan2d does not touch scan2dWidth or scan2dHeight.
     */
    private int week = 0,scan2dWidth = 456,scan2dHeight = 480,scan3dWidth = 456,scan3dHeight = 480,imageWidth = 456,imageHeight = 480;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(String daysLeft) {
        this.daysLeft = daysLeft;
    }

    public String getScan2d() {
        return scan2d;
    }

    public void setScan2d(String scan2d) {
        this.scan2d = scan2d;
    }

    public String getScan3d() {
        return scan3d;
    }

    public void setScan3d(String scan3d) {
        this.scan3d = scan3d;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrimester() {
        return trimester;
    }

    public void setTrimester(String trimester) {
        this.trimester = trimester;
    }


    public IMAGE_TYPE getImageType() {
        return imageType;
    }

    /**
     * Accepts null, which replaces the TWO_D default.
     */
    public void setImageType(IMAGE_TYPE imageType) {
        this.imageType = imageType;
    }

    public int getScan2dWidth() {
        return scan2dWidth;
    }

    public void setScan2dWidth(int scan2dWidth) {
        this.scan2dWidth = scan2dWidth;
    }

    public int getScan2dHeight() {
        return scan2dHeight;
    }

    public void setScan2dHeight(int scan2dHeight) {
        this.scan2dHeight = scan2dHeight;
    }

    public int getScan3dWidth() {
        return scan3dWidth;
    }

    public void setScan3dWidth(int scan3dWidth) {
        this.scan3dWidth = scan3dWidth;
    }

    public int getScan3dHeight() {
        return scan3dHeight;
    }

    public void setScan3dHeight(int scan3dHeight) {
        this.scan3dHeight = scan3dHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * The three constants match the three URL fields of this class, but this class itself never
     * selects a URL from them.
     */
    public enum IMAGE_TYPE {TWO_D, THREE_D, IMAGE}
}
