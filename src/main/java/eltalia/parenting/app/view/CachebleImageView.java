/*
 * An image view that loads a picture either from a locally stored copy or from the given source,
 * and records whether the last load failed. load passes this view and its stored context to
 * loadImage. That method branches on whether the source ends in ".gif", and in both branches it
 * first asks InternalImageStorageUtils for a stored file path keyed by smallImageURL and the
 * source. A non-blank path is loaded from disk; otherwise the source itself is loaded. Each
 * branch's callbacks set failed to true on failure and false on success.
 */
package eltalia.parenting.app.view;

import app.AppManager;

import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.DrawableIds;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.yalantis.ucrop.util.InternalImageStorageUtils;

import java.io.File;

public class CachebleImageView extends AppCompatImageView {

    /**
     * Used as this.TAG inside loadImage, where the TAG parameter shadows the field name.
     */
    private final String TAG = "FreeHeightImageView";
    private Context context;
    /**
     * Set to true at the start of every loadImage call.
     */
    private boolean loading;
    /**
     * Written by whichever load callback fires last: true after a failure, false after a success.
     */
    private boolean failed;

    public CachebleImageView(Context context) {
        super(context);
        this.context = context;
    }

    public void load(String base64String, String smallImageURL) {
        loadImage(context, this, base64String, smallImageURL, TAG);
    }

    public void loadImage(final Context act, final ImageView imageView, final String base64String, final String smallImageURL, final String TAG) {

        this.loading = true;

        // The stored-file lookup and the non-GIF loads use the application-wide context from
        // AppManager rather than the context passed in.
        Context appContext = AppManager.getInstance().getContext();

        // The suffix check is case-sensitive, so "photo.GIF" takes the bitmap branch below.
        if (base64String.endsWith(".gif")) {
            // Prefer a locally cached copy when one exists
            String imagePath = InternalImageStorageUtils.checkImageToInternalSorage(appContext, smallImageURL, base64String, true);
            // A null or blank path means no stored copy exists, so the else branch loads
            // base64String directly.
            if (imagePath != null && imagePath.trim().length() > 0) {

                ImageLoader.loadWithListener(imagePath, imageView, DrawableIds.place_holder_np, this.TAG, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onImageDownloadFaliure() {
                        CachebleImageView.this.failed = true;
                    }

                    @Override
                    public void onImageDownloadSuccesFromGlide() {
                        CachebleImageView.this.failed = false;
                    }
                });
            } else {

                ImageLoader.loadWithListener(base64String, imageView, DrawableIds.place_holder_np, this.TAG, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onImageDownloadFaliure() {
                        CachebleImageView.this.failed = true;
                    }

                    @Override
                    public void onImageDownloadSuccesFromGlide() {
                        CachebleImageView.this.failed = false;
                    }
                });
            }
        } else {
            String imagePath = InternalImageStorageUtils.checkImageToInternalSorage(appContext, smallImageURL, base64String, false);

            if (imagePath != null && imagePath.trim().length() > 0) {
                // The stored file is decoded as an ARGB_8888 bitmap, sized to the view's width and
                // height at call time, and cached on disk under every strategy.
                app.image.ImageLoader.withContext(appContext).asBitmap().load(Uri.fromFile(new File(imagePath))).override(imageView.getWidth(), imageView.getHeight())
                        .bitmapConfig(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        CachebleImageView.this.failed = true;
                        // Returning false lets Glide continue its normal failure handling for the
                        // target after the flag is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        CachebleImageView.this.failed = false;
                        // Returning false lets Glide place the bitmap into the view as usual.
                        return false;
                    }

                }).into(imageView);
            } else {
                // With no stored copy, the source is loaded through ImageLoader and tagged with
                // TrackingScreen.OTHER.
                ImageLoader.loadImageWithListener(appContext, base64String, imageView, DrawableIds.place_holder_np, TrackingScreen.OTHER, this.TAG, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onImageDownloadFaliure() {
                        CachebleImageView.this.failed = true;
                    }

                    @Override
                    public void onImageDownloadSuccesFromGlide() {
                        CachebleImageView.this.failed = false;
                    }
                });
            }
        }
    }

    /**
     * Used when the view is inflated from XML; like the other constructors it keeps the context
     * that load relies on.
     */
    public CachebleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Same as the XML constructor but also applies a default style attribute; the context is
     * stored for load.
     */
    public CachebleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
