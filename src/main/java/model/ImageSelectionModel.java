/*
 * Holds one image entry with a content Uri, name, caption, limit and type; every field can be set,
 * but only the name and Uri have getters here.
 */
package model;

import android.net.Uri;

public class ImageSelectionModel {

    private String name;
    private String caption;
    private int limit;
    private Uri imageUri;
    private int type;

    public String getName() {
        return name;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(int type) {
        this.type = type;
    }
}
