package branotia;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One image the SDK's screens want: its file (type 0 an SDK image, 1 a bank or card image), the size to
 * decode it at and where it goes, either a view (as its image or background, with a default resource while
 * there is none) or a listener that gets the request's status with the drawable.
 */
public class ImageRequest2 {
    public final String requestId;
    public final WeakReference<View> viewRef;
    public String fileName;
    public String filePath;
    public final int width;
    public final int height;
    public final int defaultResId;
    public final int imageType;
    public final boolean background;
    public final ResultCallback2 listener;
    public final int status;
    public BitmapDrawable drawable;
    public boolean loaded;

    public ImageRequest2(String requestId, View view, String fileName, int width, int height, int defaultResId, int imageType, boolean background) {
        this(requestId, view, fileName, width, height, defaultResId, imageType, background, null, 0);
    }

    public ImageRequest2(String requestId, String fileName, int width, int height, int defaultResId, int imageType, boolean background, ResultCallback2 listener, int status) {
        this(requestId, null, fileName, width, height, defaultResId, imageType, background, listener, status);
    }

    private ImageRequest2(String requestId, View view, String fileName, int width, int height, int defaultResId, int imageType, boolean background, ResultCallback2 listener, int status) {
        this.requestId = requestId;
        this.viewRef = view != null ? new WeakReference<>(view) : null;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
        this.defaultResId = defaultResId;
        this.imageType = imageType;
        this.background = background;
        this.listener = listener;
        this.status = status;
    }

    /** The decoded image is cached per file and size. */
    public String getCacheKey() {
        return imageType + "/" + fileName + "@" + width + "x" + height;
    }

    public String getRequestId() {
        return requestId;
    }

    public WeakReference<View> getViewRef() {
        return viewRef;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public int getImageType() {
        return imageType;
    }

    public boolean isBackground() {
        return background;
    }

    public ResultCallback2 getListener() {
        return listener;
    }

    public int getStatus() {
        return status;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
