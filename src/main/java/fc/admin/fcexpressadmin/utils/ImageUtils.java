/*
 * Loads an image path into an ImageView through ImageLoader. Paths ending in .gif use the
 * listener-based loader and all others use the tracked loader, both with the same resource id.
 */
package fc.admin.fcexpressadmin.utils;

import app.AppManager;
import app.address.ImageLoader;
import app.address.TrackingScreen;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageUtils {

    public static void loadImage(Context context, ImageView imageView, String imagePath, String showAsLoading, String errorImage) {

        Context mContext = AppManager.getInstance().getContext();

        // The suffix check is case-sensitive, so a path ending in .GIF takes the else branch.
        if(imagePath.endsWith(".gif")) {
            ImageLoader.loadWithListener(imagePath, imageView, 2131231932, "ImageUtils", null);
        } else {
            ImageLoader.loadImage(mContext, imagePath, imageView, 2131231932, TrackingScreen.OTHER, "ImageUtils");
        }


    }
}
