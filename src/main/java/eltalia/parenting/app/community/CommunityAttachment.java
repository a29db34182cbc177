/*
 * Holds the data for one community attachment: its Uri and File, a title and caption, width,
 * height, size, name and a selection flag. The fields are set and read mostly through paired
 * getters and setters.
 */
package eltalia.parenting.app.community;

import android.net.Uri;

import java.io.File;

public class CommunityAttachment {

    private String title;
    /**
     * The caption starts as an empty string, so getCaption returns "" rather than null until
     * setCaption is called. The other object fields start as null.
     */
    private String caption="";

    private int height;
    private int width;
    private boolean isSelected;
    private Uri uri;
    private File file;
    private long size;
    private String name;

    public String getCaption() {
        return caption;
    }

    public String getTitle() {
        return title;
    }


    public Uri getUri() {
        return uri;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }
}
