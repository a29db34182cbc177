/*
 * Single callback that hands a decoded Bitmap back to whoever asked for it.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmap(Bitmap bitmap);
}
