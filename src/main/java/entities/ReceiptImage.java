/*
 * Holds one receipt picture: whether it is local, its path, position and name, all fixed at
 * construction, plus a receipt id and bitmap set later. Only the path and receipt id can be read
 * back, and toString summarises the whole state.
 */
package entities;

import android.graphics.Bitmap;

/** A return's receipt picture as the image picker edits it: where it is, its id once sent, and the picture. */
public class ReceiptImage {

    private final boolean local;
    private final String imagePath, name;
    private final int position;
    /**
     * receiptId starts as "" and the setter turns null into "", so getReceiptId never returns
     * null.
     */
    private String receiptId = "";
    private Bitmap bitmap;

    public ReceiptImage(boolean local, String imagePath, int position, String name) {
        this.local = local;
        this.imagePath = imagePath;
        this.position = position;
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId == null ? "" : receiptId;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        // The bitmap is shown only as true or false, meaning set or not set, so logging never
        // prints the image data.
        return "ReceiptImage{local=" + local + ", imagePath=" + imagePath + ", position=" + position + ", name=" + name
                + ", receiptId=" + receiptId + ", bitmap=" + (bitmap != null) + "}";
    }
}
