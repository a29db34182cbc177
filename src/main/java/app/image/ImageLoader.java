/*
 * Entry points that get a Glide request manager for a view, context or activity and cast it to
 * ImageRequestManager, so callers get the overloads that return ImageRequestBuilder. Each cast
 * throws ClassCastException unless Glide hands back an ImageRequestManager for that target.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Central access for Glide image loading.
 */
public abstract class ImageLoader {

    public static ImageRequestManager withView(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    public static ImageRequestManager withContext(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager withActivity(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }
}
