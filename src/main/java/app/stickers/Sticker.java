/*
 * Holds a sticker's id and image URL; both are empty strings until the parser sets them.
 */
package app.stickers;

public class Sticker {

    String id = "";
    String stickerUrl = "";

    public String getId() {
        return id;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }
}
