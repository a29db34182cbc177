/*
 * A final subclass of Glide's RequestOptions whose option methods call the inherited version and
 * cast the result back, so chained calls such as override then placeholder keep this type.
 * ImageRequestManager stores its default options in this type and converts any other options into
 * it.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Centralized request options for image loading.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public ImageRequestOptions error(int resId) {
        // Resource id shown when a load fails.
        return (ImageRequestOptions) super.error(resId);
    }

    @Override
    public ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    public ImageRequestOptions encodeQuality(int resId) {
        // Quality on the 0 to 100 scale of Bitmap.compress, used with the format set by
        // encodeFormat.
        return (ImageRequestOptions) super.encodeQuality(resId);
    }

    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestOptions lock() {
        // After lock, any change to these options throws unless autoClone is set or a clone is
        // changed instead.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions autoClone() {
        // With autoClone set, later option calls change a copy instead of this object, so the cast
        // depends on the copy keeping this runtime class.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        // Loads at this exact width and height in pixels instead of the target view's size.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions placeholder(int sizePx) {
        // The int is a drawable resource id shown while loading.
        return (ImageRequestOptions) super.placeholder(sizePx);
    }

    @Override
    public ImageRequestOptions placeholder(Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        // Sets the order in which queued loads are started compared with other requests.
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageRequestOptions signature(Key key) {
        // The key becomes part of the cache key, so changing it forces the image to load again
        // instead of coming from the cache.
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        // True skips the memory cache for requests that use these options.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Decides whether source data, decoded results, both or neither are written to the disk
        // cache.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean only) {
        return (ImageRequestOptions) super.useAnimationPool(only);
    }

    /**
     * True makes loads fail instead of fetching when nothing is cached.
     */
    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean pool) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(pool);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float multiplier) {
        // Scales the target size by a value from 0 to 1: 0.5 on a 200x200 target loads at 100x100.
        return (ImageRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Sets how large sources are scaled down while decoding.
     */
    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsample) {
        return (ImageRequestOptions) super.downsample(downsample);
    }

    @Override
    public ImageRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        // Compression format used when a bitmap is written to the disk cache.
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    public ImageRequestOptions format(DecodeFormat format) {
        // Chooses the bitmap configuration: PREFER_RGB_565 uses 2 bytes per pixel instead of the 4
        // bytes of ARGB_8888.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public ImageRequestOptions transform(Transformation transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions set(Option option, Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    /**
     * Merges other options into these; options set in the argument replace the same options
     * already here.
     */
    @Override
    public ImageRequestOptions apply(BaseRequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public ImageRequestOptions decode(Class resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions clone() {
        // Gives an independent copy that can be changed without affecting these options.
        return (ImageRequestOptions) super.clone();
    }
}
