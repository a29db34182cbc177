/*
 * Reports how an image load ended: a loaded Bitmap, or a failure with no details.
 */
package app.callback;

import android.graphics.Bitmap;

public interface ImageListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onImageError();
}
