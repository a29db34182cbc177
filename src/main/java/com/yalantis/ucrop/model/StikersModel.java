/*
 * Plain holder for one sticker's id, image URL and title, filled only through setters; each field
 * reads null until set, and nothing checks that the URL is well formed.
 */
package com.yalantis.ucrop.model;

/**
 * A sticker the crop screen can place on a photo.
 */
public class StikersModel {

    private String id;
    private String imageUrl;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
