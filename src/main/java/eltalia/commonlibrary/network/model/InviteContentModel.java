/*
 * Holds the title, description, link and picture link of an invitation as plain strings, which
 * callers fill through the setters and read back through the getters.
 */
package eltalia.commonlibrary.network.model;

/** A Facebook invitation: its title, description, link and picture. */
public class InviteContentModel {

    /**
     * Each field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs; the setters store the value as given, null included.
     */
    private String contentTitle = "", contentDescription = "", contentUrl = "", imageUrl = "";

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
