/*
 * Describes one tile of a staggered home-page grid: image URL, target page model, width and
 * height, span, event name, link, title and a new flag. Every string starts as "" and both sizes
 * start at 0, so a partly filled tile still yields non-null text unless a setter is given null.
 */
package eltalia.parenting.network.model;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class ConfigHomePageStagerredModel {

    private String imageUrl = "";
    /**
     * The only field with no default. It stays null until setPageTypeModel runs, and toString then
     * prints "null".
     */
    private PageTypeModel2 pageTypeModel;
    /**
     * Both dimensions start at 0, so a width-to-height ratio taken from an unset tile would divide
     * by zero.
     */
    private int width = 0;
    private int height = 0;
    /**
     * span is kept as a string, not an int, so any numeric use needs parsing by the caller.
     */
    private String span = "";
    private String eventName = "";
    private String httpUrl = "";
    private String title = "";
    private boolean isNew = false;

    public String getEventName() {
        return eventName;
    }

    public int getHeight() {
        return height;
    }

    public String getHttpUrl() {
        return httpUrl;
    }


    public String getImageUrl() {
        return imageUrl;
    }


    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }


    public String getSpan() {
        return span;
    }


    public String getTitle() {
        return title;
    }


    public int getWidth() {
        return width;
    }


    public boolean isNew() {
        return isNew;
    }


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }


    public void setHeight(int height) {
        this.height = height;
    }


    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ConfigHomePageStagerredModel{" +
                "imageUrl='" + imageUrl + '\'' +
                ", pageTypeModel=" + pageTypeModel +
                ", width=" + width +
                ", height=" + height +
                ", span='" + span + '\'' +
                ", eventName='" + eventName + '\'' +
                ", httpUrl='" + httpUrl + '\'' +
                ", title='" + title + '\'' +
                ", isNew=" + isNew +
                '}';
    }
}
