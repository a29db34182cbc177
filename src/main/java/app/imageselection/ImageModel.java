/*
 * Serializable value for one image: its file path and its selection number.
 */
package app.imageselection;

import java.io.Serializable;

public class ImageModel implements Serializable {
    String path;
    /**
     * Set by the presenter to the order in which the image was picked; the no-argument constructor
     * leaves it at 0.
     */
    int selectedCount;

    public ImageModel(){}

    public String getPath() {
        return path;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }


    @Override
    public String toString() {
        return "ImageModel{" +
                "path='" + path + '\'' +
                ", selectedCount=" + selectedCount +
                '}';
    }

    public ImageModel(String path, int selectedCount) {
        this.path = path;
        this.selectedCount = selectedCount;
    }
}
