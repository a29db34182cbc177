/*
 * Records where an image is kept: a directory type, a path and whether the image is a GIF. All
 * three values come in through the constructor and can be changed later with the setters.
 */
package eltalia.parenting.network.model;

public class ImageStorageModel {

    private String imgDirType;
    private String imgPath;
    private boolean isGif;

    /**
     * The only constructor, so callers must supply all three values up front; neither string is
     * checked for null.
     */
    public ImageStorageModel(String imgDirType, String imgPath, boolean isGif) {
        this.imgDirType = imgDirType;
        this.imgPath = imgPath;
        this.isGif = isGif;
    }

    public String getImgDirType() {
        return imgDirType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setImgDirType(String imgDirType) {
        this.imgDirType = imgDirType;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }


    /**
     * Prints the three fields in the same order the constructor takes them.
     */
    @Override
    public String toString() {
        return "ImageStorageModel{" +
                "imgDirType='" + imgDirType + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", isGif=" + isGif +
                '}';
    }
}
