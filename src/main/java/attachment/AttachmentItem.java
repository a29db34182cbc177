/*
 * Plain holder for one attached file's source, picture size and upload state. It has only getters
 * and setters, with no checks, and fields stay null, 0 or false until set; the one conversion is
 * in setProgress.
 */
package attachment;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A file a member attaches to a post or comment: where it comes from, its size, and how far its
 * upload went (progress 0-100, then the uploaded url).
 */
public class AttachmentItem {

    private String fileName;
    private String filePath;
    private String folderName;
    private String extension;
    private String title;
    private Uri uri;
    private Bitmap bitmap;
    /**
     * Width and height are only stored; nothing here compares them with the bitmap or the file.
     */
    private int width;
    private int height;
    private int progress;
    /**
     * Flag only; nothing in this class acts on it, so readers of the item must check isRemoved
     * themselves.
     */
    private boolean removed;
    private String uploadedUrl;
    private String serverUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Takes a long but keeps an int by a plain cast, so only values inside int range come back
     * unchanged from getProgress; for example, 75L is stored as 75.
     */
    public void setProgress(long progress) {
        this.progress = (int) progress;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    /**
     * Kept apart from serverUrl; the class never sets or derives either from the other.
     */
    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
